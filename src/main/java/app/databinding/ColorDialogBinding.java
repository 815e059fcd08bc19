/*
 * Binds the form layout R.layout.activity_series_form, whose FrameLayout root holds a photo
 * picker, four input fields, a submit button, a progress bar and a toolbar. The inflate overloads
 * create that tree and call bind, which looks up eight ids in order. It returns a binding of final
 * fields, or throws NullPointerException naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import com.elsator.android.views.widgets.UIComponentAddVideoPhoto;
import com.elsator.android.views.widgets.UIComponentInputField;
import com.elsator.android.views.widgets.UIComponentInputFieldDescription;
import com.google.android.material.button.MaterialButton;

/** View binding of layout activity_series_form. */
public final class ColorDialogBinding implements ViewBinding {
  /**
   * Declared as FrameLayout, so the cast in bind fails with ClassCastException if the layout's top
   * element is a different type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UIComponentAddVideoPhoto photo;

  @NonNull
  public final UIComponentInputField categoryField;

  @NonNull
  public final UIComponentInputField colorField;

  /**
   * Typed UIComponentInputFieldDescription, unlike categoryField, colorField and titleField, so
   * the view with this id must be of that class or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final UIComponentInputFieldDescription descriptionField;

  @NonNull
  public final UIComponentInputField titleField;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  public ColorDialogBinding(@NonNull FrameLayout rootView, @NonNull UIComponentAddVideoPhoto photo, @NonNull UIComponentInputField categoryField, @NonNull UIComponentInputField colorField, @NonNull UIComponentInputFieldDescription descriptionField, @NonNull UIComponentInputField titleField, @NonNull MaterialButton submitButton, @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.photo = photo;
    this.categoryField = categoryField;
    this.colorField = colorField;
    this.descriptionField = descriptionField;
    this.titleField = titleField;
    this.submitButton = submitButton;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the layout activity_series_form; the parent only supplies layout params, and attaching
    // happens through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_series_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorDialogBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup for the error path.
    int id;
    // A null lookup breaks out here, skipping the later lookups and the constructor.
    missingId: {
      id = R.id.photo;
      UIComponentAddVideoPhoto photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }
      id = R.id.categoryField;
      UIComponentInputField categoryField = ViewBindings.findChildViewById(rootView, id);
      if (categoryField == null) {
        break missingId;
      }
      id = R.id.colorField;
      UIComponentInputField colorField = ViewBindings.findChildViewById(rootView, id);
      if (colorField == null) {
        break missingId;
      }
      id = R.id.descriptionField;
      UIComponentInputFieldDescription descriptionField = ViewBindings.findChildViewById(rootView, id);
      if (descriptionField == null) {
        break missingId;
      }
      id = R.id.titleField;
      UIComponentInputField titleField = ViewBindings.findChildViewById(rootView, id);
      if (titleField == null) {
        break missingId;
      }
      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when all eight views were found; the root cast comes last.
      return new ColorDialogBinding((FrameLayout) rootView, photo, categoryField, colorField, descriptionField, titleField, submitButton, progressBar, toolbar);
    }
    // For a missing submitButton the message ends in id/submitButton, since getResourceName
    // returns the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
