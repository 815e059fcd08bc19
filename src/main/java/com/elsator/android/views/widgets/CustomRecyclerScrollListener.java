/*
 * Calls trackVisibleItems on its CustomRecyclerView each time scrolling settles to idle.
 * Intermediate scroll frames only reach the base class, so the owning view is told once per
 * completed scroll.
 */
package com.elsator.android.views.widgets;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class CustomRecyclerScrollListener extends RecyclerView.OnScrollListener {

  public final CustomRecyclerView recyclerView;

  public CustomRecyclerScrollListener(CustomRecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      this.recyclerView.trackVisibleItems();
    }
  }

  @Override
  public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
  }
}
