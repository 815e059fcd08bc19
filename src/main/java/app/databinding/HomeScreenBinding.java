/*
 * Gathers the home screen's views, rooted at an ElsatorMotionLayout, into fields: ad views, a
 * video player and its controls, header and footer texts, fifteen icons, Lottie animations, a
 * list, empty-state views and bottom navigation. inflate creates the layout, attaches it if asked,
 * and calls bind. bind looks every view up with findViewById, passes them to the constructor in
 * its long fixed parameter order, and then fills a second set of mutable fields, some of which
 * alias views already held. Unlike the ViewBindings-based binds in this package, bind never throws
 * for a missing id; a lookup that finds nothing leaves null in its field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.elsator.android.R;
import com.elsator.android.views.widgets.ElsatorMotionLayout;
import com.elsator.android.views.widgets.ElsatorVideoPlayer;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.nativeAd.DorvadorNativeAd;
import com.elsator.android.views.widgets.nativeAd.TemplateView;

/**
 * Binding for the home screen, rooted at a ElsatorMotionLayout. Every child is a non-null field,
 * and overlayBinding is a nested binding rather than a single view.
 */
public final class HomeScreenBinding implements ViewBinding {
  @NonNull
  public final ElsatorMotionLayout motionLayout;

  @NonNull
  public final DorvadorNativeAd nativeAdView;

  @NonNull
  public final TemplateView templateAdView;

  /**
   * A nested binding for the overlay view; bind builds it by passing the view found at
   * R.id.overlay to OverlayBinding.bind.
   */
  @NonNull
  public final OverlayBinding overlayBinding;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ElsatorVideoPlayer videoPlayer;

  @NonNull
  public final View dividerView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LottieAnimationView refreshAnimation;

  @NonNull
  public final AppCompatTextView headerSubtitle;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView footerTitle;

  @NonNull
  public final AppCompatTextView footerSubtitle;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconFive;

  @NonNull
  public final AppCompatImageView iconSix;

  @NonNull
  public final AppCompatImageView iconSeven;

  @NonNull
  public final AppCompatImageView iconEight;

  @NonNull
  public final AppCompatImageView iconNine;

  @NonNull
  public final AppCompatImageView iconTen;

  @NonNull
  public final AppCompatImageView iconEleven;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final AppCompatImageView iconTwelve;

  @NonNull
  public final AppCompatImageView iconThirteen;

  @NonNull
  public final AppCompatImageView iconFourteen;

  @NonNull
  public final AppCompatImageView iconFifteen;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final View spacerView;

  @NonNull
  public final LottieAnimationView emptyAnimation;

  @NonNull
  public final UIComponentEmptyStates emptyStates;

  @NonNull
  public final ConstraintLayout layoutLearningContent;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerTitleLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  /**
   * Stored from the constructor's motionLayout2 parameter, which bind fills from
   * secondary_motion_layout; it is a different view from motionLayout, the root.
   */
  @NonNull
  public final ElsatorMotionLayout secondaryMotionLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AppCompatImageView bannerIcon;

  @NonNull
  public final ConstraintLayout bannerLayout;

