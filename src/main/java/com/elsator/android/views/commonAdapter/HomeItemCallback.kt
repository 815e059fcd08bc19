/*
 * Bundles a feed row's view holder, its HomeDataItem and the HomeFeedAdapter as a
 * NewThisWeekClickListener, overriding none of that interface's members.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import app.home.chips.NewThisWeekClickListener
import app.listeners.BaseViewHolder

class HomeItemCallback(
    val holder: BaseViewHolder,
    val item: HomeDataItem,
    val adapter: HomeFeedAdapter,
) : NewThisWeekClickListener {




}
