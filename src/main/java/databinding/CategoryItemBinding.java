/*
 * Holds a chip row's views: two ConstraintLayouts (the root and clickTarget), two image views, a
 * MaterialCardView and a title text. They come in through the public constructor already found,
 * and getRoot returns the root.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/** View binding of a category chip row; CategoryAdapter looks its views up and hands them in. */
public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickTarget;

  @NonNull
  public final AppCompatImageView selectedIndicator;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores whatever is passed, without checks; clickTarget and rootView are separate parameters
   * and may be given different layouts.
   */
  public CategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clickTarget, @NonNull AppCompatImageView selectedIndicator, @NonNull AppCompatImageView ivIcon, @NonNull MaterialCardView card, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clickTarget = clickTarget;
    this.selectedIndicator = selectedIndicator;
    this.ivIcon = ivIcon;
    this.card = card;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrower than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
