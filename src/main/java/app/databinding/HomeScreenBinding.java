package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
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
   * To reach the views inside overlayBinding, go through that binding's own fields.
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

  /**
   * This is one of three Lottie views here, together with emptyAnimation and loadingAnimation.
   * Pick the field by name, not by type.
   */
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
   * This field receives the constructor's motionLayout2 argument. It is a separate field from
   * motionLayout, which is the root.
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
   * Arguments are positional, and many share a type: fifteen image views, several text views,
   * three Lottie views and two motion layouts. Swapping two of the same type still compiles but
   * binds the wrong view. The parameter order also differs from the field order, so match
   * arguments by name.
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
    // The first argument becomes both motionLayout and the view getRoot returns.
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
    // itemsList is assigned among the icons. Each field is independent and final, so the
    // assignment order has no effect.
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
    // The parameter and field names differ here; keep them paired when adding or reordering
    // parameters.
    this.secondaryMotionLayout = motionLayout2;
    this.loadingAnimation = loadingAnimation;
    this.bannerIcon = bannerIcon;
    this.bannerLayout = bannerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the first constructor argument. Whatever attaches this screen must use this root.
    return motionLayout;
  }
}
