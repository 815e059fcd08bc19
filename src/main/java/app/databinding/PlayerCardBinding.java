package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Only the MaterialCardView root is exposed as a field. The photo, image, player, progress and
 * error view arguments are not kept.
 */
public final class PlayerCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public PlayerCardBinding(@NonNull final MaterialCardView rootView,
      @NonNull final AppCompatImageView photoView, @NonNull final AppCompatImageView imageView,
      @NonNull final PlayerView playerView, @NonNull final ProgressBar playerProgress,
      @NonNull final AppCompatTextView errorView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
