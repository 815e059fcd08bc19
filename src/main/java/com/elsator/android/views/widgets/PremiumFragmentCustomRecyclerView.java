/*
 * A RecyclerView that starts or stops the AutoScrollViewPager inside each visible row whose
 * NonPremiumItem carries only a user item, depending on how much of that row's container is on
 * screen. updateAutoScrollPagers does the check. It runs once on the first draw where it completes
 * without throwing, and again each time scrolling settles, through the AutoScrollScrollListener
 * that setAdapter adds. Rows are read from PremiumPlanAdapter.items, so any other adapter type
 * makes it skip every row.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsator.android.R;
import com.elsator.android.data.model.NonPremiumItem;
import com.elsator.android.views.commonAdapter.PremiumPlanAdapter;
import com.elsator.android.views.widgets.scroller.AutoScrollViewPager;

public class PremiumFragmentCustomRecyclerView extends RecyclerView {

  public boolean visibleItemsChecked = false;
  /**
   * The adapter is kept so updateAutoScrollPagers can read PremiumPlanAdapter.items by position.
   */
  public Adapter adapter;

  /**
   * This is compared against the score computed in updateAutoScrollPagers, which scales the
   * visible fraction to 70, so passing it takes about 86% of a container on screen.
   */
  public final float visibilityThreshold = 60;

  public PremiumFragmentCustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerView);

    if (a.hasValue(0)) {
      a.getString(0);
    }
  }

  public void setSourceScreen(String sourceScreen) {
  }

  public void setSourceSection(String title) {
  }

  @Override
  public void setAdapter(RecyclerView.Adapter adapter) {
    this.adapter = adapter;
    super.setAdapter(adapter);
    // Every call registers another listener; after two setAdapter calls, each idle state runs
    // updateAutoScrollPagers twice.
    addOnScrollListener(new AutoScrollScrollListener(this));
  }

  public final void updateAutoScrollPagers() {

    // This requires a LinearLayoutManager. An empty list gives NO_POSITION (-1), which the check
    // below exits on.
    int firstVisible = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
    int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();

    if (firstVisible < 0) {
      return;
    }

    for (int position = firstVisible; position <= lastVisible; position++) {

      RecyclerView.ViewHolder vh = findViewHolderForAdapterPosition(position);

      Object entry = null;
      if (adapter instanceof PremiumPlanAdapter) {
        PremiumPlanAdapter planAdapter = (PremiumPlanAdapter) adapter;
        // Positions past the end of items give null and are skipped, as is every row when the
        // adapter is not a PremiumPlanAdapter.
        entry = position < planAdapter.items.size() ? planAdapter.items.get(position) : null;
      }

      if (!(entry instanceof NonPremiumItem)) {
        continue;
      }

      NonPremiumItem item = (NonPremiumItem) entry;

      // Only entries that have a user item and no banner, series or creator item hold a pager to
      // manage.
      if (!(item.getBanner() == null && item.getSeriesItem() == null && item.getCreatorItem() == null && item.getUserItem() != null)) {
        continue;
      }

      Log.d("user-reviews", "--------");

      // The holder at this position is cast to PremiumViewHolder.
      View itemView = ((PremiumPlanAdapter.PremiumViewHolder) vh).itemView;
      ConstraintLayout container = itemView.findViewById(R.id.sl);
      AutoScrollViewPager pager = itemView.findViewById(R.id.vp);
      // Without the container there is nothing to measure, so the pager is stopped: its
      // auto-scroll flag is cleared and its handler's queued messages with what 1 are dropped.
      if (container == null) {
        Log.d("user-reviews", "stops");
        pager.isAutoScroll = false;
        pager.handler.removeMessages(1);
        continue;
      }

      Rect containerRect = new Rect();
      // This view's visible rectangle serves as the clipping window. The container's rectangle is
      // built from its screen location and size.
      this.getGlobalVisibleRect(containerRect);

      int[] coordinates = new int[2];
      container.getLocationOnScreen(coordinates);
      int itemLeft = coordinates[0];
      int itemTop = coordinates[1];

      Rect visibleRect = new Rect(itemLeft, itemTop,
          itemLeft + container.getWidth(),
          itemTop + container.getHeight());

      int itemArea = (visibleRect.right - visibleRect.left) * (visibleRect.bottom - visibleRect.top);
      // The overlap of the two rectangles is taken per axis and clamped at 0 when they don't meet.
      int visibleWidth = Math.max(0, Math.min(visibleRect.right, containerRect.right) - Math.max(visibleRect.left, containerRect.left));
      int visibleHeight = Math.max(0, Math.min(visibleRect.bottom, containerRect.bottom) - Math.max(visibleRect.top, containerRect.top));
      int visibleArea = visibleWidth * visibleHeight;
      // The score scales the visible share to 70, not 100. For example, a 400x200 container fully
      // visible scores 70 and starts the pager, while one with 100 rows visible scores 35 and
      // stops it. A zero-size container gives 0/0, which is NaN and fails the comparison.
      float visibilityPercentage = (float) visibleArea / itemArea * 70;

      if (visibilityPercentage >= visibilityThreshold) {
        Log.d("user-reviews", "starts");
        pager.startAutoScroll();
      } else {
        Log.d("user-reviews", "stops");
        pager.isAutoScroll = false;
        pager.handler.removeMessages(1);
      }
    }
  }

  @Override
  public final void onDraw(Canvas c) {
    super.onDraw(c);

    // The flag is set only after a run finishes without throwing, so a failed attempt is retried
    // on the next draw.
    if (!visibleItemsChecked) {
      try {
        updateAutoScrollPagers();
        visibleItemsChecked = true;
      } catch (Exception e) {
      }
    }
  }

  @Override
  public final boolean getGlobalVisibleRect(Rect r, Point offset) {
    return super.getGlobalVisibleRect(r, offset);
  }
}
