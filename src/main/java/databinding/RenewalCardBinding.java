/*
 * Holds the views of the renewal card: an inner selectedLayout and eight image views, ready for an
 * adapter to use. The constructor only stores references and getRoot returns rootView; nothing
 * here inflates the card or searches for its children.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of the renewal card inside the premium list's renewal row. */
public final class RenewalCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout selectedLayout;

  @NonNull
  public final AppCompatImageView ivBannerBottom;

  @NonNull
  public final AppCompatImageView ivBannerCenter;

  @NonNull
  public final AppCompatImageView ivBannerTop;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final AppCompatImageView ivFinance;

  @NonNull
  public final AppCompatImageView ivTechnology;

  @NonNull
  public final AppCompatImageView ivUnchecked;

  @NonNull
  public final AppCompatImageView ivUnselected;

  /**
   * Eight parameters share AppCompatImageView and two share ConstraintLayout, so a wrong argument
   * order compiles. The images must come in the order bottom, center and top banner, checked,
   * finance, technology, unchecked, unselected, to match the field names.
   */
  public RenewalCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout selectedLayout, @NonNull AppCompatImageView ivBannerBottom, @NonNull AppCompatImageView ivBannerCenter, @NonNull AppCompatImageView ivBannerTop, @NonNull AppCompatImageView ivChecked, @NonNull AppCompatImageView ivFinance, @NonNull AppCompatImageView ivTechnology, @NonNull AppCompatImageView ivUnchecked, @NonNull AppCompatImageView ivUnselected) {
    this.rootView = rootView;
    this.selectedLayout = selectedLayout;
    this.ivBannerBottom = ivBannerBottom;
    this.ivBannerCenter = ivBannerCenter;
    this.ivBannerTop = ivBannerTop;
    this.ivChecked = ivChecked;
    this.ivFinance = ivFinance;
    this.ivTechnology = ivTechnology;
    this.ivUnchecked = ivUnchecked;
    this.ivUnselected = ivUnselected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
