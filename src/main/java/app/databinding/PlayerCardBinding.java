package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * The video card of UIComponentVideoPlayer4 (layout player_card): its player, the cover image shown
 * until playback starts, and the progress bar.
 */
public final class PlayerCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public PlayerCardBinding(@NonNull final MaterialCardView rootView,
      @NonNull final AppCompatImageView photoView, @NonNull final AppCompatImageView imageView,
      @NonNull final PlayerView playerView, @NonNull final ProgressBar playerProgress,
      @NonNull final AppCompatTextView errorView) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.thumbnailImage = photoView;
    this.progressBar = playerProgress;
  }

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public static PlayerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new PlayerCardBinding((MaterialCardView) root, root.findViewById(R.id.photo_view),
        root.findViewById(R.id.image_view), root.findViewById(R.id.player_view),
        root.findViewById(R.id.player_progress), root.findViewById(R.id.error_view));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
