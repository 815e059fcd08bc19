/*
 * Holds typed references to the views of one notification_item row: the root, four image views, a
 * card, an inner ConstraintLayout and two text views. The inflate methods delegate to bind, which
 * resolves eight child ids in field order and throws on the first missing one, so every field of a
 * bound instance is set. getClickArea hands out the inner layout found by layout_root, which is a
 * child and not the root that getRoot returns.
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
import com.google.android.material.card.MaterialCardView;

/** View binding of layout notification_item. */
public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final AppCompatImageView ivContent;

  /**
   * Typed as MaterialCardView although the name starts with iv. The view under R.id.iv_extra must
   * be assignable to that type.
   */
  @NonNull
  public final MaterialCardView ivExtra;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Filled from R.id.title_view, not from an id named tv_title.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  public NotificationItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivComment, @NonNull AppCompatImageView ivContent, @NonNull MaterialCardView ivExtra, @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivAvatar, @NonNull ConstraintLayout layoutRoot, @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivContent = ivContent;
    this.ivExtra = ivExtra;
    this.ivLike = ivLike;
    this.ivAvatar = ivAvatar;
    this.layoutRoot = layoutRoot;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /** The row that takes the notification tap (the adapter passes the root for it). */
  @NonNull
  public ConstraintLayout getClickArea() {
    // Returns layoutRoot, the child found under R.id.layout_root, and not rootView. A listener set
    // through this method lands on that inner layout.
    return layoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only shapes the layout params. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If the first seven lookups succeed but title_view is
    // absent, id is left at R.id.title_view and the message names that view.
    int id;
    missingId: {
      id = R.id.iv_comment;
      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }
      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }
      id = R.id.iv_extra;
      // If the view with this id is not a MaterialCardView, this assignment throws
      // ClassCastException rather than taking the break path.
      MaterialCardView ivExtra = ViewBindings.findChildViewById(rootView, id);
      if (ivExtra == null) {
        break missingId;
      }
      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.layout_root;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }
      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new NotificationItemBinding((ConstraintLayout) rootView, ivComment, ivContent, ivExtra, ivLike, ivAvatar, layoutRoot, tvTime, tvTitle);
    }
    // Converts the stored id into a resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
