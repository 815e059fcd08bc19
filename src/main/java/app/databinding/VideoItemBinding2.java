/*
 * Binds the seven children of the video_item_binding2 layout to typed fields under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind looks up
 * each child in order and throws, naming the first missing id. No field name here matches its id,
 * so the lookups in bind are the only record of which view each field holds. The declared field
 * types are what the generic findChildViewById result is assigned to.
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
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout video_item_binding2. */
public final class VideoItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout and bound from the id btn_share.
   */
  @NonNull
  public final FrameLayout shareIv;

  /**
   * An AppCompatImageView bound from the id choice_edge.
   */
  @NonNull
  public final AppCompatImageView selectionLayout;

  @NonNull
  public final AppCompatImageView imageIv;

  /**
   * Bound from the id info_layout, which must hold an AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView retryIv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView statusTv;

  /**
   * Bound from the id video_status_label1, while statusTv reads video_status_label.
   */
  @NonNull
  public final AppCompatTextView seriesTv;

  public VideoItemBinding2(@NonNull ConstraintLayout rootView, @NonNull FrameLayout shareIv, @NonNull AppCompatImageView selectionLayout, @NonNull AppCompatImageView imageIv, @NonNull AppCompatImageView retryIv, @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView statusTv, @NonNull AppCompatTextView seriesTv) {
    this.rootView = rootView;
    this.shareIv = shareIv;
    this.selectionLayout = selectionLayout;
    this.imageIv = imageIv;
    this.retryIv = retryIv;
    this.titleTv = titleTv;
    this.statusTv = statusTv;
    this.seriesTv = seriesTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added only when attachToParent is true. That case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.video_item_binding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Any null breaks to the throw with id still naming that lookup. For example, if title is
    // missing, the four earlier lookups succeed, id is left as title, and the message names it.
    missingId: {
      id = R.id.btn_share;
      FrameLayout shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }
      id = R.id.choice_edge;
      AppCompatImageView selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }
      id = R.id.image;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }
      id = R.id.info_layout;
      AppCompatImageView retryIv = ViewBindings.findChildViewById(rootView, id);
      if (retryIv == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }
      id = R.id.video_status_label;
      AppCompatTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }
      id = R.id.video_status_label1;
      AppCompatTextView seriesTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesTv == null) {
        break missingId;
      }
      // Reached only with all seven views found. The root must be a ConstraintLayout, or the cast
      // throws.
      return new VideoItemBinding2((ConstraintLayout) rootView, shareIv, selectionLayout, imageIv, retryIv, titleTv, statusTv, seriesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
