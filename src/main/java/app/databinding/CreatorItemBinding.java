/*
 * Holds direct references to the views of the creator_item layout: an image, an inner
 * ConstraintLayout and three texts under a ConstraintLayout root. inflate and bind build it from
 * the layout and fail on the first missing child. A second constructor builds it from an avatar, a
 * name and a root supplied by the caller. getIvAvatar and getTvName read the same fields under
 * other names. Under that second constructor several fields share one view, so writes through them
 * are not independent.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout creator_item. */
public final class CreatorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCreatorImage;

  /**
   * Built from the layout, this is the inner view under the container ID; with the four-argument
   * constructor, it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Found under the ID title_2 by bind, and returned by getTvName.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView detail;

  public CreatorItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCreatorImage, @NonNull ConstraintLayout container, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title, @NonNull AppCompatTextView detail) {
    this.rootView = rootView;
    this.ivCreatorImage = ivCreatorImage;
    this.container = container;
    this.subtitle = subtitle;
    this.title = title;
    this.detail = detail;
  }

  /**
   * The search results' creator row (HomeItemAdapter): a click view, the avatar and the name
   * under the root, which also takes the clicks.
   */
  public CreatorItemBinding(@NonNull View clickView, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatTextView tvName, @NonNull ConstraintLayout rootView) {
    // rootView fills both root and container, and tvName fills subtitle, title and detail. Setting
    // text on detail therefore also changes the name returned by getTvName.
    this(rootView, ivAvatar, rootView, tvName, tvName, tvName);
  }

  /** The avatar under the name the search results use. */
  @NonNull
  public AppCompatImageView getIvAvatar() {
    // The same object as the public ivCreatorImage field.
    return ivCreatorImage;
  }

  /** The name text under the name the search results use. */
  @NonNull
  public AppCompatTextView getTvName() {
    // Returns title, which is the passed tvName under the four-argument constructor but the
    // title_2 view under bind.
    return title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. The root is attached below only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.creator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and the error then names the missing ID, such as title_2 for
    // the title field.
    missingId: {
      id = R.id.iv_creator_image;
      AppCompatImageView ivCreatorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorImage == null) {
        break missingId;
      }
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.title_2;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.detail;
      AppCompatTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CreatorItemBinding((ConstraintLayout) rootView, ivCreatorImage, container, subtitle, title, detail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
