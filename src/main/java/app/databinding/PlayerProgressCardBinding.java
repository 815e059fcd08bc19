/*
 * Binds the player_progress_card layout, a ConstraintLayout with a media3 PlayerView and a
 * ProgressBar. Both inflate overloads inflate the layout and hand the root to bind. bind finds
 * player_view and progress_bar and passes them to the private constructor. The public constructor
 * delegates to that same private constructor, so every path sets all three fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

/** The ConstraintLayout root with its player view and progress bar. */
public final class PlayerProgressCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public PlayerView playerView;

  @NonNull
  public ProgressBar progressBar;

  public PlayerProgressCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final PlayerView playerView, @NonNull final ProgressBar playerProgress) {
    // Passes true for the flag, reaching the same assignments that bind uses.
    this(rootView, true, playerView, playerProgress);
  }

  /** The views of R.layout.player_progress_card that the code reads, as bind finds them. */
  private PlayerProgressCardBinding(@NonNull ConstraintLayout rootView, boolean bound, @NonNull PlayerView playerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProgressCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the root itself, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.player_progress_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProgressCardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still holding that lookup's id. Only two ids are
    // checked: player_view, then progress_bar.
    missingId: {
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      return new PlayerProgressCardBinding((ConstraintLayout) rootView, true, playerView, progressBar);
    }
    // Example: a root with player_view but no progress_bar gives a message ending in
    // id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
