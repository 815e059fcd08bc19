/*
 * LinearLayoutManager fixed to horizontal and not reversed. Scrolling depends on both the base
 * checks and scrollEnabled, and a layout pass that hits an IndexOutOfBoundsException is logged and
 * dropped instead of crashing.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
    /**
     * Always true, so both scroll checks return exactly what the base class returns.
     */
    val scrollEnabled: Boolean = true

    override fun canScrollHorizontally(): Boolean {
        return super.canScrollHorizontally() && scrollEnabled
    }

    override fun canScrollVertically(): Boolean {
        return super.canScrollVertically() && scrollEnabled
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("CustomLinearLayout", "meet a IOOBE in RecyclerView")
        }
    }
}