  /**
   * The parameter order differs from the field declaration order, and bind passes its arguments
   * positionally in exactly this order, so reordering parameters means reordering the arguments in
   * bind as well.
   */
  public HomeScreenBinding(@NonNull ElsatorMotionLayout motionLayout,
      @NonNull DorvadorNativeAd nativeAdView, @NonNull OverlayBinding overlayBinding,
      @NonNull View dividerView, @NonNull ConstraintLayout bannerLayout,
      @NonNull AppCompatImageView bannerIcon, @NonNull LinearLayout footerLayout,
      @NonNull MaterialCardView cardView, @NonNull AppCompatTextView headerSubtitle,
      @NonNull AppCompatTextView headerTitle, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText, @NonNull LottieAnimationView refreshAnimation,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconFour,
      @NonNull AppCompatImageView iconFive, @NonNull AppCompatImageView iconSix,
      @NonNull AppCompatImageView iconSeven, @NonNull AppCompatImageView iconEight,
      @NonNull AppCompatImageView iconNine, @NonNull AppCompatImageView iconTen,
      @NonNull AppCompatImageView iconEleven, @NonNull AppCompatImageView iconTwelve,
      @NonNull AppCompatImageView iconThirteen, @NonNull AppCompatImageView iconFourteen,
      @NonNull AppCompatImageView iconFifteen, @NonNull ElsatorVideoPlayer videoPlayer,
      @NonNull ConstraintLayout controlsLayout, @NonNull LinearLayout bottomBar,
      @NonNull TemplateView templateAdView, @NonNull BottomNavigationView bottomNavigation,
      @NonNull ConstraintLayout contentLayout, @NonNull View spacerView,
      @NonNull RecyclerView itemsList, @NonNull LottieAnimationView loadingAnimation,
      @NonNull ElsatorMotionLayout motionLayout2, @NonNull LinearProgressIndicator progressBar,
      @NonNull UIComponentEmptyStates emptyStates, @NonNull LottieAnimationView emptyAnimation,
      @NonNull ConstraintLayout layoutLearningContent, @NonNull AppCompatTextView footerTitle,
      @NonNull AppCompatTextView footerSubtitle, @NonNull AppCompatTextView durationText,
      @NonNull AppCompatTextView countText, @NonNull ConstraintLayout headerTitleLayout,
      @NonNull AppCompatImageView thumbnailImage) {
    // The constructor only assigns; it does no lookup or check, so whatever bind passes, null
    // included, is stored as is.
    this.motionLayout = motionLayout;
    this.nativeAdView = nativeAdView;
    this.templateAdView = templateAdView;
    this.overlayBinding = overlayBinding;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.videoPlayer = videoPlayer;
    this.dividerView = dividerView;
    this.cardView = cardView;
    this.refreshAnimation = refreshAnimation;
    this.headerSubtitle = headerSubtitle;
    this.headerTitle = headerTitle;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerTitle = footerTitle;
    this.footerSubtitle = footerSubtitle;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.iconTen = iconTen;
    this.itemsList = itemsList;
    this.iconEleven = iconEleven;
    this.iconTwelve = iconTwelve;
    this.iconThirteen = iconThirteen;
    this.iconFourteen = iconFourteen;
    this.iconFifteen = iconFifteen;
    this.controlsLayout = controlsLayout;
    this.spacerView = spacerView;
    this.emptyAnimation = emptyAnimation;
    this.emptyStates = emptyStates;
    this.layoutLearningContent = layoutLearningContent;
    this.bottomBar = bottomBar;
    this.durationText = durationText;
    this.countText = countText;
    this.contentLayout = contentLayout;
    this.headerTitleLayout = headerTitleLayout;
    this.bottomNavigation = bottomNavigation;
    this.thumbnailImage = thumbnailImage;
    this.secondaryMotionLayout = motionLayout2;
    this.loadingAnimation = loadingAnimation;
    this.bannerIcon = bannerIcon;
    this.bannerLayout = bannerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same view that was passed to bind, as the ElsatorMotionLayout it was cast to.
    return motionLayout;
  }

