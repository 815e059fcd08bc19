package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.elsator.android.views.widgets.UIComponentVideoPlayerView;

/**
 * The MaterialCardView is the root. Only it and divider are exposed as fields.
 */
public final class VideoCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final View divider;

  /**
   * rootView2 is a separate ConstraintLayout argument, distinct from the card root, and it is not
   * stored. getRoot returns the card.
   */
  public VideoCardBinding(@NonNull final MaterialCardView rootView, @NonNull final View divider,
      @NonNull final AppCompatImageView imageOne,
      @NonNull final AppCompatImageView imageThree, @NonNull final AppCompatImageView imageTwo,
      @NonNull final Slider sliderProgress,
      @NonNull final UIComponentVideoPlayerView videoPlayerView,
      @NonNull final ProgressBar videoProgress, @NonNull final ConstraintLayout rootView2,
      @NonNull final AppCompatTextView videoTitle, @NonNull final AppCompatTextView videoViews) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
