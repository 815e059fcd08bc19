/*
 * A scroll listener that forwards both callbacks to the base class and does nothing else.
 * MultiTypeRecyclerView registers one on each setAdapter call.
 */
package com.elsator.android.views.widgets;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class PassiveScrollListener extends RecyclerView.OnScrollListener {

  public PassiveScrollListener() {
  }

  @Override
  public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }

  @Override
  public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
  }
}
