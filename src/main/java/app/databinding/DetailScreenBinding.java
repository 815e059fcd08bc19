package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.views.widgets.UIEmptyState;

/**
 * Holds sixteen views plus a nested IncludedBinding. There is no bind or inflate method, so every
 * reference comes from the caller.
 */
public final class DetailScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final ConstraintLayout innerStackItemContainer;

  public final IncludedBinding includedBinding;

  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageTwo;

  public final AppCompatImageView imageThree;

  public final AppCompatImageView imageFour;

  public final ConstraintLayout footerLayout;

  public final MaterialCardView cardView;

  public final FrameLayout frameLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView captionText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView footerText;

  public final UIEmptyState emptyState;

  /**
   * Stores each argument as given with no null check. Any field may be null if the caller passes
   * null.
   */
  public DetailScreenBinding(ConstraintLayout rootView, View divider,
      ConstraintLayout innerStackItemContainer, IncludedBinding includedBinding,
      AppCompatImageView imageOne, AppCompatImageView imageTwo, AppCompatImageView imageThree,
      AppCompatImageView imageFour, ConstraintLayout footerLayout, MaterialCardView cardView,
      FrameLayout frameLayout, AppCompatTextView titleText, AppCompatTextView captionText,
      AppCompatTextView subtitleText, AppCompatTextView descriptionText,
      AppCompatTextView footerText, UIEmptyState emptyState) {
    this.rootView = rootView;
    this.divider = divider;
    this.innerStackItemContainer = innerStackItemContainer;
    this.includedBinding = includedBinding;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.footerLayout = footerLayout;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.emptyState = emptyState;
  }

  /**
   * Returns the outer ConstraintLayout, not the root of the nested includedBinding.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
