/*
 * Holds typed references to the views of the fragment_show_detail layout. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up each required id in a fixed
 * order inside a labelled block: it returns a new binding from inside the block when all are
 * found, and falls out of the block to throw when one is absent. The root field and the
 * constructor are public here, so callers can also assemble an instance from views they already
 * hold.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of layout fragment_show_detail. */
public final class FragmentShowDetailBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot, so both paths reach the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View collapsedHeader;

  /**
   * Held as plain View, like collapsedHeader and the other View fields: any widget class under
   * this id passes the lookup, but callers must cast to reach widget-specific methods.
   */
  @NonNull
  public final View ctaCont;

  @NonNull
  public final View expandedHeader;

  /**
   * Typed to the app's CustomRecyclerView, so the view under recycler_view must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException. The same rule applies to
   * shimmerPlaceholder and its UIComponentEmptyStates type.
   */
  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View backCard;

  @NonNull
  public final View btnShareShow;

  @NonNull
  public final View followShowLayout;

  @NonNull
  public final UIComponentEmptyStates shimmerPlaceholder;

  @NonNull
  public final AppCompatImageView showImg;

  @NonNull
  public final AppCompatTextView tvShowName;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  @NonNull
  public final AppCompatTextView showFollowers;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView episodeCount;

  @NonNull
  public final AppCompatTextView actionFollowShow;

  @NonNull
  public final View planLayout;

  @NonNull
  public final AppCompatTextView tvBtnStart;

  @NonNull
  public final AppCompatTextView tvFreeTrial;

  public FragmentShowDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View collapsedHeader, @NonNull View ctaCont, @NonNull View expandedHeader, @NonNull CustomRecyclerView recyclerView, @NonNull AppBarLayout appBar, @NonNull View backCard, @NonNull View btnShareShow, @NonNull View followShowLayout, @NonNull UIComponentEmptyStates shimmerPlaceholder, @NonNull AppCompatImageView showImg, @NonNull AppCompatTextView tvShowName, @NonNull AppCompatTextView tvToolbarTitle, @NonNull AppCompatTextView showFollowers, @NonNull View divider, @NonNull AppCompatTextView episodeCount, @NonNull AppCompatTextView actionFollowShow, @NonNull View planLayout, @NonNull AppCompatTextView tvBtnStart, @NonNull AppCompatTextView tvFreeTrial) {
    this.rootView = rootView;
    this.collapsedHeader = collapsedHeader;
    this.ctaCont = ctaCont;
    this.expandedHeader = expandedHeader;
    this.recyclerView = recyclerView;
    this.appBar = appBar;
    this.backCard = backCard;
    this.btnShareShow = btnShareShow;
    this.followShowLayout = followShowLayout;
    this.shimmerPlaceholder = shimmerPlaceholder;
    this.showImg = showImg;
    this.tvShowName = tvShowName;
    this.tvToolbarTitle = tvToolbarTitle;
    this.showFollowers = showFollowers;
    this.divider = divider;
    this.episodeCount = episodeCount;
    this.actionFollowShow = actionFollowShow;
    this.planLayout = planLayout;
    this.tvBtnStart = tvBtnStart;
    this.tvFreeTrial = tvFreeTrial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ width and height attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so bind runs on the returned root; passing parent
    // still gives the root LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.fragment_show_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowDetailBinding bind(@NonNull View rootView) {
    // Declared before the block so that its value survives the break. It always holds the id of
    // the lookup that just ran, which on failure is the missing one.
    int id;
    // Each break jumps past the return at the end of the block to the throw below, so that code
    // runs only when a lookup came back null. For example, if collapsed_header and cta_cont are
    // found but expanded_header is not, id equals R.id.expanded_header and the remaining sixteen
    // lookups never run.
    missingId: {
      id = R.id.collapsed_header;
      View collapsedHeader = ViewBindings.findChildViewById(rootView, id);
      if (collapsedHeader == null) {
        break missingId;
      }
      id = R.id.cta_cont;
      View ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }
      id = R.id.expanded_header;
      View expandedHeader = ViewBindings.findChildViewById(rootView, id);
      if (expandedHeader == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.back_card;
      View backCard = ViewBindings.findChildViewById(rootView, id);
      if (backCard == null) {
        break missingId;
      }
      id = R.id.btn_share_show;
      View btnShareShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShareShow == null) {
        break missingId;
      }
      id = R.id.follow_show_layout;
      View followShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (followShowLayout == null) {
        break missingId;
      }
      id = R.id.shimmer_placeholder;
      UIComponentEmptyStates shimmerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPlaceholder == null) {
        break missingId;
      }
      id = R.id.show_img;
      AppCompatImageView showImg = ViewBindings.findChildViewById(rootView, id);
      if (showImg == null) {
        break missingId;
      }
      id = R.id.tv_show_name;
      AppCompatTextView tvShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowName == null) {
        break missingId;
      }
      id = R.id.tv_toolbar_title;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }
      id = R.id.show_followers;
      AppCompatTextView showFollowers = ViewBindings.findChildViewById(rootView, id);
      if (showFollowers == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.episode_count;
      AppCompatTextView episodeCount = ViewBindings.findChildViewById(rootView, id);
      if (episodeCount == null) {
        break missingId;
      }
      id = R.id.action_follow_show;
      AppCompatTextView actionFollowShow = ViewBindings.findChildViewById(rootView, id);
      if (actionFollowShow == null) {
        break missingId;
      }
      id = R.id.plan_layout;
      View planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }
      id = R.id.tv_btn_start;
      AppCompatTextView tvBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnStart == null) {
        break missingId;
      }
      id = R.id.tv_free_trial;
      AppCompatTextView tvFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrial == null) {
        break missingId;
      }
      // Reached only after all nineteen lookups succeeded. The cast requires the layout root to be
      // a ConstraintLayout, or it throws ClassCastException.
      return new FragmentShowDetailBinding((ConstraintLayout) rootView, collapsedHeader, ctaCont, expandedHeader, recyclerView, appBar, backCard, btnShareShow, followShowLayout, shimmerPlaceholder, showImg, tvShowName, tvToolbarTitle, showFollowers, divider, episodeCount, actionFollowShow, planLayout, tvBtnStart, tvFreeTrial);
    }
    // Converts the integer id into its package:type/entry resource name for the message;
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException at bind time, before any binding
    // exists, rather than later when a caller touches the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
