/*
 * Holds direct references to the views of the video_detail layout so screen code can reach them
 * without repeated lookups. The static inflate method is the entry point. It inflates the layout
 * unattached, finds each required child by id in a fixed order, passes the found views to the
 * constructor, then fills nine further fields with lookups that are not checked. If any required
 * child is absent, inflate stops at that id and throws a NullPointerException naming it, so a
 * partially filled binding is never returned. getRoot hands back the inflated ConstraintLayout
 * root, which the caller must attach to its own hierarchy.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.GradientPriceTextView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.UIComponentVideoPlayer2;

/**
 * Instances come from inflate or from any caller that can supply every view itself. The
 * constructor performs no lookups or checks, so the final fields are exactly the objects that were
 * passed in.
 */
public final class VideoDetailBinding implements ViewBinding {
  /**
   * The inflated layout root and the object getRoot returns. inflate casts it to ConstraintLayout,
   * so the layout's top element has to be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardPrimary;

  @NonNull
  public final LinearLayout linearLayoutActions;

  @NonNull
  public final MaterialCardView cardSecondary;

  @NonNull
  public final LinearLayout linearLayoutSecondary;

  /**
   * A nested binding for the included header rather than a View. It is created by
   * RecyclerTitleBinding.bind on the view found under the includedHeader id, and its own fields
   * reach the header's children.
   */
  @NonNull
  public final RecyclerTitleBinding includedHeader;

  @NonNull
  public final AppCompatImageView imageIcon1;

  @NonNull
  public final AppCompatImageView imageIcon2;

  @NonNull
  public final AppCompatImageView imageIcon3;

  @NonNull
  public final AppCompatImageView imageIcon4;

  @NonNull
  public final AppCompatImageView imageIcon5;

  @NonNull
  public final AppCompatImageView imageIcon6;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final RecyclerView recyclerSecond;

  @NonNull
  public final RecyclerView recyclerThird;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final UIComponentEmptyStates emptyStates;

  @NonNull
  public final MaterialCardView cardFooter;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Declared as the custom GradientPriceTextView, so the element behind the priceText id must be
   * that class or a subclass. Otherwise the generic lookup in inflate fails with a
   * ClassCastException at the assignment.
   */
  @NonNull
  public final GradientPriceTextView priceText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatTextView viewsText;

  @NonNull
  public final AppCompatTextView likesText;

  @NonNull
  public final AppCompatTextView sharesText;

  @NonNull
  public final AppCompatTextView commentsText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView highlightPriceText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutActions;

  @NonNull
  public final MaterialCardView cardVideo;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final View dividerThird;

  @NonNull
  public final View dividerFourth;

  @NonNull
  public final ConstraintLayout layoutContainer;

  /**
   * The last required view that inflate checks, so a binding that holds it also holds every
   * earlier required view.
   */
  @NonNull
  public final UIComponentVideoPlayer2 videoPlayer;

  // Views the paywall screens (PayWallActivityV10, PremiumFragment) read besides the ones above;
  // set by inflate right after the constructor.
  @NonNull
  public View upiCont;

  @NonNull
  public AppCompatImageView ivTopImg;

  @NonNull
  public AppCompatImageView ivLimited;

  @NonNull
  public AppCompatTextView cancelCtaText;

  /**
   * The field type decides the cast in inflate, so whatever view carries the cardAction or
   * cardBenefits id must be a MaterialCardView or a subclass, or inflate throws
   * ClassCastException.
   */
  @NonNull
  public MaterialCardView cardAction;

  @NonNull
  public MaterialCardView cardBenefits;

  @NonNull
  public AppCompatTextView durationTitleText;

  @NonNull
  public AppCompatTextView stepsTitleText;

  @NonNull
  public AppCompatTextView trialPriceText;

