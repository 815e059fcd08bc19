/*
 * Gives typed access to the views of the video_feed layout. inflate inflates the layout, looks up
 * each required child id in a fixed order, wraps each included sub-layout in its own binding class
 * through that class's bind method, and hands the results to the constructor, which stores them in
 * final fields. When any lookup returns null, the remaining steps are skipped and a
 * NullPointerException names the first missing id, so a partly filled binding is never returned.
 * footerPrice and timerIconView are not constructor arguments; inflate assigns them on the
 * finished binding just before returning it. getRoot returns rootLayout, the root
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.UIComponentVideoPlayer2;

public final class VideoFeedBinding implements ViewBinding {
  /**
   * Top of the tree and the same object inflate casts into rootView2 before the progressLayout
   * lookup. getRoot returns it, so it is what callers attach to a container.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * First id inflate checks, so a layout missing primaryCard fails before anything else is looked
   * up.
   */
  @NonNull
  public final MaterialCardView primaryCard;

  /**
   * The ViewPager2 type must match the layout element, because the local's declared type is where
   * the lookup result gets cast.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Binding object for an included sub-layout, produced by RecyclerListBinding.bind from the view
   * with id innerBinding rather than holding that view directly.
   */
  @NonNull
  public final RecyclerListBinding innerBinding;

  /**
   * Declared as plain View, so a view of any class under id divider satisfies the lookup's cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialCardView secondaryCard;

  /**
   * itemBinding1Holder to itemBinding5Holder each hold a binding built from one include,
   * itemBinding1 to itemBinding5 in order, by the bind method of the field's class.
   */
  @NonNull
  public final InputFormBinding itemBinding1Holder;

  @NonNull
  public final LottieHeaderBinding itemBinding2Holder;

  @NonNull
  public final SearchBinding itemBinding3Holder;

  @NonNull
  public final RecyclerWithTitleBinding itemBinding4Holder;

  /**
   * A ConstraintLayout that inflate checks between the itemBinding4 and itemBinding5 includes.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerTitleBinding itemBinding5Holder;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Holds the view found under id closeImage. The field name and the id differ, so a search for
   * ivTopImg in the layout finds nothing.
   */
  @NonNull
  public final AppCompatImageView ivTopImg;

  /**
   * Holds the view found under id shareImage, again under a field name that doesn't match the id.
   */
  @NonNull
  public final AppCompatImageView ivCtaIcon;

  /**
   * Typed ConstraintLayout here, while HeaderTextBinding looks up a LinearLayout under the same id
   * name; each binding casts to its own layout's type.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * First id checked after the root cast, so a wrong root type stops inflate before this lookup
   * runs.
   */
  @NonNull
  public final LinearLayout progressLayout;

  /**
   * Binding produced by RecyclerLayoutBinding.bind from the include with id statsBinding.
   */
  @NonNull
  public final RecyclerLayoutBinding statsBinding;

  /**
   * An app widget class; its layout element must be that class or a subclass, or the typed lookup
   * throws ClassCastException.
   */
  @NonNull
  public final UIComponentEmptyStates emptyStates;

  @NonNull
  public final ConstraintLayout listLayout;

  /**
   * Each text field from titleText through seasonText is filled from the id of the same name, and
   * inflate checks them in the order the constructor takes them.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView viewCountText;

  @NonNull
  public final AppCompatTextView likeCountText;

  @NonNull
  public final AppCompatTextView commentCountText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView categoryText;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView shareCountText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView episodeText;

  @NonNull
  public final AppCompatTextView seasonText;

  /**
   * Binding produced by PagerBinding2.bind from the include with id overlayBinding.
   */
  @NonNull
  public final PagerBinding2 overlayBinding;

  @NonNull
  public final ConstraintLayout controlsLayout;

  /**
   * Last view inflate checks; once it is found, the binding is constructed.
   */
  @NonNull
  public final UIComponentVideoPlayer2 videoPlayer;

  /**
   * Arguments are positional and many share a type, seventeen of them AppCompatTextView. A
   * reordered call still compiles but binds text to the wrong view. Keep this order matched to the
   * fields and to the call in inflate.
   */
  // Views PayWallActivityV8 reads besides the ones above; set by inflate right after the
  // constructor.
  @NonNull
  public View footerPrice;

  /**
   * Only inflate assigns this field and footerPrice, after the constructor returns. A binding made
   * with the constructor alone leaves both unset.
   */
  @NonNull
  public View timerIconView;

  /**
   * Copies each argument into the field of the same name and does nothing else: no lookup, no null
   * check, and no write to footerPrice or timerIconView.
   */
  public VideoFeedBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialCardView primaryCard, @NonNull ViewPager2 viewPager,
      @NonNull RecyclerListBinding innerBinding, @NonNull View divider,
      @NonNull MaterialCardView secondaryCard, @NonNull InputFormBinding itemBinding1Holder,
      @NonNull LottieHeaderBinding itemBinding2Holder, @NonNull SearchBinding itemBinding3Holder,
      @NonNull RecyclerWithTitleBinding itemBinding4Holder,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerTitleBinding itemBinding5Holder,
      @NonNull LinearLayout bottomLayout, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView ivTopImg, @NonNull AppCompatImageView ivCtaIcon,
      @NonNull ConstraintLayout footerLayout, @NonNull LinearLayout tagsLayout,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout progressLayout,
      @NonNull RecyclerLayoutBinding statsBinding, @NonNull UIComponentEmptyStates emptyStates,
      @NonNull ConstraintLayout listLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView authorText,
      @NonNull AppCompatTextView durationText, @NonNull AppCompatTextView viewCountText,
      @NonNull AppCompatTextView likeCountText, @NonNull AppCompatTextView commentCountText,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView ratingText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView categoryText,
      @NonNull AppCompatTextView tagText, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView shareCountText, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView episodeText, @NonNull AppCompatTextView seasonText,
      @NonNull PagerBinding2 overlayBinding, @NonNull ConstraintLayout controlsLayout,
      @NonNull UIComponentVideoPlayer2 videoPlayer) {
    this.rootLayout = rootLayout;
    this.primaryCard = primaryCard;
    this.viewPager = viewPager;
    this.innerBinding = innerBinding;
    this.divider = divider;
    this.secondaryCard = secondaryCard;
    this.itemBinding1Holder = itemBinding1Holder;
    this.itemBinding2Holder = itemBinding2Holder;
    this.itemBinding3Holder = itemBinding3Holder;
    this.itemBinding4Holder = itemBinding4Holder;
    this.contentLayout = contentLayout;
    this.itemBinding5Holder = itemBinding5Holder;
    this.bottomLayout = bottomLayout;
    this.iconImage = iconImage;
    this.ivTopImg = ivTopImg;
    this.ivCtaIcon = ivCtaIcon;
    this.footerLayout = footerLayout;
    this.tagsLayout = tagsLayout;
    this.recyclerView = recyclerView;
    this.progressLayout = progressLayout;
    this.statsBinding = statsBinding;
    this.emptyStates = emptyStates;
    this.listLayout = listLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.authorText = authorText;
    this.durationText = durationText;
    this.viewCountText = viewCountText;
    this.likeCountText = likeCountText;
    this.commentCountText = commentCountText;
    this.dateText = dateText;
    this.ratingText = ratingText;
    this.priceText = priceText;
    this.categoryText = categoryText;
    this.tagText = tagText;
    this.descriptionText = descriptionText;
    this.shareCountText = shareCountText;
    this.timeText = timeText;
    this.episodeText = episodeText;
    this.seasonText = seasonText;
    this.overlayBinding = overlayBinding;
    this.controlsLayout = controlsLayout;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Returns rootLayout, which inflate filled with the cast root; this class has no separate
   * rootView field.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent, which may be null, only serves to build the root's layout
    // params. Callers add getRoot() to a container themselves.
    View rootView = inflater.inflate(R.layout.video_feed, parent, false);
    // Required child views are looked up in order; the first missing one is reported by name.
    int id;
    // A null lookup breaks out of this labelled block, skipping the bind calls, the construction
    // and the return that follow it.
    missingId: {
      // The local's declared type is the target of the generic lookup's result. An id whose view
      // has another class throws ClassCastException at the assignment instead of producing the
      // missing-view message.
      id = R.id.primaryCard;
      MaterialCardView primaryCard = ViewBindings.findChildViewById(rootView, id);
      if (primaryCard == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      LinearLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.overlayImage;
      AppCompatImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.pagerLayout;
      ConstraintLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Includes are fetched as a plain View and null-checked first, so a missing include is
      // reported by its id before bind runs.
      id = R.id.innerBinding;
      View innerBinding = ViewBindings.findChildViewById(rootView, id);
      if (innerBinding == null) {
        break missingId;
      }
      // Only the binding object is kept; the raw include view goes no further than this call.
      RecyclerListBinding binding_innerBinding = RecyclerListBinding.bind(innerBinding);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.secondaryCard;
      MaterialCardView secondaryCard = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCard == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // itemBinding1 through itemBinding5 follow the same include pattern in turn, with
      // contentLayout checked between the fourth and fifth.
      id = R.id.itemBinding1;
      View itemBinding1 = ViewBindings.findChildViewById(rootView, id);
      if (itemBinding1 == null) {
        break missingId;
      }
      InputFormBinding binding_itemBinding1Holder = InputFormBinding.bind(itemBinding1);

      id = R.id.itemBinding2;
      View itemBinding2 = ViewBindings.findChildViewById(rootView, id);
      if (itemBinding2 == null) {
        break missingId;
      }
      LottieHeaderBinding binding_itemBinding2Holder = LottieHeaderBinding.bind(itemBinding2);

      id = R.id.itemBinding3;
      View itemBinding3 = ViewBindings.findChildViewById(rootView, id);
      if (itemBinding3 == null) {
        break missingId;
      }
      SearchBinding binding_itemBinding3Holder = SearchBinding.bind(itemBinding3);

      id = R.id.itemBinding4;
      View itemBinding4 = ViewBindings.findChildViewById(rootView, id);
      if (itemBinding4 == null) {
        break missingId;
      }
      RecyclerWithTitleBinding binding_itemBinding4Holder = RecyclerWithTitleBinding.bind(itemBinding4);

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.itemBinding5;
      View itemBinding5 = ViewBindings.findChildViewById(rootView, id);
      if (itemBinding5 == null) {
        break missingId;
      }
      RecyclerTitleBinding binding_itemBinding5Holder = RecyclerTitleBinding.bind(itemBinding5);

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The closeImage view is kept in the local ivTopImg, the name it carries into the
      // constructor and the field.
      id = R.id.closeImage;
      AppCompatImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      // Likewise the shareImage view becomes ivCtaIcon.
      id = R.id.shareImage;
      AppCompatImageView ivCtaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCtaIcon == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.menuList;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast sits mid-sequence, so a root that isn't a ConstraintLayout throws
      // ClassCastException here, before the later ids are checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // Same include pattern: the view is checked, then RecyclerLayoutBinding.bind turns it into
      // the statsBinding value.
      id = R.id.statsBinding;
      View statsBinding = ViewBindings.findChildViewById(rootView, id);
      if (statsBinding == null) {
        break missingId;
      }
      RecyclerLayoutBinding binding_statsBinding = RecyclerLayoutBinding.bind(statsBinding);

      id = R.id.emptyStates;
      UIComponentEmptyStates emptyStates = ViewBindings.findChildViewById(rootView, id);
      if (emptyStates == null) {
        break missingId;
      }

      id = R.id.listLayout;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.authorText;
      AppCompatTextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.durationText;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.viewCountText;
      AppCompatTextView viewCountText = ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      id = R.id.likeCountText;
      AppCompatTextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.commentCountText;
      AppCompatTextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.ratingText;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.moreText;
      AppCompatTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.followImage;
      AppCompatTextView followImage = ViewBindings.findChildViewById(rootView, id);
      if (followImage == null) {
        break missingId;
      }

      id = R.id.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.categoryText;
      AppCompatTextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.tagText;
      AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.unlockButton;
      AppCompatTextView unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.shareCountText;
      AppCompatTextView shareCountText = ViewBindings.findChildViewById(rootView, id);
      if (shareCountText == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.episodeText;
      AppCompatTextView episodeText = ViewBindings.findChildViewById(rootView, id);
      if (episodeText == null) {
        break missingId;
      }

      id = R.id.seasonText;
      AppCompatTextView seasonText = ViewBindings.findChildViewById(rootView, id);
      if (seasonText == null) {
        break missingId;
      }

      // The last include. PagerBinding2.bind wraps it just as the earlier includes are wrapped,
      // and the result becomes the overlayBinding argument.
      id = R.id.overlayBinding;
      View overlayBinding = ViewBindings.findChildViewById(rootView, id);
      if (overlayBinding == null) {
        break missingId;
      }
      PagerBinding2 binding_overlayBinding = PagerBinding2.bind(overlayBinding);

      id = R.id.controlsLayout;
      ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      // videoPlayer is the final lookup; once it is non-null, nothing else can break out of the
      // block.
      id = R.id.videoPlayer;
      UIComponentVideoPlayer2 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView2 goes first as
      // rootLayout, and each include is passed as its binding object, never as the raw view.
      VideoFeedBinding binding = new VideoFeedBinding(rootView2, primaryCard, viewPager, binding_innerBinding, divider,
          secondaryCard, binding_itemBinding1Holder, binding_itemBinding2Holder,
          binding_itemBinding3Holder, binding_itemBinding4Holder, contentLayout,
          binding_itemBinding5Holder, bottomLayout, iconImage, ivTopImg, ivCtaIcon, footerLayout,
          tagsLayout, recyclerView, progressLayout, binding_statsBinding, emptyStates, listLayout,
          titleText, subtitleText, authorText, durationText, viewCountText, likeCountText,
          commentCountText, dateText, ratingText, priceText, categoryText, tagText, descriptionText,
          shareCountText, timeText, episodeText, seasonText, binding_overlayBinding, controlsLayout,
          videoPlayer);
      // View.findViewById searches the root itself as well as its descendants. These results
      // bypass the missing-id check, so these two ids can never raise the NullPointerException
      // below.
      binding.footerPrice = rootView.findViewById(R.id.footerPrice);
      binding.timerIconView = rootView.findViewById(R.id.timerIconView);
      return binding;
    }
    // id still holds the value set before the failed lookup; getResourceName turns it into the
    // package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
