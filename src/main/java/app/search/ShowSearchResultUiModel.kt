package app.search

import com.elsator.android.data.model.HomeDataItem

/**
 * Wraps one HomeDataItem; equality follows that item's own equals.
 */
data class ShowSearchResultUiModel(val homeDataItem: HomeDataItem)

/**
 * The search results' show rows name this model SearchResultUiModel.
 */
typealias SearchResultUiModel = ShowSearchResultUiModel
