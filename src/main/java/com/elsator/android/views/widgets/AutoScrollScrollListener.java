/*
 * Re-runs the owning list's auto-scroll pager check each time scrolling comes to rest. The
 * listener keeps the list it was built with so the idle callback can reach it.
 */
package com.elsator.android.views.widgets;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class AutoScrollScrollListener extends RecyclerView.OnScrollListener {

  public final PremiumFragmentCustomRecyclerView recyclerView;

  public AutoScrollScrollListener(PremiumFragmentCustomRecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // Checking only at SCROLL_STATE_IDLE means visibility is measured once per finished scroll
      // rather than on every frame; onScrolled adds nothing beyond the base class.
      this.recyclerView.updateAutoScrollPagers();
    }
  }

  @Override
  public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

  }
}