  // The player's further views, looked up by id in bind(): mPlayer is videoPlayer, ivReplay the
  // replay icon iconFourteen and headerLayout the header headerTitleLayout, under the names the
  // player's listeners use.
  public ElsatorVideoPlayer mPlayer;
  /**
   * Unlike the final fields, these are public and mutable and are set only after construction in
   * bind, so on an instance made directly through the constructor they stay null.
   */
  public FrameLayout videoContainer;
  public ConstraintLayout headerLayout;
  public AppCompatImageView ivReplay;
  public LottieAnimationView swipUp;
  public AppCompatImageView ivQuality;
  public AppCompatImageView ivBrand;
  public LinearLayout hintsLayout;
  public View bottomHint;
  public AppCompatTextView laterButton;
  public AppCompatTextView changeButton;
  public View overlayLayout;
  public View playbackInfo;
  public View playbackActions;
  public View completionOverlay;
  public View completionActions;

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given only so the root's layout params are resolved; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.home_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is an ElsatorMotionLayout; each id is searched across the
   * whole tree under root, not only its direct children.
   */
  @NonNull
  public static HomeScreenBinding bind(@NonNull View root) {
    // findViewById's generic return type is inferred from each constructor parameter, so a view
    // whose class does not match its parameter throws ClassCastException during this call, while
    // an absent id yields null and is passed on unchecked.
    HomeScreenBinding b = new HomeScreenBinding((ElsatorMotionLayout) root,
        root.findViewById(R.id.native_ad_view), OverlayBinding.bind(root.findViewById(R.id.overlay)),
        root.findViewById(R.id.divider_view), root.findViewById(R.id.banner_layout),
        root.findViewById(R.id.banner_icon), root.findViewById(R.id.footer_layout),
        root.findViewById(R.id.card_view), root.findViewById(R.id.header_subtitle),
        root.findViewById(R.id.header_title), root.findViewById(R.id.subtitle_text),
        root.findViewById(R.id.title_text), root.findViewById(R.id.refresh_animation),
        root.findViewById(R.id.icon_one), root.findViewById(R.id.icon_two),
        root.findViewById(R.id.icon_three), root.findViewById(R.id.icon_four),
        root.findViewById(R.id.icon_five), root.findViewById(R.id.icon_six),
        root.findViewById(R.id.icon_seven), root.findViewById(R.id.icon_eight),
        root.findViewById(R.id.icon_nine), root.findViewById(R.id.icon_ten),
        root.findViewById(R.id.icon_eleven), root.findViewById(R.id.icon_twelve),
        root.findViewById(R.id.icon_thirteen), root.findViewById(R.id.icon_fourteen),
        root.findViewById(R.id.icon_fifteen), root.findViewById(R.id.video_player),
        root.findViewById(R.id.controls_layout), root.findViewById(R.id.bottom_bar),
        root.findViewById(R.id.template_ad_view), root.findViewById(R.id.bottom_navigation),
        root.findViewById(R.id.content_layout), root.findViewById(R.id.spacer_view),
        root.findViewById(R.id.items_list), root.findViewById(R.id.loading_animation),
        root.findViewById(R.id.secondary_motion_layout), root.findViewById(R.id.progress_bar),
        root.findViewById(R.id.empty_states), root.findViewById(R.id.empty_animation),
        root.findViewById(R.id.layout_learning_content), root.findViewById(R.id.footer_title),
        root.findViewById(R.id.footer_subtitle), root.findViewById(R.id.duration_text),
        root.findViewById(R.id.count_text), root.findViewById(R.id.header_title_layout),
        root.findViewById(R.id.thumbnail_image));
    // These copies must follow construction, because they read fields the constructor just set;
    // later assigning mPlayer, headerLayout or ivReplay does not change the final field it was
    // copied from.
    b.mPlayer = b.videoPlayer;
    // The remaining lookups have no final counterpart and are not passed through the constructor;
    // each stays null if its id is absent from the layout.
    b.videoContainer = root.findViewById(R.id.video_container);
    b.headerLayout = b.headerTitleLayout;
    b.ivReplay = b.iconFourteen;
    // The type of each late lookup is inferred from its field, so swip_up must be a
    // LottieAnimationView or the assignment throws ClassCastException.
    b.swipUp = root.findViewById(R.id.swip_up);
    b.ivQuality = root.findViewById(R.id.iv_quality);
    b.ivBrand = root.findViewById(R.id.iv_brand);
    b.hintsLayout = root.findViewById(R.id.hints_layout);
    b.bottomHint = root.findViewById(R.id.bottom_hint);
    b.laterButton = root.findViewById(R.id.later_button);
    b.changeButton = root.findViewById(R.id.change_button);
    // overlay_layout is a separate id from the overlay view whose subtree was bound into
    // overlayBinding above.
    b.overlayLayout = root.findViewById(R.id.overlay_layout);
    b.playbackInfo = root.findViewById(R.id.playback_info);
    b.playbackActions = root.findViewById(R.id.playback_actions);
    b.completionOverlay = root.findViewById(R.id.completion_overlay);
    b.completionActions = root.findViewById(R.id.completion_actions);
    // The binding is returned only after every late field is set, so callers never receive a
    // partly filled object.
    return b;
  }
}
