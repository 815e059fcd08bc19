/*
 * Binds the video_item tile, whose root is a FrameLayout, to typed fields. These cover its
 * selection icon, deleted badge, count and badge texts, user name, image, overlay, title and an
 * untyped container view. inflate creates the layout and passes its root to bind. bind resolves
 * nine children in a fixed order and either returns the full binding or throws for the first id
 * that is missing. Several fields are bound from ids named differently from themselves, as marked
 * at the lookups.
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

/** View binding of layout video_item. */
public final class VideoItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  public final AppCompatTextView deletedBadge;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final AppCompatImageView overlay;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView views;

  @NonNull
  public final AppCompatTextView badge;

  /**
   * Typed only as View, so whatever widget carries the id container_2 binds here.
   */
  @NonNull
  public final View container;

  public VideoItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView selectedIcon, @NonNull AppCompatTextView deletedBadge, @NonNull AppCompatTextView userName, @NonNull AppCompatImageView imageIv, @NonNull AppCompatImageView overlay, @NonNull AppCompatTextView title, @NonNull AppCompatTextView views, @NonNull AppCompatTextView badge, @NonNull View container) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.deletedBadge = deletedBadge;
    this.userName = userName;
    this.imageIv = imageIv;
    this.overlay = overlay;
    this.title = title;
    this.views = views;
    this.badge = badge;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, then added by hand only if attachToParent is true. In
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each null check jump straight to the throw. id keeps the last id
    // tried, so the error names exactly the view that was absent.
    missingId: {
      // selectedIcon is bound from the id check_icon. UserItemBinding reads the same id for its
      // badge slot.
      id = R.id.check_icon;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }
      id = R.id.deleted_badge;
      AppCompatTextView deletedBadge = ViewBindings.findChildViewById(rootView, id);
      if (deletedBadge == null) {
        break missingId;
      }
      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }
      // imageIv is bound from the id avatar, and the next field, overlay, from iv_highlight.
      id = R.id.avatar;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }
      id = R.id.iv_highlight;
      AppCompatImageView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // title is bound from the id title_text_2.
      id = R.id.title_text_2;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.views;
      AppCompatTextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }
      id = R.id.badge;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      id = R.id.container_2;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // Reached only when all nine views were found. A root that is not a FrameLayout throws
      // ClassCastException on this cast.
      return new VideoItemBinding((FrameLayout) rootView, selectedIcon, deletedBadge, userName, imageIv, overlay, title, views, badge, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
