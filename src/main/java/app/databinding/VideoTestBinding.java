/*
 * Binds the video_test screen's close button and its two player views to typed fields under a
 * ConstraintLayout root. One player is the app's UIComponentVideoPlayerView and the other a media3
 * PlayerView. inflate creates the layout and passes its root to bind. bind resolves the three
 * views in order and throws, naming the first one that is missing.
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
import com.elsator.android.views.widgets.UIComponentVideoPlayerView;

/** View binding of layout video_test. */
public final class VideoTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final UIComponentVideoPlayerView videoPlayerView;

  /**
   * The media3 PlayerView with id player_view1, held separately from videoPlayerView.
   */
  @NonNull
  public final PlayerView playerView1;

  public VideoTestBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull UIComponentVideoPlayerView videoPlayerView, @NonNull PlayerView playerView1) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.videoPlayerView = videoPlayerView;
    this.playerView1 = playerView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only if attachToParent is true. That
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.video_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTestBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw, and id names that lookup. For example, a layout
    // without player_view1 reports that id after the first two lookups succeed.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.video_player_view;
      UIComponentVideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }
      id = R.id.player_view1;
      PlayerView playerView1 = ViewBindings.findChildViewById(rootView, id);
      if (playerView1 == null) {
        break missingId;
      }
      // Reached only after all three lookups succeed. A root of any type other than
      // ConstraintLayout throws on this cast.
      return new VideoTestBinding((ConstraintLayout) rootView, closeButton, videoPlayerView, playerView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
