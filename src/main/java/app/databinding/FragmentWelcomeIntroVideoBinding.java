/*
 * Holds typed references to the views of the fragment_welcome_intro_video layout. bind looks them
 * up after inflate builds the tree, and throws naming the first absent id. The constructor stores
 * the close view and the video player twice each, under a second pair of field names, so the two
 * names in each pair refer to the same object for the life of the binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import com.elsator.android.views.widgets.UIComponentVideoPlayer4;

/** View binding of layout fragment_welcome_intro_video. */
public final class FragmentWelcomeIntroVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View ivClose;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvPlanTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Must be the app's UIComponentVideoPlayer4 or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final UIComponentVideoPlayer4 videoPlayer;

  /** The close button, under the name the player shows it by once skipping is allowed. */
  @NonNull
  public final View skipButton;

  /** The video player, under the name the player's error handling hides it by. */
  @NonNull
  public final UIComponentVideoPlayer4 videoView;

  /**
   * Takes only six child views; skipButton and videoView get no parameter of their own and are
   * filled from ivClose and videoPlayer, so a direct caller cannot make them differ.
   */
  public FragmentWelcomeIntroVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View ivClose, @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvPlanTitle, @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle, @NonNull UIComponentVideoPlayer4 videoPlayer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvPlanTitle = tvPlanTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
    // Aliases, not copies: a visibility change or listener set through skipButton acts on ivClose,
    // and the same holds for videoView and videoPlayer.
    this.skipButton = ivClose;
    this.videoView = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeIntroVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeIntroVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind always receives the layout's own root;
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome_intro_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeIntroVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent id and the break leaves id set to it. For example, if the
    // close view and image are found but tv_plan_title is not, the message names tv_plan_title.
    missingId: {
      id = R.id.iv_close;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.tv_plan_title;
      AppCompatTextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }
      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.video_player;
      UIComponentVideoPlayer4 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException after all lookups succeeded.
      return new FragmentWelcomeIntroVideoBinding((ConstraintLayout) rootView, ivClose, ivImage, tvPlanTitle, tvSubtitle, tvTitle, videoPlayer);
    }
    // getResourceName gives the package:type/entry name of the failed id, and itself throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
