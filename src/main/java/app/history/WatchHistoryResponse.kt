package app.history

import com.elsator.android.data.model.HomeDataItem

/**
 * The annotations carry the JSON keys "items" and "has_more".
 */
data class WatchHistoryResponse(
    @field:J1.b("items")
    val items: List<HomeDataItem>,
    @field:J1.b("has_more")
    val hasMore: Boolean
)
