/*
 * Wraps an inflated header view. bind requires six children: bodyLayout, illustrationView,
 * animLottie, headerLayout, pageTitle and pageTitle2. It keeps four of them plus the root, under
 * new names: bodyLayout becomes couponBanner, headerLayout becomes couponEntryBanner, pageTitle
 * becomes couponBannerTitle and pageTitle2 becomes couponBannerSubtitle.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elsator.android.R;

/**
 * Exposes the root, couponBanner, couponEntryBanner and two title views. This binding is built by bind,
 * which wraps an already inflated view.
 */
public final class LottieHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout couponBanner;

  @NonNull
  public final ConstraintLayout couponEntryBanner;

  @NonNull
  public final AppCompatTextView couponBannerTitle;

  @NonNull
  public final AppCompatTextView couponBannerSubtitle;

  public LottieHeaderBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout couponBanner, @NonNull final ConstraintLayout couponEntryBanner,
      @NonNull final AppCompatTextView couponBannerTitle,
      @NonNull final AppCompatTextView couponBannerSubtitle) {
    this.rootView = rootView;
    this.couponBanner = couponBanner;
    this.couponEntryBanner = couponEntryBanner;
    this.couponBannerTitle = couponBannerTitle;
    this.couponBannerSubtitle = couponBannerSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The lookups run in order and the first missing id is the one thrown. The ConstraintLayout cast
   * happens only after all six lookups pass.
   */
  @NonNull
  public static LottieHeaderBinding bind(@NonNull final View rootView) {
    int id;
    // A break skips the return below and lands on the throw, with id still set to the failing
    // lookup.
    missingId: {
      id = R.id.bodyLayout;
      final ConstraintLayout couponBanner = ViewBindings.findChildViewById(rootView, id);
      if (couponBanner == null) {
        break missingId;
      }

      // illustrationView and animLottie are required, so their absence throws, but neither is
      // stored in the binding.
      id = R.id.illustrationView;
      final AppCompatImageView illustrationView = ViewBindings.findChildViewById(rootView, id);
      if (illustrationView == null) {
        break missingId;
      }

      id = R.id.animLottie;
      final LottieAnimationView animLottie = ViewBindings.findChildViewById(rootView, id);
      if (animLottie == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      final ConstraintLayout couponEntryBanner = ViewBindings.findChildViewById(rootView, id);
      if (couponEntryBanner == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      final AppCompatTextView couponBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponBannerTitle == null) {
        break missingId;
      }

      id = R.id.pageTitle2;
      final AppCompatTextView couponBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (couponBannerSubtitle == null) {
        break missingId;
      }

      return new LottieHeaderBinding((ConstraintLayout) rootView, couponBanner, couponEntryBanner,
          couponBannerTitle, couponBannerSubtitle);
    }
    // Example: a view with bodyLayout, illustrationView and animLottie but no headerLayout leaves
    // id at R.id.headerLayout, so the message ends in id/headerLayout.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
