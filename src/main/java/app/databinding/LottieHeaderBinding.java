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
 * Exposes the root, bodyLayout, headerLayout and two title views. This binding is built by bind,
 * which wraps an already inflated view.
 */
public final class LottieHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView pageTitle;

  @NonNull
  public final AppCompatTextView pageTitle2;

  public LottieHeaderBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout bodyLayout, @NonNull final ConstraintLayout headerLayout,
      @NonNull final AppCompatTextView pageTitle,
      @NonNull final AppCompatTextView pageTitle2) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.headerLayout = headerLayout;
    this.pageTitle = pageTitle;
    this.pageTitle2 = pageTitle2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Nothing is inflated or attached here. The caller supplies a view whose children must already
   * include all six IDs below.
   */
  @NonNull
  public static LottieHeaderBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.bodyLayout;
      final ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // illustrationView and animLottie are checked only for presence. A missing one fails bind
      // even though neither is stored.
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
      final ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      final AppCompatTextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.pageTitle2;
      final AppCompatTextView pageTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle2 == null) {
        break missingId;
      }

      // Assumes the given root is a ConstraintLayout. The cast runs only after all six children
      // are found.
      return new LottieHeaderBinding((ConstraintLayout) rootView, bodyLayout, headerLayout,
          pageTitle, pageTitle2);
    }
    // This is reached only through a break. The message names the first missing child's resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
