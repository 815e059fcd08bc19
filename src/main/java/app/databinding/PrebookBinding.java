package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout prebook. */
public final class PrebookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View a_2;

  @NonNull
  public final Toolbar bottomNavigation;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View stickyBar;

  @NonNull
  public final View videoPlayer;

  public PrebookBinding(@NonNull ConstraintLayout rootView, @NonNull View a_2, @NonNull Toolbar bottomNavigation, @NonNull View loadingView, @NonNull View stickyBar, @NonNull View videoPlayer) {
    this.rootView = rootView;
    this.a_2 = a_2;
    this.bottomNavigation = bottomNavigation;
    this.loadingView = loadingView;
    this.stickyBar = stickyBar;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrebookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a_2;
      View a_2 = ViewBindings.findChildViewById(rootView, id);
      if (a_2 == null) {
        break missingId;
      }
      id = R.id.bottom_navigation;
      Toolbar bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.sticky_bar;
      View stickyBar = ViewBindings.findChildViewById(rootView, id);
      if (stickyBar == null) {
        break missingId;
      }
      id = R.id.video_player;
      View videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }
      return new PrebookBinding((ConstraintLayout) rootView, a_2, bottomNavigation, loadingView, stickyBar, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