  /**
   * Stores the given views with no null checks and no lookups. The non-final fields below keep
   * their default null until someone assigns them, so a binding built directly through this
   * constructor has none of them.
   */
  public VideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardPrimary, @NonNull LinearLayout linearLayoutActions,
      @NonNull MaterialCardView cardSecondary, @NonNull LinearLayout linearLayoutSecondary,
      @NonNull RecyclerTitleBinding includedHeader, @NonNull AppCompatImageView imageIcon1,
      @NonNull AppCompatImageView imageIcon2, @NonNull AppCompatImageView imageIcon3,
      @NonNull AppCompatImageView imageIcon4, @NonNull AppCompatImageView imageIcon5,
      @NonNull AppCompatImageView imageIcon6, @NonNull View dividerTop,
      @NonNull NestedScrollView scrollContent, @NonNull RecyclerView recyclerFirst,
      @NonNull RecyclerView recyclerSecond, @NonNull RecyclerView recyclerThird,
      @NonNull View dividerBottom, @NonNull UIComponentEmptyStates emptyStates,
      @NonNull MaterialCardView cardFooter, @NonNull AppCompatTextView titleText,
      @NonNull GradientPriceTextView priceText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView authorText, @NonNull AppCompatTextView viewsText,
      @NonNull AppCompatTextView likesText, @NonNull AppCompatTextView sharesText,
      @NonNull AppCompatTextView commentsText, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView tagText, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView ratingText, @NonNull AppCompatTextView durationText,
      @NonNull AppCompatTextView highlightPriceText, @NonNull AppCompatTextView labelText,
      @NonNull ConstraintLayout layoutInfo, @NonNull ConstraintLayout layoutActions,
      @NonNull MaterialCardView cardVideo, @NonNull View dividerFirst, @NonNull View dividerSecond,
      @NonNull View dividerThird, @NonNull View dividerFourth,
      @NonNull ConstraintLayout layoutContainer, @NonNull UIComponentVideoPlayer2 videoPlayer) {
    this.rootView = rootView;
    this.cardPrimary = cardPrimary;
    this.linearLayoutActions = linearLayoutActions;
    this.cardSecondary = cardSecondary;
    this.linearLayoutSecondary = linearLayoutSecondary;
    this.includedHeader = includedHeader;
    this.imageIcon1 = imageIcon1;
    this.imageIcon2 = imageIcon2;
    this.imageIcon3 = imageIcon3;
    this.imageIcon4 = imageIcon4;
    this.imageIcon5 = imageIcon5;
    this.imageIcon6 = imageIcon6;
    this.dividerTop = dividerTop;
    this.scrollContent = scrollContent;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
    this.recyclerThird = recyclerThird;
    this.dividerBottom = dividerBottom;
    this.emptyStates = emptyStates;
    this.cardFooter = cardFooter;
    this.titleText = titleText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.authorText = authorText;
    this.viewsText = viewsText;
    this.likesText = likesText;
    this.sharesText = sharesText;
    this.commentsText = commentsText;
    this.dateText = dateText;
    this.tagText = tagText;
    this.descriptionText = descriptionText;
    this.ratingText = ratingText;
    this.durationText = durationText;
    this.highlightPriceText = highlightPriceText;
    this.labelText = labelText;
    this.layoutInfo = layoutInfo;
    this.layoutActions = layoutActions;
    this.cardVideo = cardVideo;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
    this.dividerFourth = dividerFourth;
    this.layoutContainer = layoutContainer;
    // Every field assigned here is final, so this constructor is the only place they can be set.
    // The non-final fields are the only ones a caller can replace later.
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout given to the constructor, which for inflate is the view
    // produced by the LayoutInflater. Callers add it to a parent or set it as screen content.
    return rootView;
  }

  /**
   * parent may be null. Because attachToRoot is false, parent only supplies layout parameters for
   * the root, and the caller must add getRoot to a hierarchy itself. Throws NullPointerException
   * when a required id is absent, or ClassCastException when a view has an unexpected class.
   */
  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false means the return value is the layout's own root rather than parent, which is
    // what allows the later cast to ConstraintLayout.
    View rootView = inflater.inflate(R.layout.video_detail, parent, false);
    // Every required child is looked up in turn; the first one missing ends the block
    int id;
    // id is declared outside the labeled block and reassigned before every lookup. When a break
    // leaves the block, id still holds the id that was not found, and the code after the block
    // relies on that to build its error message.
    missingId: {
      // Each lookup searches the views under rootView. A view with a matching id but a different
      // class than the local variable's type fails with ClassCastException at the assignment, not
      // with the missing-view exception.
      id = R.id.cardPrimary;
      MaterialCardView cardPrimary = ViewBindings.findChildViewById(rootView, id);
      if (cardPrimary == null) {
        break missingId;
      }

      id = R.id.linearLayoutActions;
      LinearLayout linearLayoutActions = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutActions == null) {
        break missingId;
      }

      id = R.id.cardSecondary;
      MaterialCardView cardSecondary = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondary == null) {
        break missingId;
      }

      id = R.id.linearLayoutSecondary1;
      LinearLayout linearLayoutSecondary1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecondary1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutSecondary;
      LinearLayout linearLayoutSecondary = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecondary == null) {
        break missingId;
      }

      id = R.id.includedHeader;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // bind is reached only after the null check above, so it is never given null. Any exception
      // thrown inside bind leaves inflate unchanged, because nothing here catches it.
      RecyclerTitleBinding bindingIncludedHeader = RecyclerTitleBinding.bind(includedHeader);

      id = R.id.linearLayoutBelowHeader;
      ConstraintLayout linearLayoutBelowHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBelowHeader == null) {
        break missingId;
      }

      id = R.id.linearLayoutBelowLinearLayoutActions;
      ConstraintLayout linearLayoutBelowLinearLayoutActions = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBelowLinearLayoutActions == null) {
        break missingId;
      }

      id = R.id.imageIcon1;
      AppCompatImageView imageIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon1 == null) {
        break missingId;
      }

      id = R.id.imageIcon2;
      AppCompatImageView imageIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon2 == null) {
        break missingId;
      }

      id = R.id.imageIcon3;
      AppCompatImageView imageIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon3 == null) {
        break missingId;
      }

      id = R.id.imageIcon4;
      AppCompatImageView imageIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon4 == null) {
        break missingId;
      }

      id = R.id.imageIcon5;
      AppCompatImageView imageIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon5 == null) {
        break missingId;
      }

      id = R.id.imageIcon5_1;
      AppCompatImageView imageIcon5_1 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon5_1 == null) {
        break missingId;
      }

      id = R.id.imageIcon6;
      AppCompatImageView imageIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon6 == null) {
        break missingId;
      }

      id = R.id.linearLayoutBelowRecyclerFirst;
      ConstraintLayout linearLayoutBelowRecyclerFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBelowRecyclerFirst == null) {
        break missingId;
      }

      id = R.id.linearLayoutBelowRecyclerSecond;
      ConstraintLayout linearLayoutBelowRecyclerSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBelowRecyclerSecond == null) {
        break missingId;
      }

      // Dividers are fetched as plain View, so any view class is accepted for these ids and only
      // their presence is checked.
      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.linearLayoutBelowScrollContent;
      ConstraintLayout linearLayoutBelowScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBelowScrollContent == null) {
        break missingId;
      }

      id = R.id.linearLayoutBelowLinearLayoutBelowScrollContent;
      ConstraintLayout linearLayoutBelowLinearLayoutBelowScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBelowLinearLayoutBelowScrollContent == null) {
        break missingId;
      }

      // This class sets no adapter or layout manager on the three RecyclerViews. Any such setup
      // comes from the layout attributes or from the caller after inflate returns.
      id = R.id.recyclerFirst;
      RecyclerView recyclerFirst = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFirst == null) {
        break missingId;
      }

      id = R.id.recyclerSecond;
      RecyclerView recyclerSecond = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSecond == null) {
        break missingId;
      }

      id = R.id.recyclerThird;
      RecyclerView recyclerThird = ViewBindings.findChildViewById(rootView, id);
      if (recyclerThird == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.emptyStates;
      UIComponentEmptyStates emptyStates = ViewBindings.findChildViewById(rootView, id);
      if (emptyStates == null) {
        break missingId;
      }

      id = R.id.cardFooter;
      MaterialCardView cardFooter = ViewBindings.findChildViewById(rootView, id);
      if (cardFooter == null) {
        break missingId;
      }

      id = R.id.linearLayoutBelowCardFooter;
      GradientPriceTextView linearLayoutBelowCardFooter = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBelowCardFooter == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.priceText;
      GradientPriceTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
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

      id = R.id.viewsText;
      AppCompatTextView viewsText = ViewBindings.findChildViewById(rootView, id);
      if (viewsText == null) {
        break missingId;
      }

      id = R.id.likesText;
      AppCompatTextView likesText = ViewBindings.findChildViewById(rootView, id);
      if (likesText == null) {
        break missingId;
      }

      id = R.id.sharesText;
      AppCompatTextView sharesText = ViewBindings.findChildViewById(rootView, id);
      if (sharesText == null) {
        break missingId;
      }

      id = R.id.commentsText;
      AppCompatTextView commentsText = ViewBindings.findChildViewById(rootView, id);
      if (commentsText == null) {
        break missingId;
      }

      id = R.id.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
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

      id = R.id.linearLayoutBelowDescription;
      AppCompatTextView linearLayoutBelowDescription = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBelowDescription == null) {
        break missingId;
      }

      id = R.id.ratingText;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.linearLayoutBelowRatingText;
      AppCompatTextView linearLayoutBelowRatingText = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBelowRatingText == null) {
        break missingId;
      }

      id = R.id.linearLayoutBelowLinearLayoutBelowRatingText;
      AppCompatTextView linearLayoutBelowLinearLayoutBelowRatingText = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBelowLinearLayoutBelowRatingText == null) {
        break missingId;
      }

      id = R.id.durationText;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.highlightPriceText;
      AppCompatTextView highlightPriceText = ViewBindings.findChildViewById(rootView, id);
      if (highlightPriceText == null) {
        break missingId;
      }

      id = R.id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      ConstraintLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.cardVideo;
      MaterialCardView cardVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardVideo == null) {
        break missingId;
      }

      id = R.id.dividerFirst;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.dividerSecond;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.dividerThird;
      View dividerThird = ViewBindings.findChildViewById(rootView, id);
      if (dividerThird == null) {
        break missingId;
      }

      id = R.id.dividerFourth;
      View dividerFourth = ViewBindings.findChildViewById(rootView, id);
      if (dividerFourth == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // This is the last required lookup, so reaching the constructor call below means every id
      // from cardPrimary onward was found.
      id = R.id.videoPlayer;
      UIComponentVideoPlayer2 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast has no instanceof guard. A layout whose root is not a ConstraintLayout passes all
      // the child lookups and then throws ClassCastException here. For example, if only the root
      // element were a FrameLayout, every lookup would succeed and this line would throw.
      VideoDetailBinding binding = new VideoDetailBinding((ConstraintLayout) rootView, cardPrimary, linearLayoutActions,
          cardSecondary, linearLayoutSecondary, bindingIncludedHeader, imageIcon1, imageIcon2,
          imageIcon3, imageIcon4, imageIcon5, imageIcon6, dividerTop, scrollContent, recyclerFirst,
          recyclerSecond, recyclerThird, dividerBottom, emptyStates, cardFooter, titleText,
          priceText, subtitleText, authorText, viewsText, likesText, sharesText, commentsText,
          dateText, tagText, descriptionText, ratingText, durationText, highlightPriceText,
          labelText, layoutInfo, layoutActions, cardVideo, dividerFirst, dividerSecond,
          dividerThird, dividerFourth, layoutContainer, videoPlayer);
      // These nine lookups call findViewById directly with no missing check, so inflate succeeds
      // whether or not the layout has these ids. For an absent id, findViewById returns null, so
      // code reading upiCont or the fields below can get null.
      binding.upiCont = rootView.findViewById(R.id.upiCont);
      binding.ivTopImg = rootView.findViewById(R.id.ivTopImg);
      binding.ivLimited = rootView.findViewById(R.id.ivLimited);
      // The target type comes from each field. For example, a view under the cancelCtaText id must
      // be an AppCompatTextView or a subclass, or this assignment throws ClassCastException.
      binding.cancelCtaText = rootView.findViewById(R.id.cancelCtaText);
      binding.cardAction = rootView.findViewById(R.id.cardAction);
      binding.cardBenefits = rootView.findViewById(R.id.cardBenefits);
      binding.durationTitleText = rootView.findViewById(R.id.durationTitleText);
      binding.stepsTitleText = rootView.findViewById(R.id.stepsTitleText);
      binding.trialPriceText = rootView.findViewById(R.id.trialPriceText);
      // Reached only when every required lookup succeeded, so all final fields of the returned
      // binding are non-null.
      return binding;
    }
    // Reached only through a break, with id still holding the id that failed. getResourceName
    // turns it into the full package:type/entry name. Example: if cardPrimary is found but
    // linearLayoutActions is not, id equals R.id.linearLayoutActions and the name ends in
    // id/linearLayoutActions.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned when this throws. The inflated hierarchy is left unattached, because
    // inflate passed false, so nothing on screen holds the partly looked-up views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
