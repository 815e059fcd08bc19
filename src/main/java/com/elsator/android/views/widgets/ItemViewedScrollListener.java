/*
 * Every onScrolled delta calls setItemViewedEvents(false) on the owning view, and reaching
 * SCROLL_STATE_IDLE calls it once with true. A fling therefore produces a run of false calls that
 * ends in a single true call.
 */
package com.elsator.android.views.widgets;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drives MivaVikRecyclerView's item-viewed checks during and after scrolling.
 */
class ItemViewedScrollListener extends RecyclerView.OnScrollListener {

  public final MivaVikRecyclerView recyclerView;

  public ItemViewedScrollListener(MivaVikRecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      this.recyclerView.setItemViewedEvents(true);
    }
  }

  @Override
  public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // This runs on every scroll frame, so any work added to setItemViewedEvents(false) is paid per
    // frame.
    this.recyclerView.setItemViewedEvents(false);
  }
}
