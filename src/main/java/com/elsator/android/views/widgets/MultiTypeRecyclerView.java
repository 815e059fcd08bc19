/*
 * A RecyclerView whose setAdapter also registers a PassiveScrollListener; its styled attributes
 * are obtained and recycled without being read.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elsator.android.R;

public class MultiTypeRecyclerView extends RecyclerView {

  public MultiTypeRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    context.obtainStyledAttributes(attrs, R.styleable.MultiTypeRecyclerView).recycle();
  }

  @Override
  public void setAdapter(RecyclerView.Adapter adapter) {
    super.setAdapter(adapter);
    // A new listener is added on every setAdapter call, so two calls leave two listeners
    // registered.
    addOnScrollListener(new PassiveScrollListener());
  }
}
