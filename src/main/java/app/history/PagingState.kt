/*
 * States a paged list moves through: idle, loading, a first or later page with a has-more flag, an
 * error, or no network wrapping the prior state.
 */
package app.history

sealed class PagingState {
    object Idle: PagingState()
    object Loading: PagingState()
    data class FirstPage(val items: List<HistoryItem>, val hasMore: Boolean): PagingState()
    data class NextPage(val items: List<HistoryItem>, val hasMore: Boolean): PagingState()
    data class Error(val code: Int, val message: String?): PagingState()
    data class NoNetwork(val prevState: PagingState): PagingState()
}
