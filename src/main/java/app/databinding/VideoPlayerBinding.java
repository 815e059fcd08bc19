/*
 * Binds the video_player layout: a ConstraintLayout root with a counter text, emoji controls, a
 * play button, a seek bar, a title, a cover image and a VideoView, plus six further controls. The
 * public constructor sets the ten main fields from its arguments and leaves the six extras null.
 * The inflate path instead uses a private constructor that fills all fifteen view fields below the
 * root from id lookups. There, a view absent from the layout leaves its field null rather than
 * throwing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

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

  // The cover editor's controls (layout video_player): close, next (id next), play icon, add cover (id options), the
  // play/pause area and the duration label. Null when built with the constructor above.
  public final AppCompatImageView imageOne;
  public final AppCompatImageView imageTwo;
  public final AppCompatImageView imageThree;
  public final AppCompatImageView imageFour;
  public final FrameLayout frame;
  public final AppCompatTextView textTwo;

  /**
   * Suits callers that already hold the ten main views. It cannot carry the six extras, so code
   * that reads them needs a binding made by inflate.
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
    this.imageOne = null;
    this.imageTwo = null;
    this.imageThree = null;
    this.imageFour = null;
    this.frame = null;
    this.textTwo = null;
  }

  private VideoPlayerBinding(@NonNull final ConstraintLayout rootView) {
    this.rootView = rootView;
    // findChildViewById searches the root's descendants, not the root itself.
    this.countText = ViewBindings.findChildViewById(rootView, R.id.countText);
    this.emojiButton = ViewBindings.findChildViewById(rootView, R.id.emojiButton);
    this.emojiImage = ViewBindings.findChildViewById(rootView, R.id.emojiImage);
    this.emojiView = ViewBindings.findChildViewById(rootView, R.id.emojiView);
    this.playButton = ViewBindings.findChildViewById(rootView, R.id.playButton);
    this.seekBar = ViewBindings.findChildViewById(rootView, R.id.seekBar);
    this.titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    this.videoImage = ViewBindings.findChildViewById(rootView, R.id.videoImage);
    this.videoView = ViewBindings.findChildViewById(rootView, R.id.videoView);
    this.imageOne = ViewBindings.findChildViewById(rootView, R.id.imageOne);
    this.imageTwo = ViewBindings.findChildViewById(rootView, R.id.next);
    this.imageThree = ViewBindings.findChildViewById(rootView, R.id.imageThree);
    this.imageFour = ViewBindings.findChildViewById(rootView, R.id.options);
    this.frame = ViewBindings.findChildViewById(rootView, R.id.frame);
    this.textTwo = ViewBindings.findChildViewById(rootView, R.id.textTwo);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the root, which the private constructor
    // then searches. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) parent.addView(root);
    // The root must be a ConstraintLayout for this cast, which runs before any lookup.
    return new VideoPlayerBinding((ConstraintLayout) root);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
