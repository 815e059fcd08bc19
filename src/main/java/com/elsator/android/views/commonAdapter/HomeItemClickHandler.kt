/*
 * Keeps a BaseViewHolder, a HomeDataItem and a HomeFeedAdapter as properties and implements
 * HomeFeedVideosClickListener.
 */
package com.elsator.android.views.commonAdapter

import app.home.chips.HomeFeedVideosClickListener
import app.listeners.BaseViewHolder
import com.elsator.android.data.model.HomeDataItem

class HomeItemClickHandler(
    val adapter: BaseViewHolder,
    val dataItem: HomeDataItem,
    val handler: HomeFeedAdapter
) :
    HomeFeedVideosClickListener
