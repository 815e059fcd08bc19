package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/**
 * Only the ConstraintLayout root is exposed as a field. The playerView and playerProgress
 * arguments are not kept.
 */
public final class PlayerProgressCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PlayerProgressCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final PlayerView playerView, @NonNull final ProgressBar playerProgress) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
