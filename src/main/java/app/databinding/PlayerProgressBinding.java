package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.widgets.CustomExoPlayerView;

/**
 * Only the ConstraintLayout root is exposed as a field. The playerView and progress arguments are
 * not kept, and getRoot returns the root.
 */
public final class PlayerProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PlayerProgressBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CustomExoPlayerView playerView, @NonNull final ProgressBar progress) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
