/*
 * Turns a Show tap from a nested list into an index within the feed row's showsList and reports it
 * to the HomeFeedAdapter's onChildClickListener with the code -1020.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show
import app.listeners.BaseViewHolder

class ShowTapRelay(
    val holder: BaseViewHolder,
    val item: HomeDataItem,
    val adapter: HomeFeedAdapter,
) : BaseListAdapter.BaseAdapterListener {




    /**
     * The position argument is ignored, and the reported index comes from scanning showsList
     * instead.
     */
    override fun onItemClick(position: Int, i: Any) {
        when (i) {
            is Show -> {
                // showsList must be non-null here, since !! throws otherwise. An empty list gives
                // the range 0..-1, so the loop never runs and nothing is reported.
                item.showsList?.indices!!.let {
                    for (index in it.first..it.last) {

                        // title name is same
                        if (i.title == item.showsList?.get(index)?.title) {
                            // Each index is tested on title first and then on id, and the first
                            // hit reports that index and stops. With [A(id 1, "x"), B(id 2, "x")],
                            // a tap on B reports index 0 because the titles match there.
                            adapter.onChildClickListener.onItemClick(
                                item,
                                index,
                                holder.absoluteAdapterPosition,
                                -1020
                            )
                            break
                        }

                        // same id
                        if (i.id == item.showsList?.get(index)?.id) {
                            adapter.onChildClickListener.onItemClick(
                                item,
                                index,
                                holder.absoluteAdapterPosition,
                                -1020
                            )
                            break
                        }
                    }
                }
            }
        }
    }





}
