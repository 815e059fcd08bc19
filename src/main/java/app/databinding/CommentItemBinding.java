/*
 * Binds the comment_item row: avatar, user name, comment text, like icon and count, a divider card
 * and a states container, all under a ConstraintLayout root. The inflate overloads create the row
 * and call bind, which looks up seven ids in order. bind fails on the first absent one with a
 * NullPointerException naming it. getContainer and getRoot hand back the same root, so a listener
 * set through either lands on one view.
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
import com.elsator.android.views.widgets.SeeMoreTextView;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout comment_item. */
public final class CommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the row, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout states;

  /**
   * Typed MaterialCardView, so the view with id divider must be a card or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView divider;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  /**
   * The tv_comment view must be a SeeMoreTextView for the typed assignment in bind to succeed.
   */
  @NonNull
  public final SeeMoreTextView tvComment;

  @NonNull
  public final AppCompatTextView tvUser;

  public CommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout states, @NonNull MaterialCardView divider, @NonNull AppCompatImageView avatar, @NonNull AppCompatImageView ivLike, @NonNull AppCompatTextView tvLikeCount, @NonNull SeeMoreTextView tvComment, @NonNull AppCompatTextView tvUser) {
    this.rootView = rootView;
    this.states = states;
    this.divider = divider;
    this.avatar = avatar;
    this.ivLike = ivLike;
    this.tvLikeCount = tvLikeCount;
    this.tvComment = tvComment;
    this.tvUser = tvUser;
  }

  /** The row that takes the comment tap (CommentsAdapter passes the root for it). */
  @NonNull
  public ConstraintLayout getContainer() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView; the inflater
   * itself never attaches and only reads layout params from parent.
   */
  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a failed lookup leaves it pointing at the missing
    // view.
    int id;
    missingId: {
      id = R.id.states;
      ConstraintLayout states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }
      id = R.id.divider;
      MaterialCardView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }
      id = R.id.tv_like_count;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }
      id = R.id.tv_comment;
      SeeMoreTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }
      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }
      // All seven children are non-null here; rootView is cast to ConstraintLayout last.
      return new CommentItemBinding((ConstraintLayout) rootView, states, divider, avatar, ivLike, tvLikeCount, tvComment, tvUser);
    }
    // If iv_like is absent, getResourceName gives its package:id/iv_like name and the message ends
    // with id/iv_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
