/*
 * Turns a fetched library response into view-model state, publishing either Success with
 * index-numbered rows or Loading.
 */
package app.library

import app.model.LibraryRowItem
import app.library.model.MyLibraryResponse

class CollectionsStateMapper(val viewModel: FavoritesViewModel) {
    suspend operator fun invoke(data: MyLibraryResponse) {
        // Success needs at least one item with series; if every item's series is empty, or items
        // is empty, the state becomes Loading.
        if (data.items.any { it.series.isNotEmpty() }) {
            val rows = data.items.mapIndexed { idx, item ->
                LibraryRowItem(
                    type = item.type,
                    title = item.title,
                    showCta = item.showCta,
                    cta = item.cta,
                    series = item.series,
                    emptyMessage = item.emptyMessage ?: "",
                    index = idx
                )
            }
            viewModel._state.value = LibraryState.Success(rows)
        } else {
            viewModel._state.value = LibraryState.Loading
        }
    }
}
