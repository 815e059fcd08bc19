/*
 * Gives typed access to the 24 children of the show_item_binding2 layout plus its ConstraintLayout
 * root. inflate creates the layout and, when asked, adds it to a parent before handing the root to
 * bind. bind looks up every child by id in alphabetical order of the id names and stops at the
 * first one absent, reporting that id's resource name in a NullPointerException. A binding is
 * therefore either complete or not created at all. It holds no state beyond these final
 * references, which are set once in the constructor. Several text-named fields are typed only as
 * View, which limits what callers can do with them without a cast.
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
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout show_item_binding2. */
public final class ShowItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it; any view type in the layout is
   * accepted here.
   */
  @NonNull
  public final View commentCard;

  @NonNull
  public final View dislikeCont;

  /**
   * Declared as MaterialCardView, so the view with id follow_card must be a MaterialCardView or an
   * assignable subtype, or bind fails with a ClassCastException.
   */
  @NonNull
  public final MaterialCardView followCard;

  @NonNull
  public final AppCompatImageView ivDislike;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivShowImage;

  /**
   * Two separate RecyclerViews: rcv_items and rcv_videos are found and checked independently, and
   * neither has an adapter or layout manager set here.
   */
  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final RecyclerView rcvVideos;

  @NonNull
  public final View reactionsCont;

  @NonNull
  public final View shareCont;

  @NonNull
  public final View showCont;

  /**
   * tvActionActive, tvActionDefault, tvCategory and tvExtraAction are typed as View, despite their
   * names, so setting text on them needs a cast by the caller.
   */
  @NonNull
  public final View tvActionActive;

  @NonNull
  public final View tvActionDefault;

  @NonNull
  public final View tvCategory;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvEpisodeIndex;

  @NonNull
  public final AppCompatTextView tvEpisodes;

  @NonNull
  public final View tvExtraAction;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final AppCompatTextView tvFollowers;

  @NonNull
  public final AppCompatTextView tvReactionCount;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvSaveIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ShowItemBinding2(@NonNull ConstraintLayout rootView, @NonNull View commentCard, @NonNull View dislikeCont, @NonNull MaterialCardView followCard, @NonNull AppCompatImageView ivDislike, @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivShowImage, @NonNull RecyclerView rcvItems, @NonNull RecyclerView rcvVideos, @NonNull View reactionsCont, @NonNull View shareCont, @NonNull View showCont, @NonNull View tvActionActive, @NonNull View tvActionDefault, @NonNull View tvCategory, @NonNull AppCompatTextView tvCommentCount, @NonNull AppCompatTextView tvEpisodeIndex, @NonNull AppCompatTextView tvEpisodes, @NonNull View tvExtraAction, @NonNull AppCompatTextView tvFollow, @NonNull AppCompatTextView tvFollowers, @NonNull AppCompatTextView tvReactionCount, @NonNull AppCompatTextView tvSave, @NonNull AppCompatTextView tvSaveIcon, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.commentCard = commentCard;
    this.dislikeCont = dislikeCont;
    this.followCard = followCard;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.ivShowImage = ivShowImage;
    this.rcvItems = rcvItems;
    this.rcvVideos = rcvVideos;
    this.reactionsCont = reactionsCont;
    this.shareCont = shareCont;
    this.showCont = showCont;
    this.tvActionActive = tvActionActive;
    this.tvActionDefault = tvActionDefault;
    this.tvCategory = tvCategory;
    this.tvCommentCount = tvCommentCount;
    this.tvEpisodeIndex = tvEpisodeIndex;
    this.tvEpisodes = tvEpisodes;
    this.tvExtraAction = tvExtraAction;
    this.tvFollow = tvFollow;
    this.tvFollowers = tvFollowers;
    this.tvReactionCount = tvReactionCount;
    this.tvSave = tvSave;
    this.tvSaveIcon = tvSaveIcon;
    this.tvTitle = tvTitle;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the concrete
   * root type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_item_binding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowItemBinding2 bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up most recently. When a lookup returns null, the break skips
    // the remaining lookups and leaves that id for the error message.
    missingId: {
      id = R.id.comment_card;
      View commentCard = ViewBindings.findChildViewById(rootView, id);
      if (commentCard == null) {
        break missingId;
      }
      id = R.id.dislike_cont;
      View dislikeCont = ViewBindings.findChildViewById(rootView, id);
      if (dislikeCont == null) {
        break missingId;
      }
      id = R.id.follow_card;
      // The generic lookup result is cast to the declared variable type at this assignment, so a
      // view with this id of some other class raises a ClassCastException rather than the
      // missing-view exception.
      MaterialCardView followCard = ViewBindings.findChildViewById(rootView, id);
      if (followCard == null) {
        break missingId;
      }
      id = R.id.iv_dislike;
      AppCompatImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }
      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }
      id = R.id.iv_show_image;
      AppCompatImageView ivShowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShowImage == null) {
        break missingId;
      }
      id = R.id.rcv_items;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }
      id = R.id.rcv_videos;
      RecyclerView rcvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rcvVideos == null) {
        break missingId;
      }
      id = R.id.reactions_cont;
      View reactionsCont = ViewBindings.findChildViewById(rootView, id);
      if (reactionsCont == null) {
        break missingId;
      }
      id = R.id.share_cont;
      View shareCont = ViewBindings.findChildViewById(rootView, id);
      if (shareCont == null) {
        break missingId;
      }
      id = R.id.show_cont;
      View showCont = ViewBindings.findChildViewById(rootView, id);
      if (showCont == null) {
        break missingId;
      }
      id = R.id.tv_action_active;
      View tvActionActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActionActive == null) {
        break missingId;
      }
      id = R.id.tv_action_default;
      View tvActionDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDefault == null) {
        break missingId;
      }
      id = R.id.tv_category;
      View tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }
      id = R.id.tv_comment_count;
      // From here on every lookup expects an AppCompatTextView, except tv_extra_action, which
      // accepts any View.
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }
      id = R.id.tv_episode_index;
      AppCompatTextView tvEpisodeIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeIndex == null) {
        break missingId;
      }
      id = R.id.tv_episodes;
      AppCompatTextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
        break missingId;
      }
      id = R.id.tv_extra_action;
      View tvExtraAction = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraAction == null) {
        break missingId;
      }
      id = R.id.tv_follow;
      AppCompatTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }
      id = R.id.tv_followers;
      AppCompatTextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }
      id = R.id.tv_reaction_count;
      AppCompatTextView tvReactionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReactionCount == null) {
        break missingId;
      }
      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }
      id = R.id.tv_save_icon;
      AppCompatTextView tvSaveIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveIcon == null) {
        break missingId;
      }
      // tv_title is checked last. If, for example, tv_save and tv_title are both absent, the
      // message names tv_save, since it is looked up first.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout. The 24 children found above
      // are passed in the same order the constructor declares them.
      return new ShowItemBinding2((ConstraintLayout) rootView, commentCard, dislikeCont, followCard, ivDislike, ivLike, ivShowImage, rcvItems, rcvVideos, reactionsCont, shareCont, showCont, tvActionActive, tvActionDefault, tvCategory, tvCommentCount, tvEpisodeIndex, tvEpisodes, tvExtraAction, tvFollow, tvFollowers, tvReactionCount, tvSave, tvSaveIcon, tvTitle);
    }
    // getResourceName resolves the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
