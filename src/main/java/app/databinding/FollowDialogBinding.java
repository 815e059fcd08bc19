package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout follow_dialog. */
public final class FollowDialogBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View appBarLayout;

  @NonNull
  public final View flagIcon;

  @NonNull
  public final View followButton;

  @NonNull
  public final View continueText;

  @NonNull
  public final View continueCta;

  @NonNull
  public final View planDiscountTag;

  @NonNull
  public final View descriptionDiv;

  @NonNull
  public final View episodeCount;

  @NonNull
  public final View imageCard;

  @NonNull
  public final View followLayout;

  @NonNull
  public final View followerLayout;

  @NonNull
  public final View ivImage;

  @NonNull
  public final View discountContainer;

  @NonNull
  public final View planSection;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View shimmerPairBinding;

  @NonNull
  public final View detailTV;

  @NonNull
  public final View emptyStates;

  @NonNull
  public final View planCard;

  @NonNull
  public final View toolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final View planPriceText;

  @NonNull
  public final View planCtaText;

  @NonNull
  public final View planDurationText;

  @NonNull
  public final View centralTV;

  @NonNull
  public final View cpTV;

  @NonNull
  public final View planDiscountPercent;

  @NonNull
  public final View originalPriceText;

  @NonNull
  public final View descriptionTVUnfollow;

  @NonNull
  public final View descriptionTV;

  @NonNull
  public final View tvTitleUnfollow;

  @NonNull
  public final View tvTitle;

  public FollowDialogBinding(@NonNull CoordinatorLayout rootView, @NonNull View appBarLayout, @NonNull View flagIcon, @NonNull View followButton, @NonNull View continueText, @NonNull View continueCta, @NonNull View planDiscountTag, @NonNull View descriptionDiv, @NonNull View episodeCount, @NonNull View imageCard, @NonNull View followLayout, @NonNull View followerLayout, @NonNull View ivImage, @NonNull View discountContainer, @NonNull View planSection, @NonNull RecyclerView recyclerView, @NonNull View shimmerPairBinding, @NonNull View detailTV, @NonNull View emptyStates, @NonNull View planCard, @NonNull View toolbar, @NonNull View divider, @NonNull View planPriceText, @NonNull View planCtaText, @NonNull View planDurationText, @NonNull View centralTV, @NonNull View cpTV, @NonNull View planDiscountPercent, @NonNull View originalPriceText, @NonNull View descriptionTVUnfollow, @NonNull View descriptionTV, @NonNull View tvTitleUnfollow, @NonNull View tvTitle) {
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
    this.shimmerPairBinding = shimmerPairBinding;
    this.detailTV = detailTV;
    this.emptyStates = emptyStates;
    this.planCard = planCard;
    this.toolbar = toolbar;
    this.divider = divider;
    this.planPriceText = planPriceText;
    this.planCtaText = planCtaText;
    this.planDurationText = planDurationText;
    this.centralTV = centralTV;
    this.cpTV = cpTV;
    this.planDiscountPercent = planDiscountPercent;
    this.originalPriceText = originalPriceText;
    this.descriptionTVUnfollow = descriptionTVUnfollow;
    this.descriptionTV = descriptionTV;
    this.tvTitleUnfollow = tvTitleUnfollow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.follow_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.flag_icon;
      View flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }
      id = R.id.follow_button;
      View followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }
      id = R.id.continue_text;
      View continueText = ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }
      id = R.id.continue_cta;
      View continueCta = ViewBindings.findChildViewById(rootView, id);
      if (continueCta == null) {
        break missingId;
      }
      id = R.id.plan_discount_tag;
      View planDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (planDiscountTag == null) {
        break missingId;
      }
      id = R.id.description_div;
      View descriptionDiv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDiv == null) {
        break missingId;
      }
      id = R.id.episode_count;
      View episodeCount = ViewBindings.findChildViewById(rootView, id);
      if (episodeCount == null) {
        break missingId;
      }
      id = R.id.image_card;
      View imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }
      id = R.id.follow_layout;
      View followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }
      id = R.id.follower_layout;
      View followerLayout = ViewBindings.findChildViewById(rootView, id);
      if (followerLayout == null) {
        break missingId;
      }
      id = R.id.iv_image;
      View ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.discount_container;
      View discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }
      id = R.id.plan_section;
      View planSection = ViewBindings.findChildViewById(rootView, id);
      if (planSection == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.shimmer_pair_binding;
      View shimmerPairBinding = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPairBinding == null) {
        break missingId;
      }
      id = R.id.detail_t_v;
      View detailTV = ViewBindings.findChildViewById(rootView, id);
      if (detailTV == null) {
        break missingId;
      }
      id = R.id.empty_states;
      View emptyStates = ViewBindings.findChildViewById(rootView, id);
      if (emptyStates == null) {
        break missingId;
      }
      id = R.id.plan_card;
      View planCard = ViewBindings.findChildViewById(rootView, id);
      if (planCard == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.plan_price_text;
      View planPriceText = ViewBindings.findChildViewById(rootView, id);
      if (planPriceText == null) {
        break missingId;
      }
      id = R.id.plan_cta_text;
      View planCtaText = ViewBindings.findChildViewById(rootView, id);
      if (planCtaText == null) {
        break missingId;
      }
      id = R.id.plan_duration_text;
      View planDurationText = ViewBindings.findChildViewById(rootView, id);
      if (planDurationText == null) {
        break missingId;
      }
      id = R.id.central_t_v;
      View centralTV = ViewBindings.findChildViewById(rootView, id);
      if (centralTV == null) {
        break missingId;
      }
      id = R.id.cp_t_v;
      View cpTV = ViewBindings.findChildViewById(rootView, id);
      if (cpTV == null) {
        break missingId;
      }
      id = R.id.plan_discount_percent;
      View planDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (planDiscountPercent == null) {
        break missingId;
      }
      id = R.id.original_price_text;
      View originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }
      id = R.id.description_t_v_unfollow;
      View descriptionTVUnfollow = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTVUnfollow == null) {
        break missingId;
      }
      id = R.id.description_t_v;
      View descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }
      id = R.id.tv_title_unfollow;
      View tvTitleUnfollow = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUnfollow == null) {
        break missingId;
      }
      id = R.id.tv_title;
      View tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new FollowDialogBinding((CoordinatorLayout) rootView, appBarLayout, flagIcon, followButton, continueText, continueCta, planDiscountTag, descriptionDiv, episodeCount, imageCard, followLayout, followerLayout, ivImage, discountContainer, planSection, recyclerView, shimmerPairBinding, detailTV, emptyStates, planCard, toolbar, divider, planPriceText, planCtaText, planDurationText, centralTV, cpTV, planDiscountPercent, originalPriceText, descriptionTVUnfollow, descriptionTV, tvTitleUnfollow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
