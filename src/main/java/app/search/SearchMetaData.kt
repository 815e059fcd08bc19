/*
 * Screen settings that choose the search hint and whether idle searches load explore content.
 */
package app.search

data class SearchMetaData(
    @JvmField val sourceScreen: String,
    @JvmField val searchFromCategoryEnabled: Boolean,
    @JvmField val showExploreInHomeSearch: Boolean,
    @JvmField val showExploreInCategorySearch: Boolean,
    @JvmField val categoryTitle: String?,
)
