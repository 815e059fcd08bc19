/*
 * Gson model of one watch-history page: its home-data items and whether more pages follow.
 */
package app.history

import com.elsator.android.data.model.HomeDataItem
import com.google.gson.annotations.SerializedName

data class WatchHistoryResponse(
    @field:SerializedName("items")
    val items: List<HomeDataItem> = emptyList(),
    @field:SerializedName("has_more")
    val hasMore: Boolean = false
)
