/*
 * A RecyclerView that, once it has an adapter, is driven by an ItemViewedScrollListener calling
 * setItemViewedEvents while scrolling and again at rest. setItemViewedEvents reads the visible
 * position range from the LinearLayoutManager and looks up the view holder at each position,
 * testing whether it is a BaseListAdapter.BindingViewHolder. The itemViewedEnabled flag, set true
 * at construction, gates that walk.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsator.android.R;
import com.elsator.android.views.commonAdapter.BaseListAdapter;

public class MivaVikRecyclerView extends RecyclerView {

  public boolean itemViewedEnabled = false;

  private RecyclerView.OnScrollListener itemViewedScrollListener;

  public MivaVikRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    // The styled attributes are obtained and recycled at once, and none are read.
    context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerView).recycle();

    itemViewedEnabled = true;
  }

  @Override
  public void setAdapter(RecyclerView.Adapter adapter) {
    super.setAdapter(adapter);
    // Registered once, on the first setAdapter call; replacing the adapter reuses it.
    if (itemViewedScrollListener == null) {
      itemViewedScrollListener = new ItemViewedScrollListener(this);
      addOnScrollListener(itemViewedScrollListener);
    }
  }

  public void setMPaidUser(boolean isPaidUser) {
  }

  public void setItemViewedEvents(boolean isStartVisit) {
    // The cast requires a LinearLayoutManager or a subclass; any other layout manager throws
    // ClassCastException here.
    int firstVisible = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
    int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();

    if (firstVisible < -1 || !itemViewedEnabled) {
      return;
    }

    // Both ends of the range are inclusive. With nothing visible, both are NO_POSITION (-1), the
    // early return lets that through, and the loop body runs once with position -1.
    for (int position = firstVisible; position <= lastVisible; position++) {
      RecyclerView.ViewHolder vh = findViewHolderForAdapterPosition(position);
      boolean isBindingHolder = vh instanceof BaseListAdapter.BindingViewHolder;
    }
  }

  @Override
  public final void onDraw(Canvas c) {
    super.onDraw(c);
  }

  @Override
  public final boolean getGlobalVisibleRect(Rect r, Point offset) {
    return super.getGlobalVisibleRect(r, offset);
  }

}
