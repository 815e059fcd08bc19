package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ConstraintLayout root with nine required children, including a platform VideoView, an
 * AppCompatSeekBar and a FrameLayout emojiView.
 */
public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView emojiButton;

  @NonNull
  public final AppCompatImageView emojiImage;

  @NonNull
  public final FrameLayout emojiView;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView videoImage;

  @NonNull
  public final VideoView videoView;

  /**
   * Four parameters are AppCompatImageView and two are AppCompatTextView. Swapping same-typed
   * arguments compiles but binds the wrong view, so keep the order aligned with the fields.
   */
  public VideoPlayerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView countText, @NonNull final AppCompatImageView emojiButton,
      @NonNull final AppCompatImageView emojiImage, @NonNull final FrameLayout emojiView,
      @NonNull final AppCompatImageView playButton, @NonNull final AppCompatSeekBar seekBar,
      @NonNull final AppCompatTextView titleText, @NonNull final AppCompatImageView videoImage,
      @NonNull final VideoView videoView) {
    this.rootView = rootView;
    this.countText = countText;
    this.emojiButton = emojiButton;
    this.emojiImage = emojiImage;
    this.emojiView = emojiView;
    this.playButton = playButton;
    this.seekBar = seekBar;
    this.titleText = titleText;
    this.videoImage = videoImage;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
