/*
 * Holds typed references to the views of the home_feed_video layout, found by bind in a fixed
 * order after inflate builds the tree. The constructor fills five extra fields from views already
 * found: two point at the player view and one each at the volume image, the thumbnail and the
 * call-to-action view, so code using either name works on the same object. The thumbnail and
 * call-to-action views are looked up as plain View and narrowed by cast in the constructor, which
 * ties the layout to those widget classes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import android.widget.ImageView;
import android.widget.TextView;

/** View binding of layout home_feed_video. */
public final class HomeFeedVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View cardVideoPlayer;

  /**
   * Must be a media3 PlayerView or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PlayerView exoPlayer;

  @NonNull
  public final View imageActionReplay;

  @NonNull
  public final View imageFullscreen;

  /**
   * Looked up as plain View, but the constructor casts it to ImageView for ivPreview, so the
   * layout must place an ImageView or subclass under image_thumbnail.
   */
  @NonNull
  public final View imageThumbnail;

  @NonNull
  public final AppCompatImageView imageVolume;

  @NonNull
  public final View textCTAPlay;

  /**
   * Also looked up as plain View; the constructor narrows it to TextView for ctaView, so text_cta
   * must be a TextView or subclass.
   */
  @NonNull
  public final View textCta;

  @NonNull
  public final TextView titleText;

  /** The same view as exoPlayer, under the name the click and poll code uses. */
  @NonNull
  public final PlayerView playerView;

  /** The same view as exoPlayer, under the name the scroll listener uses. */
  @NonNull
  public final PlayerView video;

  /** The same view as imageVolume. */
  @NonNull
  public final AppCompatImageView muteButton;

  /** The same view as imageThumbnail. */
  @NonNull
  public final ImageView ivPreview;

  /** The same view as textCta. */
  @NonNull
  public final TextView ctaView;

  @NonNull
  public final View thumbnailOverlay;

  @NonNull
  public final View lockLabel;

  @NonNull
  public final View lockIcon;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final View badge;

  /**
   * Has no parameter for the five alias fields; each one is derived here from an argument, so a
   * caller building an instance directly cannot make an alias point elsewhere.
   */
  public HomeFeedVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View cardVideoPlayer, @NonNull PlayerView exoPlayer, @NonNull View imageActionReplay, @NonNull View imageFullscreen, @NonNull View imageThumbnail, @NonNull AppCompatImageView imageVolume, @NonNull View textCTAPlay, @NonNull View textCta, @NonNull TextView titleText, @NonNull View thumbnailOverlay, @NonNull View lockLabel, @NonNull View lockIcon, @NonNull View bottomOverlay, @NonNull View badge) {
    this.rootView = rootView;
    this.cardVideoPlayer = cardVideoPlayer;
    this.exoPlayer = exoPlayer;
    this.imageActionReplay = imageActionReplay;
    this.imageFullscreen = imageFullscreen;
    this.imageThumbnail = imageThumbnail;
    this.imageVolume = imageVolume;
    this.textCTAPlay = textCTAPlay;
    this.textCta = textCta;
    this.titleText = titleText;
    this.playerView = exoPlayer;
    this.video = exoPlayer;
    this.muteButton = imageVolume;
    // Throws ClassCastException when imageThumbnail is not an ImageView. Because bind calls this
    // only after all lookups succeed, that mismatch shows up here rather than as the missing-view
    // NullPointerException.
    this.ivPreview = (ImageView) imageThumbnail;
    // Same narrowing for textCta, which must be a TextView.
    this.ctaView = (TextView) textCta;
    this.thumbnailOverlay = thumbnailOverlay;
    this.lockLabel = lockLabel;
    this.lockIcon = lockIcon;
    this.bottomOverlay = bottomOverlay;
    this.badge = badge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind works on the layout's own root; attachToParent then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.home_feed_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedVideoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming it. For example, if card_video_player is found but
    // exo_player is not, the message names exo_player and the twelve later lookups never run.
    missingId: {
      id = R.id.card_video_player;
      View cardVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cardVideoPlayer == null) {
        break missingId;
      }
      id = R.id.exo_player;
      PlayerView exoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayer == null) {
        break missingId;
      }
      id = R.id.image_action_replay;
      View imageActionReplay = ViewBindings.findChildViewById(rootView, id);
      if (imageActionReplay == null) {
        break missingId;
      }
      id = R.id.image_fullscreen;
      View imageFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (imageFullscreen == null) {
        break missingId;
      }
      id = R.id.image_thumbnail;
      View imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }
      id = R.id.image_volume;
      AppCompatImageView imageVolume = ViewBindings.findChildViewById(rootView, id);
      if (imageVolume == null) {
        break missingId;
      }
      id = R.id.text_c_t_a_play;
      View textCTAPlay = ViewBindings.findChildViewById(rootView, id);
      if (textCTAPlay == null) {
        break missingId;
      }
      id = R.id.text_cta;
      View textCta = ViewBindings.findChildViewById(rootView, id);
      if (textCta == null) {
        break missingId;
      }
      id = R.id.title_text;
      // Typed TextView at the lookup itself, so a wrong class under title_text fails in bind,
      // unlike textCta, whose type is checked only in the constructor.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.thumbnail_overlay;
      View thumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailOverlay == null) {
        break missingId;
      }
      id = R.id.lock_label;
      View lockLabel = ViewBindings.findChildViewById(rootView, id);
      if (lockLabel == null) {
        break missingId;
      }
      id = R.id.lock_icon;
      View lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }
      id = R.id.bottom_overlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      // Reached only after all fourteen lookups succeeded; the cast requires a ConstraintLayout
      // root, and the constructor's own casts can still throw after it.
      return new HomeFeedVideoBinding((ConstraintLayout) rootView, cardVideoPlayer, exoPlayer, imageActionReplay, imageFullscreen, imageThumbnail, imageVolume, textCTAPlay, textCta, titleText, thumbnailOverlay, lockLabel, lockIcon, bottomOverlay, badge);
    }
    // Converts the failed integer id to its readable resource name, and throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
