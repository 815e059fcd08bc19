/*
 * Acts as a (Show, Int) callback that reports a long click on a show to the host listener's
 * onShowLongClick.
 */
package com.elsator.android.views.commonAdapter

import app.listeners.BaseViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show

internal class ShowClickAction(
    private val holder: BaseViewHolder,
    private val item: HomeDataItem,
    private val outer: HomeDataAdapter
) : (Show, Int) -> Unit {
    /**
     * A null row type is sent as an empty string, and the row position is read when the callback
     * is invoked.
     */
    override fun invoke(show: Show, position: Int) {
        outer.listener.onShowLongClick(
            show,
            position,
            holder.absoluteAdapterPosition,
            item.type.orEmpty()
        )
    }
}
