/*
 * Holds the views of one categories popup row: an overlay, a category image and three texts, set
 * only through the constructor.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of the premium list's categories popup row. */
public final class PlanPopupBinding implements ViewBinding {
  @NonNull
  public final View overlay;

  @NonNull
  public final AppCompatImageView ivCategory;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Declared last, and it is also the last constructor parameter, unlike the other bindings here,
   * where the root comes first.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three text views share a type, so a swapped argument order compiles and silently puts
   * views in the wrong fields.
   */
  public PlanPopupBinding(@NonNull View overlay, @NonNull AppCompatImageView ivCategory, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout rootView) {
    this.overlay = overlay;
    this.ivCategory = ivCategory;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
