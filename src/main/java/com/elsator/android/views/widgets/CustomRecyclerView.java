/*
 * Logs an item_viewed analytics event for each item of this list whose elsator_landscape_container
 * is at least 96 percent inside the list's visible area. setAdapter keeps its own reference to the
 * adapter and attaches one CustomRecyclerScrollListener. onDraw runs trackVisibleItems once and
 * then sets impressionsTracked, so later draws skip tracking until reload() clears the flag.
 * trackVisibleItems walks the LinearLayoutManager's visible range, fetches each item through
 * whichever known adapter type is set, and tests its view with isViewVisible; sourceScreen,
 * sourceSection and sectionIndex label the events.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking.AnalyticsLogger;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.data.model.PremiumQnA;
import com.elsator.android.data.model.Series;
import com.elsator.android.data.model.User;
import com.elsator.android.views.commonAdapter.BaseListAdapter;
import com.elsator.android.views.commonAdapter.CreatorAdapter;
import com.elsator.android.views.commonAdapter.LiveSeriesAdapter;
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter;
import com.elsator.android.views.commonAdapter.SeriesAdapter;
import com.elsator.android.views.commonAdapter.SeriesAdapter2;
import com.elsator.android.views.commonAdapter.SeriesAdapter4;
import com.elsator.android.views.commonAdapter.SeriesAdapter5;
import com.elsator.android.views.commonAdapter.SeriesAdapter6;
import com.elsator.android.views.commonAdapter.SeriesGridAdapter;
import com.elsator.android.views.commonAdapter.SeriesListAdapter;
import com.elsator.android.views.commonAdapter.SeriesListAdapter2;
import com.elsator.android.views.commonAdapter.SeriesProgressAdapter;
import com.elsator.android.views.commonAdapter.SeriesTypeAdapter;

public class CustomRecyclerView extends RecyclerView {

    /**
     * Minimum percentage, on a 0 to 100 scale, of an item container's area that must overlap this
     * list's visible rectangle; isViewVisible compares with >=, so exactly 96 counts.
     */
    public final float visibilityThreshold = 96f; // 96%
    private RecyclerView.Adapter adapter; // private: Kotlin's `list.adapter = x` must reach setAdapter, not this copy
    /**
     * False until the first tracking pass from onDraw finishes; while it is true, onDraw skips
     * tracking. Only reload() sets it back to false, and setAdapter leaves it alone, so a new
     * adapter's items are not logged until reload() is called.
     */
    public boolean impressionsTracked = false;
    /**
     * Sent as source_screen on every event; stays empty unless the layout attribute or
     * setSourceScreen supplies a value.
     */
    public String sourceScreen = "";
    /**
     * Sent as source_section on the series and creator events; the FAQ event leaves it out.
     */
    public String sourceSection = "";
    /**
     * Sent as section_index on every event; -1 is what goes out when no caller has set it.
     */
    public int sectionIndex = -1;

    /**
     * Built on the first setAdapter and reused after that, so removeOnScrollListener finds the
     * same instance on later calls.
     */
    private RecyclerView.OnScrollListener trackingScrollListener;

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only index 0 of the CustomRecyclerView styleable is read; when that attribute is absent,
        // sourceScreen keeps its empty default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerView);
        if (typedArray.hasValue(0)) {
            sourceScreen = typedArray.getString(0);
        }
        // recycle hands the TypedArray back to the framework, so it must come after the last read.
        typedArray.recycle();
    }

    /**
     * Works out what share of the view's on-screen rectangle overlaps this list's global visible
     * rectangle and reports whether that share reaches visibilityThreshold. Example: a 200 by 100
     * view with its top 4 rows clipped overlaps 200 by 96, which is 19200 of 20000 or 96 percent,
     * so the result is true; with 5 rows clipped it is 95 percent, so false. A null view returns
     * false at once.
     */
    public final boolean isViewVisible(View view) {

        if (view == null) return false;

        Rect visibleRect = new Rect();
        // Fills visibleRect with the part of this list that is visible in global coordinates; the
        // call's boolean result is not used.
        getGlobalVisibleRect(visibleRect);

        // Screen position of the view
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int viewLeft = location[0];
        int viewTop = location[1];
        int viewRight = location[0] + view.getWidth();
        int viewBottom = location[1] + view.getHeight();
        Rect viewRect = new Rect(viewLeft, viewTop, viewRight, viewBottom);

        // Width times height is computed in int arithmetic and only then widened to float.
        float viewArea = (viewRect.right - viewRect.left) * (viewRect.bottom - viewRect.top);
        // Overlap width times overlap height, each clamped at 0 so rectangles that don't meet give
        // 0 rather than a negative product; e.g. a view spanning x 0 to 200 against a visible span
        // of x 50 to 300 overlaps 150 wide.
        float intersectedArea = (float) Math.max(0, Math.min(viewRect.right, visibleRect.right) - Math.max(viewRect.left, visibleRect.left)) *
                Math.max(0, Math.min(viewRect.bottom, visibleRect.bottom) - Math.max(viewRect.top, visibleRect.top));

        // When the view has zero width or height, both areas are 0 and the division gives NaN; the
        // comparison below is then false, so such a view never counts as visible.
        float visibilityPercentage = (intersectedArea / viewArea) * 100;

        // Visible when at least visibilityThreshold percent of the view lies inside this list
        return visibilityPercentage >= visibilityThreshold;
    }

    /**
     * For each adapter position the layout manager reports as visible, fetches the item from the
     * adapter, finds its holder's elsator_landscape_container and logs an item_viewed event when
     * isViewVisible accepts it. Which fields go into the event depends on the adapter type and the
     * item's class. The outer try catches every exception, so a failure at one position ends the
     * whole pass without logging the positions after it. Such failures include a layout manager
     * that is not a LinearLayoutManager and a position with no attached holder.
     */
    public final void trackVisibleItems() {
        try {
            int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION, which is -1, when
            // nothing is laid out, so the loop runs only when at least one item is on screen;
            // first and last are both inclusive.
            if (first >= 0) {
                for (int i = first; i<=last; i++) {
                    // The casts below assume each holder found by adapter position is a
                    // BaseListAdapter.BindingViewHolder with a binding.
                    RecyclerView.ViewHolder holderView = CustomRecyclerView.this.findViewHolderForAdapterPosition(i);
                    // The instanceof chain is tested in this order, so an adapter that is an
                    // instance of more than one listed type takes the first matching branch; an
                    // adapter of none of these types, or a null adapter, logs nothing.
                    if (adapter instanceof SeriesTypeAdapter) {
                        // The loop index serves both as the adapter position for the holder lookup
                        // and as the index passed to getItem.
                        Object o = ((SeriesTypeAdapter) adapter).getItem(i);

                        // Items of other classes in the same list are skipped, and the holder is
                        // cast only after the item is known to be a Series.
                        if (o instanceof Series) {
                            BaseListAdapter.BindingViewHolder bindingViewHolder = (BaseListAdapter.BindingViewHolder) holderView;
                            // Visibility is measured on the item's elsator_landscape_container. An
                            // item whose layout lacks that id is never logged.
                            ConstraintLayout constraintLayout = bindingViewHolder.binding.getRoot().findViewById(R.id.elsator_landscape_container);
                            MaterialCardView materialCardView = bindingViewHolder.binding.getRoot().findViewById(R.id.layout_root);
                            if (constraintLayout != null && isViewVisible(constraintLayout)) {
                                Series item = ((Series) o);
                                AnalyticsLogger.EventBundle event = AnalyticsLogger.newEvent("item_viewed");
                                event.putParam("series_id", item.getId());
                                event.putParam("series_slug", item.getSlug());
                                event.putParam("series_title", item.getTitle());
                                // meta is sent only from this branch; the other series branches
                                // share the remaining fields.
                                event.putParam("meta", item.getMeta());
                                event.putParam("is_curated_series", item.isCuratedSeries());
                                event.putParam("source_screen", sourceScreen);
                                event.putParam("source_section", sourceSection);
                                // index is the adapter position i, so the same item reports a
                                // different index once items before it are inserted or removed.
                                event.putParam("index", i);
                                event.putParam("section_index", sectionIndex);
                                event.putParam("type", "series");
                                // Nothing here records which items were already logged, so each
                                // pass logs every qualifying item again.
                                event.log();
                            }
                        }
                    } else if (adapter instanceof SeriesAdapter5) {
                        // Same series event as the branch above, without meta.
                        Object o = ((SeriesAdapter5) adapter).getItem(i);

                        if (o instanceof Series) {
                            BaseListAdapter.BindingViewHolder bindingViewHolder = (BaseListAdapter.BindingViewHolder) holderView;
                            ConstraintLayout constraintLayout = bindingViewHolder.binding.getRoot().findViewById(R.id.elsator_landscape_container);
                            MaterialCardView materialCardView = bindingViewHolder.binding.getRoot().findViewById(R.id.layout_root);
                            if (constraintLayout != null && isViewVisible(constraintLayout)) {
                                Series item = ((Series) o);
                                AnalyticsLogger.EventBundle event = AnalyticsLogger.newEvent("item_viewed");
                                event.putParam("series_id", item.getId());
                                event.putParam("series_slug", item.getSlug());
                                event.putParam("series_title", item.getTitle());
                                event.putParam("is_curated_series", item.isCuratedSeries());
                                event.putParam("source_screen", sourceScreen);
                                event.putParam("source_section", sourceSection);
                                event.putParam("index", i);
                                event.putParam("section_index", sectionIndex);
                                event.putParam("type", "series");
                                event.log();
                            }
                        }
                    } else if (adapter instanceof SeriesAdapter) {
                        Object o = ((SeriesAdapter) adapter).getItem(i);

                        if (o instanceof Series) {
                            BaseListAdapter.BindingViewHolder bindingViewHolder = (BaseListAdapter.BindingViewHolder) holderView;
                            ConstraintLayout constraintLayout = bindingViewHolder.binding.getRoot().findViewById(R.id.elsator_landscape_container);
                            if (constraintLayout != null && isViewVisible(constraintLayout)) {
                                Series item = ((Series) o);
                                AnalyticsLogger.EventBundle event = AnalyticsLogger.newEvent("item_viewed");
                                event.putParam("series_id", item.getId());
                                event.putParam("series_slug", item.getSlug());
                                event.putParam("series_title", item.getTitle());
                                event.putParam("is_curated_series", item.isCuratedSeries());
                                event.putParam("source_screen", sourceScreen);
                                event.putParam("source_section", sourceSection);
                                event.putParam("index", i);
                                event.putParam("section_index", sectionIndex);
                                event.putParam("type", "series");
                                event.log();
                            }
                        }
                    } else if (adapter instanceof SeriesAdapter2) {
                        Object o = ((SeriesAdapter2) adapter).getItem(i);

                        if (o instanceof Series) {
                            BaseListAdapter.BindingViewHolder bindingViewHolder = (BaseListAdapter.BindingViewHolder) holderView;
                            ConstraintLayout constraintLayout = bindingViewHolder.binding.getRoot().findViewById(R.id.elsator_landscape_container);
                            if (constraintLayout != null && isViewVisible(constraintLayout)) {
                                Series item = ((Series) o);
                                AnalyticsLogger.EventBundle event = AnalyticsLogger.newEvent("item_viewed");
                                event.putParam("series_id", item.getId());
                                event.putParam("series_slug", item.getSlug());
                                event.putParam("series_title", item.getTitle());
                                event.putParam("is_curated_series", item.isCuratedSeries());
                                event.putParam("source_screen", sourceScreen);
                                event.putParam("source_section", sourceSection);
                                event.putParam("index", i);
                                event.putParam("section_index", sectionIndex);
                                event.putParam("type", "series");
                                event.log();
                            }
                        }
                    } else if (adapter instanceof SeriesGridAdapter) {
                        Object o = ((SeriesGridAdapter) adapter).getItem(i);

                        if (o instanceof Series) {
                            BaseListAdapter.BindingViewHolder bindingViewHolder = (BaseListAdapter.BindingViewHolder) holderView;
                            ConstraintLayout constraintLayout = bindingViewHolder.binding.getRoot().findViewById(R.id.elsator_landscape_container);
                            if (constraintLayout != null && isViewVisible(constraintLayout)) {
                                Series item = ((Series) o);
                                AnalyticsLogger.EventBundle event = AnalyticsLogger.newEvent("item_viewed");
                                event.putParam("series_id", item.getId());
                                event.putParam("series_slug", item.getSlug());
                                event.putParam("series_title", item.getTitle());
                                event.putParam("is_curated_series", item.isCuratedSeries());
                                event.putParam("source_screen", sourceScreen);
                                event.putParam("source_section", sourceSection);
                                event.putParam("index", i);
                                event.putParam("section_index", sectionIndex);
                                event.putParam("type", "series");
                                event.log();
                            }
                        }
                    } else if (adapter instanceof SeriesListAdapter2) {
                        Object o = ((SeriesListAdapter2) adapter).getItem(i);

                        if (o instanceof Series) {
                            BaseListAdapter.BindingViewHolder bindingViewHolder = (BaseListAdapter.BindingViewHolder) holderView;
                            ConstraintLayout constraintLayout = bindingViewHolder.binding.getRoot().findViewById(R.id.elsator_landscape_container);
                            if (constraintLayout != null && isViewVisible(constraintLayout)) {
                                Series item = ((Series) o);
                                AnalyticsLogger.EventBundle event = AnalyticsLogger.newEvent("item_viewed");
                                event.putParam("series_id", item.getId());
                                event.putParam("series_slug", item.getSlug());
                                event.putParam("series_title", item.getTitle());
                                event.putParam("is_curated_series", item.isCuratedSeries());
                                event.putParam("source_screen", sourceScreen);
                                event.putParam("source_section", sourceSection);
                                event.putParam("index", i);
                                event.putParam("section_index", sectionIndex);
                                event.putParam("type", "series");
                                event.log();
                            }
                        }
                    } else if (adapter instanceof SeriesAdapter6) {
                        Object o = ((SeriesAdapter6) adapter).getItem(i);

                        if (o instanceof Series) {
                            BaseListAdapter.BindingViewHolder bindingViewHolder = (BaseListAdapter.BindingViewHolder) holderView;
                            ConstraintLayout constraintLayout = bindingViewHolder.binding.getRoot().findViewById(R.id.elsator_landscape_container);
                            if (constraintLayout != null && isViewVisible(constraintLayout)) {
                                Series item = ((Series) o);
                                AnalyticsLogger.EventBundle event = AnalyticsLogger.newEvent("item_viewed");
                                event.putParam("series_id", item.getId());
                                event.putParam("series_slug", item.getSlug());
                                event.putParam("series_title", item.getTitle());
                                event.putParam("is_curated_series", item.isCuratedSeries());
                                event.putParam("source_screen", sourceScreen);
                                event.putParam("source_section", sourceSection);
                                event.putParam("index", i);
                                event.putParam("section_index", sectionIndex);
                                event.putParam("type", "series");
                                event.log();
                            }
                        }
                    } else if (adapter instanceof LiveSeriesAdapter) {
                        Object o = ((LiveSeriesAdapter) adapter).getItem(i);

                        if (o instanceof Series) {
                            BaseListAdapter.BindingViewHolder bindingViewHolder = (BaseListAdapter.BindingViewHolder) holderView;
                            ConstraintLayout constraintLayout = bindingViewHolder.binding.getRoot().findViewById(R.id.elsator_landscape_container);
                            if (constraintLayout != null && isViewVisible(constraintLayout)) {
                                Series item = ((Series) o);
                                AnalyticsLogger.EventBundle event = AnalyticsLogger.newEvent("item_viewed");
                                event.putParam("series_id", item.getId());
                                event.putParam("series_slug", item.getSlug());
                                event.putParam("series_title", item.getTitle());
                                event.putParam("is_curated_series", item.isCuratedSeries());
                                event.putParam("source_screen", sourceScreen);
                                event.putParam("source_section", sourceSection);
                                event.putParam("index", i);
                                event.putParam("section_index", sectionIndex);
                                event.putParam("type", "series");
                                event.log();
                            }
                        }
                    } else if (adapter instanceof SeriesListAdapter) {
                        Object o = ((SeriesListAdapter) adapter).getItem(i);

                        if (o instanceof Series) {
                            BaseListAdapter.BindingViewHolder bindingViewHolder = (BaseListAdapter.BindingViewHolder) holderView;
                            ConstraintLayout constraintLayout = bindingViewHolder.binding.getRoot().findViewById(R.id.elsator_landscape_container);
                            if (constraintLayout != null && isViewVisible(constraintLayout)) {
                                Series item = ((Series) o);
                                AnalyticsLogger.EventBundle event = AnalyticsLogger.newEvent("item_viewed");
                                event.putParam("series_id", item.getId());
                                event.putParam("series_slug", item.getSlug());
                                event.putParam("series_title", item.getTitle());
                                event.putParam("is_curated_series", item.isCuratedSeries());
                                event.putParam("source_screen", sourceScreen);
                                event.putParam("source_section", sourceSection);
                                // SeriesListAdapter items are sent without an index parameter;
                                // only section_index places them.
                                event.putParam("section_index", sectionIndex);
                                event.putParam("type", "series");
                                event.log();
                            }
                        }
                    } else if (adapter instanceof SeriesAdapter4) {
                        Object o = ((SeriesAdapter4) adapter).getItem(i);

                        if (o instanceof Series) {
                            BaseListAdapter.BindingViewHolder bindingViewHolder = (BaseListAdapter.BindingViewHolder) holderView;
                            ConstraintLayout constraintLayout = bindingViewHolder.binding.getRoot().findViewById(R.id.elsator_landscape_container);
                            if (constraintLayout != null && isViewVisible(constraintLayout)) {
                                Series item = ((Series) o);
                                AnalyticsLogger.EventBundle event = AnalyticsLogger.newEvent("item_viewed");
                                event.putParam("series_id", item.getId());
                                event.putParam("series_slug", item.getSlug());
                                event.putParam("series_title", item.getTitle());
                                event.putParam("is_curated_series", item.isCuratedSeries());
                                event.putParam("source_screen", sourceScreen);
                                event.putParam("source_section", sourceSection);
                                // SeriesAdapter4 events likewise leave out the item's position.
                                event.putParam("section_index", sectionIndex);
                                event.putParam("type", "series");
                                event.log();
                            }
                        }
                    } else if (adapter instanceof CreatorAdapter) {
                        // Creator items are logged with the user's id as other_user_id, the source
                        // fields and type top_creators, and with no position.
                        Object o = ((CreatorAdapter) adapter).getItem(i);

                        if (o instanceof User) {
                            BaseListAdapter.BindingViewHolder bindingViewHolder = (BaseListAdapter.BindingViewHolder) holderView;
                            ConstraintLayout constraintLayout = bindingViewHolder.binding.getRoot().findViewById(R.id.elsator_landscape_container);
                            if (constraintLayout != null && isViewVisible(constraintLayout)) {
                                User item = ((User) o);
                                AnalyticsLogger.EventBundle event = AnalyticsLogger.newEvent("item_viewed");
                                event.putParam("other_user_id", item.getId());
                                event.putParam("source_screen", sourceScreen);
                                event.putParam("source_section", sourceSection);
                                event.putParam("section_index", sectionIndex);
                                event.putParam("type", "top_creators");
                                event.log();
                            }
                        }
                    } else if (adapter instanceof PremiumQnaAdapter) {
                        Object o = ((PremiumQnaAdapter) adapter).getItem(i);

                        // FAQ events carry the question and answer texts, source_screen and
                        // section_index, with type faq, but no source_section and no position.
                        if (o instanceof PremiumQnA) {
                            BaseListAdapter.BindingViewHolder bindingViewHolder = (BaseListAdapter.BindingViewHolder) holderView;
                            ConstraintLayout constraintLayout = bindingViewHolder.binding.getRoot().findViewById(R.id.elsator_landscape_container);
                            if (constraintLayout != null && isViewVisible(constraintLayout)) {
                                PremiumQnA item = ((PremiumQnA) o);
                                AnalyticsLogger.EventBundle event = AnalyticsLogger.newEvent("item_viewed");
                                event.putParam("question", item.getQuestion());
                                event.putParam("answer", item.getAnswer());
                                event.putParam("source_screen", sourceScreen);
                                event.putParam("section_index", sectionIndex);
                                event.putParam("type", "faq");
                                event.log();
                            }
                        }
                    } else if (adapter instanceof SeriesProgressAdapter) {
                        // Progress items get the series fields without a position, like the
                        // SeriesListAdapter branch.
                        Object o = ((SeriesProgressAdapter) adapter).getItem(i);

                        if (o instanceof Series) {
                            BaseListAdapter.BindingViewHolder bindingViewHolder = (BaseListAdapter.BindingViewHolder) holderView;
                            ConstraintLayout constraintLayout = bindingViewHolder.binding.getRoot().findViewById(R.id.elsator_landscape_container);
                            if (constraintLayout != null && isViewVisible(constraintLayout)) {
                                Series item = ((Series) o);
                                AnalyticsLogger.EventBundle event = AnalyticsLogger.newEvent("item_viewed");
                                event.putParam("series_id", item.getId());
                                event.putParam("series_slug", item.getSlug());
                                event.putParam("series_title", item.getTitle());
                                event.putParam("is_curated_series", item.isCuratedSeries());
                                event.putParam("source_screen", sourceScreen);
                                event.putParam("source_section", sourceSection);
                                event.putParam("section_index", sectionIndex);
                                event.putParam("type", "series");
                                event.log();
                            }
                        }
                    }

                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Delegates to RecyclerView unchanged; View's one-argument getGlobalVisibleRect, used in
     * isViewVisible, forwards to this two-argument form.
     */
    @Override
    public final boolean getGlobalVisibleRect(Rect r, Point globalOffset) {
        return super.getGlobalVisibleRect(r, globalOffset);
    }

    /**
     * Runs the impression pass on the first draw after construction or reload(), when items have
     * been laid out and have screen positions.
     */
    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);

        // trackVisibleItems catches its own exceptions and returns normally, so the flag is set
        // after every pass, even one cut short by an error, and there is no retry until reload().
        if (!impressionsTracked) {
            try {
                trackVisibleItems();
                impressionsTracked = true;
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Stores the adapter for trackVisibleItems before handing it to RecyclerView, then makes sure
     * the tracking scroll listener is attached exactly once.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // trackVisibleItems type-checks this field; a null adapter matches no branch, so nothing
        // is logged.
        this.adapter = adapter;
        super.setAdapter(adapter);
        // One scroll listener per view: removed before it is added again, so calls don't stack,
        // and added back after a caller's clearOnScrollListeners.
        if (trackingScrollListener == null) trackingScrollListener = new CustomRecyclerScrollListener(this);
        removeOnScrollListener(trackingScrollListener);
        addOnScrollListener(trackingScrollListener);
    }

    /**
     * The label setters only change values used by later passes; they don't start a pass, and
     * events already logged keep the old value.
     */
    public void setSourceScreen(String sourceScreen) {
        this.sourceScreen = sourceScreen;
    }

    public void setSourceSection(String sourceSection) {
        this.sourceSection = sourceSection;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    /** Lets the next draw log the visible items' impressions again (a rebound row). */
    public void reload() {
        // Only clears the flag; logging waits for the next onDraw, and this method requests no
        // redraw.
        impressionsTracked = false;
    }
}
