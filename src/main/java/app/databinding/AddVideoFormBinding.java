package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.views.widgets.UIComponentAddVideoPhoto;
import com.elsator.android.views.widgets.UIComponentInputField;
import com.elsator.android.views.widgets.UIComponentInputFieldDescription;

/**
 * Form binding rooted in a FrameLayout. It holds five input fields, a description field, a photo
 * picker, a submit button, a progress bar and a toolbar, all required non-null.
 */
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
   * Arguments are positional, and five of them share the type UIComponentInputField. Swapping two
   * of those still compiles but binds the wrong view, so keep the order aligned with the field
   * names.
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
    // Fields keep the passed references, so changes made through them act on the views in the
    // layout.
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
}
