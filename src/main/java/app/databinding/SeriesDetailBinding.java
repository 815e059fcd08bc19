/*
 * Holds direct references to the forty-seven child views of one series_detail layout instance plus
 * its ConstraintLayout root. inflate produces the tree and always delegates to bind. bind walks
 * the ids in a fixed order inside one labeled block and leaves the block at the first missing
 * view, so construction happens only when every lookup succeeded. The id of the last attempted
 * lookup survives the block and feeds the single NullPointerException thrown after it. Fields are
 * final, so an instance keeps pointing at the views found at bind time even if the hierarchy
 * changes later.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.UIComponentErrorStates;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout series_detail. */
public final class SeriesDetailBinding implements ViewBinding {
  /**
   * Same reference bind received; the cast there requires the series_detail top element to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stored as plain View, like many fields here; only the fields with concrete types, such as
   * AppCompatTextView or RecyclerView, expose widget APIs without a cast.
   */
  @NonNull
  public final View actionButton;

  @NonNull
  public final View addVideoFab;

  /**
   * The concrete type comes from the generic lookup: a view with this id that is not an
   * AppBarLayout makes bind throw ClassCastException, not the missing-view NullPointerException.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View backBtn;

  /**
   * AppCompatTextView like unlockBtn, so text can be set directly; the two are separate ids and
   * both must exist.
   */
  @NonNull
  public final AppCompatTextView buyBtn;

  @NonNull
  public final View cancelReorderIv;

  @NonNull
  public final View changesRequiredTv;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final View contentView;

  @NonNull
  public final AppCompatTextView creatorTv;

  @NonNull
  public final View editIv;

  @NonNull
  public final View editSeriesTv;

  /**
   * emptyStates and errorStates are project widget classes, found by the same lookup as the
   * library views and subject to the same cast at assignment.
   */
  @NonNull
  public final UIComponentEmptyStates emptyStates;

  @NonNull
  public final UIComponentErrorStates errorStates;

  @NonNull
  public final View followBtn;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final View ivImageBlur;

  /**
   * Held as View here, while SeriesDialogBinding holds its progress_bar as ProgressBar; the same
   * id constant resolves to whatever view each layout defines under its own root.
   */
  @NonNull
  public final View progressBar;

  /**
   * One of three RecyclerView fields, with tagsRv and unitsRv; each is found by its own id, so an
   * adapter set on the wrong field fills a different list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View reorderIv;

  @NonNull
  public final View saveOrderButton;

  @NonNull
  public final AppCompatImageView seriesImageIv;

  @NonNull
  public final AppCompatTextView seriesSubtitleTv;

  @NonNull
  public final AppCompatTextView seriesTitleTv;

  @NonNull
  public final View startBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView tagsRv;

  /**
   * The androidx.appcompat Toolbar, not android.widget.Toolbar; the view with this id must be that
   * class for the lookup cast to pass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final View tvTags;

  @NonNull
  public final AppCompatTextView tvTopics;

  @NonNull
  public final RecyclerView unitsRv;

  @NonNull
  public final AppCompatTextView unlockBtn;

  @NonNull
  public final AppCompatTextView videoCountTv;

  @NonNull
  public final AppCompatTextView unitsToggleTv;

  /**
   * error_layout is a separate id from error_states above; bind requires both.
   */
  @NonNull
  public final View errorLayout;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View reorderHeader;

  @NonNull
  public final View reorderFooter;

  @NonNull
  public final View seriesHeader;

  @NonNull
  public final View actionsLayout;

  @NonNull
  public final View bottomLayout;

  @NonNull
  public final View savingProgress;

  /**
   * Last in both the field list and the lookup order, so a layout lacking only this view passes
   * every earlier check before bind throws.
   */
  @NonNull
  public final FloatingActionButton scrollToTopFab;

