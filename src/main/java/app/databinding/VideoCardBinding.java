/*
 * Binds the video_card layout, rooted in a MaterialCardView with a video player view, a thumbnail,
 * a progress bar, a pause/play image, a Slider used as the seek bar and a cover view. Both inflate
 * overloads inflate the layout and pass the root to bind, which requires six children and hands
 * them to the private constructor. The public constructor accepts a different set of views and
 * stores only rootView and divider. Apart from rootView, the two paths fill separate fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.elsator.android.views.widgets.UIComponentVideoPlayerView;

public final class VideoCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Non-final because the public constructor leaves it unset, and a final field must be assigned
   * by every constructor. The other view fields below are the same, except divider, which only the
   * public constructor sets.
   */
  @NonNull
  public UIComponentVideoPlayerView videoView;

  @NonNull
  public AppCompatImageView thumbnail;

  @NonNull
  public ProgressBar progressBar;

  @NonNull
  public AppCompatImageView pausePlay;

  @NonNull
  public Slider seekBar;

  @NonNull
  public View coverLayout;

  @NonNull
  public View divider;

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

  /** The views of R.layout.video_card that the code reads, as bind finds them. */
  private VideoCardBinding(@NonNull MaterialCardView rootView, boolean bound, @NonNull UIComponentVideoPlayerView videoView, @NonNull AppCompatImageView thumbnail, @NonNull ProgressBar progressBar, @NonNull AppCompatImageView pausePlay, @NonNull Slider seekBar, @NonNull View coverLayout) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.thumbnail = thumbnail;
    this.progressBar = progressBar;
    this.pausePlay = pausePlay;
    this.seekBar = seekBar;
    this.coverLayout = coverLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card itself, which bind casts to
    // MaterialCardView.
    View root = inflater.inflate(R.layout.video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order video_view, thumbnail, progress_bar, pause_play, seek_bar,
    // cover_layout; the first one that is null breaks out with id set to it.
    missingId: {
      id = R.id.video_view;
      UIComponentVideoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }
      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.pause_play;
      AppCompatImageView pausePlay = ViewBindings.findChildViewById(rootView, id);
      if (pausePlay == null) {
        break missingId;
      }
      id = R.id.seek_bar;
      Slider seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }
      id = R.id.cover_layout;
      // cover_layout is typed as a plain View, so a view of any class with that id satisfies the
      // check.
      View coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }
      // The cast runs only after all six children are found, so a wrong root type shows up only in
      // a layout that has them all.
      return new VideoCardBinding((MaterialCardView) rootView, true, videoView, thumbnail, progressBar, pausePlay, seekBar, coverLayout);
    }
    // Example: a card whose layout lacks seek_bar passes the first four lookups and fails with a
    // message ending in id/seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
