/*
 * Handles a click on a show inside a home-feed row. The clicked Show is matched against the row's
 * show list by slug or id, and the first match is reported to the feed adapter's listener with the
 * inner position, the row's own adapter position and the row type.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show
import app.listeners.BaseViewHolder

/**
 * Handles home-feed clicks on show tiles by translating [Show] selection into `onShowClick`.
 */
class HomeFeedVideoItem(
    val binding: BaseViewHolder,
    val item: HomeDataItem,
    val holder: HomeDataAdapter,
) : BaseListAdapter.OnItemActionListener {
    override fun onItemClick(position: Int, item: Any) {
        if (item is Show) {
            // showsList must be non-null whenever a Show is clicked, or the !! on its indices
            // throws. The listener receives the list's own entry, not the clicked object.
            for (i in this.item.showsList?.indices!!) {
                if (!(item.slug == this.item.showsList?.get(i)?.slug ||
                    item.id == this.item.showsList?.get(i)?.id)) {
                    continue
                }
                this.holder.listener.onShowClick(
                    this.item.showsList?.get(i)!!,
                    position,
                    binding.absoluteAdapterPosition,
                    type = this.item.type ?: "",
                )
                break
            }
        }
    }
}
