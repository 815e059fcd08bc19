package com.elsator.android.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * With only a context this lays out vertically and not reversed, from the constructor defaults.
 */
class WrapContentLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context, @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false) : super(context, orientation, reverseLayout)

    /** Not reversed; a nested horizontal list binds prefetchCount rows ahead of being shown. */
    constructor(context: Context, @RecyclerView.Orientation orientation: Int, prefetchCount: Int) : super(context, orientation, false) {
        initialPrefetchItemCount = prefetchCount
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        // Exceptions thrown while laying out children are ignored
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {

        }
    }
}
