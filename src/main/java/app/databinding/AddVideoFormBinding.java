/*
 * Holds typed references to the views of the add_video_form layout: a FrameLayout root with five
 * input fields, a description field, a photo picker, a submit button, a progress bar and a
 * toolbar. Both inflate overloads inflate that layout and hand the root to bind. bind looks up
 * each child by id and builds the binding. Callers may also call bind directly on a view they
 * inflated some other way. getRoot returns the FrameLayout, so a screen can set it as its content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.views.widgets.UIComponentAddVideoPhoto;
import com.elsator.android.views.widgets.UIComponentInputField;
import com.elsator.android.views.widgets.UIComponentInputFieldDescription;

public final class AddVideoFormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UIComponentInputField firstField;

  @NonNull
  public final UIComponentInputField secondField;

  @NonNull
  public final UIComponentAddVideoPhoto photoPicker;

  @NonNull
  public final UIComponentInputField thirdField;

  @NonNull
  public final UIComponentInputFieldDescription descriptionField;

  @NonNull
  public final UIComponentInputField fourthField;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final UIComponentInputField fifthField;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each view exactly as given. bind is the path that supplies views found in the inflated
   * layout, but any caller may pass views directly.
   */
  public AddVideoFormBinding(@NonNull final FrameLayout rootView,
      @NonNull final UIComponentInputField firstField,
      @NonNull final UIComponentInputField secondField,
      @NonNull final UIComponentAddVideoPhoto photoPicker,
      @NonNull final UIComponentInputField thirdField,
      @NonNull final UIComponentInputFieldDescription descriptionField,
      @NonNull final UIComponentInputField fourthField, @NonNull final MaterialButton submitButton,
      @NonNull final ProgressBar progressBar, @NonNull final UIComponentInputField fifthField,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.firstField = firstField;
    this.secondField = secondField;
    this.photoPicker = photoPicker;
    this.thirdField = thirdField;
    this.descriptionField = descriptionField;
    this.fourthField = fourthField;
    this.submitButton = submitButton;
    this.progressBar = progressBar;
    this.fifthField = fifthField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVideoFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVideoFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With a parent, the root's layout
    // params are still built from that parent, and inflate returns the root itself instead of the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.add_video_form, parent, false);
    if (attachToParent) {
      // An attachToParent of true needs a non-null parent; the root is added as its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddVideoFormBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so when a lookup fails, the exception
    // below names that view.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.first_field;
      UIComponentInputField firstField = ViewBindings.findChildViewById(rootView, id);
      if (firstField == null) {
        break missingId;
      }
      id = R.id.second_field;
      UIComponentInputField secondField = ViewBindings.findChildViewById(rootView, id);
      if (secondField == null) {
        break missingId;
      }
      id = R.id.photo_picker;
      UIComponentAddVideoPhoto photoPicker = ViewBindings.findChildViewById(rootView, id);
      if (photoPicker == null) {
        break missingId;
      }
      id = R.id.third_field;
      UIComponentInputField thirdField = ViewBindings.findChildViewById(rootView, id);
      if (thirdField == null) {
        break missingId;
      }
      id = R.id.description_field;
      UIComponentInputFieldDescription descriptionField = ViewBindings.findChildViewById(rootView, id);
      if (descriptionField == null) {
        break missingId;
      }
      id = R.id.fourth_field;
      UIComponentInputField fourthField = ViewBindings.findChildViewById(rootView, id);
      if (fourthField == null) {
        break missingId;
      }
      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.fifth_field;
      UIComponentInputField fifthField = ViewBindings.findChildViewById(rootView, id);
      if (fifthField == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast needs the layout's root to be a FrameLayout, and it runs only after all ten
      // lookups succeed.
      return new AddVideoFormBinding((FrameLayout) rootView, firstField, secondField, photoPicker, thirdField, descriptionField, fourthField, submitButton, progressBar, fifthField, toolbar);
    }
    // Example: if photo_picker is absent, first_field and second_field pass and id is
    // R.id.photo_picker. The message then ends in id/photo_picker, in the package:type/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
