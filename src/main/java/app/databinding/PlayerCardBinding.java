/*
 * Binds the player_card layout, rooted in a MaterialCardView with a media3 PlayerView, a thumbnail
 * image and a progress bar. Both inflate overloads inflate the layout and pass the root to bind.
 * bind requires player_view, thumbnail_image and progress_bar and hands them to the private
 * constructor. The public constructor takes a different set of views and stores only the root, so
 * the three view fields are set only on the bind path.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import com.google.android.material.card.MaterialCardView;

public final class PlayerCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Non-final because the public constructor does not assign it, and Java requires a final field
   * to be set by every constructor. The same applies to the two fields below.
   */
  @NonNull
  public PlayerView playerView;

  @NonNull
  public AppCompatImageView thumbnailImage;

  @NonNull
  public ProgressBar progressBar;

  public PlayerCardBinding(@NonNull final MaterialCardView rootView,
      @NonNull final AppCompatImageView photoView, @NonNull final AppCompatImageView imageView,
      @NonNull final PlayerView playerView, @NonNull final ProgressBar playerProgress,
      @NonNull final AppCompatTextView errorView) {
    this.rootView = rootView;
  }

  /** The views of R.layout.player_card that the code reads, as bind finds them. */
  private PlayerCardBinding(@NonNull MaterialCardView rootView, boolean bound, @NonNull PlayerView playerView, @NonNull AppCompatImageView thumbnailImage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.thumbnailImage = thumbnailImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card itself, which bind casts to
    // MaterialCardView.
    View root = inflater.inflate(R.layout.player_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.thumbnail_image;
      AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The cast requires the layout root to be a MaterialCardView, and it is reached only when
      // all three children are found.
      return new PlayerCardBinding((MaterialCardView) rootView, true, playerView, thumbnailImage, progressBar);
    }
    // Example: a root with player_view but no thumbnail_image leaves id at R.id.thumbnail_image,
    // so the message ends in id/thumbnail_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
