/*
 * Holds ready-made references to the views of the follow_dialog page under a CoordinatorLayout
 * root. Unlike the other bindings here it has no inflate or bind, so its only source of views is
 * the caller of the constructor. It does no lookups or checks of its own, and getRoot hands back
 * the root given at construction. The loading placeholder is held as a nested ShimmerPairBinding
 * rather than as a single view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout/follow_dialog, the show page (app.show.ShowDetailFragment, which looks its
 * views up itself and hands them over in this order).
 */
public final class FollowDialogBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView flagIcon;

  @NonNull
  public final MaterialButton followButton;

  @NonNull
  public final MaterialButton continueText;

  @NonNull
  public final MaterialButton continueCta;

  @NonNull
  public final LinearLayout planDiscountTag;

  @NonNull
  public final View descriptionDiv;

  @NonNull
  public final AppCompatTextView episodeCount;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final ConstraintLayout followLayout;

  /**
   * Distinct from followLayout although the names differ by only two letters; the constructor
   * takes followLayout first, then followerLayout.
   */
  @NonNull
  public final ConstraintLayout followerLayout;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final ConstraintLayout planSection;

  @NonNull
  public final CustomRecyclerView recyclerView;

  /**
   * A nested binding object rather than a view, filled from the shimmerPairBinding constructor
   * argument.
   */
  @NonNull
  public final ShimmerPairBinding shimmerViewFollowPage;

  @NonNull
  public final AppCompatTextView detailTV;

  @NonNull
  public final UIComponentEmptyStates tvEmptyStates;

  @NonNull
  public final MaterialCardView planCard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView planPriceText;

  @NonNull
  public final AppCompatTextView planCtaText;

  @NonNull
  public final AppCompatTextView planDurationText;

  @NonNull
  public final AppCompatTextView centralTV;

  @NonNull
  public final AppCompatTextView cpTV;

  @NonNull
  public final AppCompatTextView planDiscountPercent;

  @NonNull
  public final AppCompatTextView originalPrice;

  @NonNull
  public final AppCompatTextView tvDescUnfollow;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitleUnfollow;

  @NonNull
  public final AppCompatTextView tvTitle;

  public FollowDialogBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView flagIcon, @NonNull MaterialButton followButton, @NonNull MaterialButton continueText, @NonNull MaterialButton continueCta, @NonNull LinearLayout planDiscountTag, @NonNull View descriptionDiv, @NonNull AppCompatTextView episodeCount, @NonNull MaterialCardView imageCard, @NonNull ConstraintLayout followLayout, @NonNull ConstraintLayout followerLayout, @NonNull AppCompatImageView ivImage, @NonNull LinearLayout discountContainer, @NonNull ConstraintLayout planSection, @NonNull CustomRecyclerView recyclerView, @NonNull ShimmerPairBinding shimmerPairBinding, @NonNull AppCompatTextView detailTV, @NonNull UIComponentEmptyStates emptyStates, @NonNull MaterialCardView planCard, @NonNull Toolbar toolbar, @NonNull View divider, @NonNull AppCompatTextView planPriceText, @NonNull AppCompatTextView planCtaText, @NonNull AppCompatTextView planDurationText, @NonNull AppCompatTextView centralTV, @NonNull AppCompatTextView cpTV, @NonNull AppCompatTextView planDiscountPercent, @NonNull AppCompatTextView originalPriceText, @NonNull AppCompatTextView descriptionTVUnfollow, @NonNull AppCompatTextView descriptionTV, @NonNull AppCompatTextView tvTitleUnfollow, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flagIcon = flagIcon;
    this.followButton = followButton;
    this.continueText = continueText;
    this.continueCta = continueCta;
    this.planDiscountTag = planDiscountTag;
    this.descriptionDiv = descriptionDiv;
    this.episodeCount = episodeCount;
    this.imageCard = imageCard;
    this.followLayout = followLayout;
    this.followerLayout = followerLayout;
    this.ivImage = ivImage;
    this.discountContainer = discountContainer;
    this.planSection = planSection;
    this.recyclerView = recyclerView;
    this.shimmerViewFollowPage = shimmerPairBinding;
    this.detailTV = detailTV;
    this.tvEmptyStates = emptyStates;
    this.planCard = planCard;
    this.toolbar = toolbar;
    this.divider = divider;
    this.planPriceText = planPriceText;
    this.planCtaText = planCtaText;
    this.planDurationText = planDurationText;
    this.centralTV = centralTV;
    this.cpTV = cpTV;
    this.planDiscountPercent = planDiscountPercent;
    this.originalPrice = originalPriceText;
    this.tvDescUnfollow = descriptionTVUnfollow;
    this.tvDesc = descriptionTV;
    this.tvTitleUnfollow = tvTitleUnfollow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
