/*
 * Binds the player_progress layout, a ConstraintLayout holding a CustomExoPlayerView and a
 * ProgressBar, which is stored as pbProgress. inflate builds the binding in one step from
 * findViewById results rather than through a bind method.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.widgets.CustomExoPlayerView;

public final class PlayerProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomExoPlayerView playerView;

  @NonNull
  public final ProgressBar pbProgress;

  public PlayerProgressBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CustomExoPlayerView playerView, @NonNull final ProgressBar progress) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.pbProgress = progress;
  }

  /** Inflates layout/player_progress: the player view and its buffering spinner. */
  @NonNull
  public static PlayerProgressBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the ConstraintLayout root itself. The root is
    // added to parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(com.elsator.android.R.layout.player_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a ConstraintLayout for this cast.
    return new PlayerProgressBinding((ConstraintLayout) root, root.findViewById(com.elsator.android.R.id.player_view),
        root.findViewById(com.elsator.android.R.id.pb_progress));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
