/*
 * Pairs a history row's type with an optional content payload; the progress footer row the
 * fragment appends carries none.
 */
package app.history

import com.elsator.android.data.model.HomeDataItem

data class HistoryItem(
    val type: HistoryItemType,
    val homeDataItem: HomeDataItem?
)