  /**
   * Forty-eight positional parameters, many sharing View or AppCompatTextView; swapping two of the
   * same type still compiles, so the argument order in bind must track this list.
   */
  public SeriesDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View actionButton, @NonNull View addVideoFab, @NonNull AppBarLayout appBarLayout, @NonNull View backBtn, @NonNull AppCompatTextView buyBtn, @NonNull View cancelReorderIv, @NonNull View changesRequiredTv, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull View contentView, @NonNull AppCompatTextView creatorTv, @NonNull View editIv, @NonNull View editSeriesTv, @NonNull UIComponentEmptyStates emptyStates, @NonNull UIComponentErrorStates errorStates, @NonNull View followBtn, @NonNull AppCompatImageView ivBookmark, @NonNull View ivImageBlur, @NonNull View progressBar, @NonNull RecyclerView recyclerView, @NonNull View reorderIv, @NonNull View saveOrderButton, @NonNull AppCompatImageView seriesImageIv, @NonNull AppCompatTextView seriesSubtitleTv, @NonNull AppCompatTextView seriesTitleTv, @NonNull View startBtn, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView tagsRv, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvSubtitle, @NonNull View tvTags, @NonNull AppCompatTextView tvTopics, @NonNull RecyclerView unitsRv, @NonNull AppCompatTextView unlockBtn, @NonNull AppCompatTextView videoCountTv, @NonNull AppCompatTextView unitsToggleTv, @NonNull View errorLayout, @NonNull View contentLayout, @NonNull View reorderHeader, @NonNull View reorderFooter, @NonNull View seriesHeader, @NonNull View actionsLayout, @NonNull View bottomLayout, @NonNull View savingProgress, @NonNull FloatingActionButton scrollToTopFab) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addVideoFab = addVideoFab;
    this.appBarLayout = appBarLayout;
    this.backBtn = backBtn;
    this.buyBtn = buyBtn;
    this.cancelReorderIv = cancelReorderIv;
    this.changesRequiredTv = changesRequiredTv;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentView = contentView;
    this.creatorTv = creatorTv;
    this.editIv = editIv;
    this.editSeriesTv = editSeriesTv;
    this.emptyStates = emptyStates;
    this.errorStates = errorStates;
    this.followBtn = followBtn;
    this.ivBookmark = ivBookmark;
    this.ivImageBlur = ivImageBlur;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.reorderIv = reorderIv;
    this.saveOrderButton = saveOrderButton;
    this.seriesImageIv = seriesImageIv;
    this.seriesSubtitleTv = seriesSubtitleTv;
    this.seriesTitleTv = seriesTitleTv;
    this.startBtn = startBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tagsRv = tagsRv;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvInfo = tvInfo;
    this.tvSubtitle = tvSubtitle;
    this.tvTags = tvTags;
    this.tvTopics = tvTopics;
    this.unitsRv = unitsRv;
    this.unlockBtn = unlockBtn;
    this.videoCountTv = videoCountTv;
    this.unitsToggleTv = unitsToggleTv;
    this.errorLayout = errorLayout;
    this.contentLayout = contentLayout;
    this.reorderHeader = reorderHeader;
    this.reorderFooter = reorderFooter;
    this.seriesHeader = seriesHeader;
    this.actionsLayout = actionsLayout;
    this.bottomLayout = bottomLayout;
    this.savingProgress = savingProgress;
    this.scrollToTopFab = scrollToTopFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: null parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root; with true it would return parent instead, and bind
    // would treat parent as the root.
    View root = inflater.inflate(R.layout.series_detail, parent, false);
    // The caller's parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesDetailBinding bind(@NonNull View rootView) {
    // Declared before the block so it still holds the failing id after a break; each step writes
    // it before its own lookup.
    int id;
    // Labeled block: any break jumps past the return below to the throw, giving one exit for every
    // missing view.
    missingId: {
      // Example: if action_button is found but add_video_fab is not, id was set to
      // R.id.add_video_fab before that lookup, the break fires, and the message names
      // add_video_fab.
      id = R.id.action_button;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.add_video_fab;
      View addVideoFab = ViewBindings.findChildViewById(rootView, id);
      if (addVideoFab == null) {
        break missingId;
      }
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.back_btn;
      View backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }
      id = R.id.buy_btn;
      AppCompatTextView buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }
      id = R.id.cancel_reorder_iv;
      View cancelReorderIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelReorderIv == null) {
        break missingId;
      }
      id = R.id.changes_required_tv;
      View changesRequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (changesRequiredTv == null) {
        break missingId;
      }
      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }
      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.creator_tv;
      AppCompatTextView creatorTv = ViewBindings.findChildViewById(rootView, id);
      if (creatorTv == null) {
        break missingId;
      }
      id = R.id.edit_iv;
      View editIv = ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }
      id = R.id.edit_series_tv;
      View editSeriesTv = ViewBindings.findChildViewById(rootView, id);
      if (editSeriesTv == null) {
        break missingId;
      }
      id = R.id.empty_states;
      UIComponentEmptyStates emptyStates = ViewBindings.findChildViewById(rootView, id);
      if (emptyStates == null) {
        break missingId;
      }
      id = R.id.error_states;
      UIComponentErrorStates errorStates = ViewBindings.findChildViewById(rootView, id);
      if (errorStates == null) {
        break missingId;
      }
      id = R.id.follow_btn;
      View followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }
      id = R.id.iv_bookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }
      id = R.id.iv_image_blur;
      View ivImageBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBlur == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      // recycler_view is an id constant shared with SeriesDialogBinding; each binding searches
      // only under its own root.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.reorder_iv;
      View reorderIv = ViewBindings.findChildViewById(rootView, id);
      if (reorderIv == null) {
        break missingId;
      }
      id = R.id.save_order_button;
      View saveOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (saveOrderButton == null) {
        break missingId;
      }
      id = R.id.series_image_iv;
      AppCompatImageView seriesImageIv = ViewBindings.findChildViewById(rootView, id);
      if (seriesImageIv == null) {
        break missingId;
      }
      id = R.id.series_subtitle_tv;
      AppCompatTextView seriesSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesSubtitleTv == null) {
        break missingId;
      }
      id = R.id.series_title_tv;
      AppCompatTextView seriesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitleTv == null) {
        break missingId;
      }
      id = R.id.start_btn;
      View startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.tags_rv;
      RecyclerView tagsRv = ViewBindings.findChildViewById(rootView, id);
      if (tagsRv == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // Sits after tags_rv and before tv_description; a layout missing several views reports
      // whichever comes first in this written sequence.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }
      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }
      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }
      id = R.id.tv_tags;
      View tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }
      id = R.id.tv_topics;
      AppCompatTextView tvTopics = ViewBindings.findChildViewById(rootView, id);
      if (tvTopics == null) {
        break missingId;
      }
      id = R.id.units_rv;
      RecyclerView unitsRv = ViewBindings.findChildViewById(rootView, id);
      if (unitsRv == null) {
        break missingId;
      }
      id = R.id.unlock_btn;
      AppCompatTextView unlockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unlockBtn == null) {
        break missingId;
      }
      id = R.id.video_count_tv;
      AppCompatTextView videoCountTv = ViewBindings.findChildViewById(rootView, id);
      if (videoCountTv == null) {
        break missingId;
      }
      // From here on the lookups no longer follow alphabetical id order; the error still names the
      // first missing id in the order written.
      id = R.id.units_toggle_tv;
      AppCompatTextView unitsToggleTv = ViewBindings.findChildViewById(rootView, id);
      if (unitsToggleTv == null) {
        break missingId;
      }
      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.reorder_header;
      View reorderHeader = ViewBindings.findChildViewById(rootView, id);
      if (reorderHeader == null) {
        break missingId;
      }
      id = R.id.reorder_footer;
      View reorderFooter = ViewBindings.findChildViewById(rootView, id);
      if (reorderFooter == null) {
        break missingId;
      }
      id = R.id.series_header;
      View seriesHeader = ViewBindings.findChildViewById(rootView, id);
      if (seriesHeader == null) {
        break missingId;
      }
      id = R.id.actions_layout;
      View actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }
      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      id = R.id.saving_progress;
      View savingProgress = ViewBindings.findChildViewById(rootView, id);
      if (savingProgress == null) {
        break missingId;
      }
      // Final lookup; getting past it means all forty-seven views exist.
      id = R.id.scroll_to_top_fab;
      FloatingActionButton scrollToTopFab = ViewBindings.findChildViewById(rootView, id);
      if (scrollToTopFab == null) {
        break missingId;
      }
      // The only exit that returns. The cast of rootView happens here, after all lookups, so a
      // root that is not a ConstraintLayout fails only once every child was found.
      return new SeriesDetailBinding((ConstraintLayout) rootView, actionButton, addVideoFab, appBarLayout, backBtn, buyBtn, cancelReorderIv, changesRequiredTv, collapsingToolbarLayout, contentView, creatorTv, editIv, editSeriesTv, emptyStates, errorStates, followBtn, ivBookmark, ivImageBlur, progressBar, recyclerView, reorderIv, saveOrderButton, seriesImageIv, seriesSubtitleTv, seriesTitleTv, startBtn, swipeRefreshLayout, tagsRv, toolbar, tvDescription, tvDuration, tvInfo, tvSubtitle, tvTags, tvTopics, unitsRv, unlockBtn, videoCountTv, unitsToggleTv, errorLayout, contentLayout, reorderHeader, reorderFooter, seriesHeader, actionsLayout, bottomLayout, savingProgress, scrollToTopFab);
    }
    // Reached only through a break. The String reuses the label's name, which Java allows because
    // labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the package:type/entry form, so the text matches what the + form in
    // the smaller bindings produces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
