/*
 * Requests the next watch-history page once the list is scrolled to its end. It reads paging flags
 * and the view model from a WatchHistoryScrollListener's fragment, so layoutManager must be set
 * before the first scroll, and any other subclass throws a ClassCastException.
 */
package app.history

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class InfiniteScrollListener : RecyclerView.OnScrollListener() {

    lateinit var layoutManager: LinearLayoutManager

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        (this as WatchHistoryScrollListener).fragment.run {
            // Fires once the last item is visible, e.g. 5 visible from position 15 of 20 items;
            // firstVisibleItem is -1 when nothing is shown, and isLoading blocks repeat triggers
            // while it stays true.
            if (!isLoading && !isLastPage && visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
                isLoading = true
                viewModel.run {
                    // No request is made when currentPage is -1; otherwise the state moves to
                    // Loading before the fetch starts on an IO coroutine.
                    if (currentPage != -1) {
                        mutableState.value = PagingState.Loading
                        viewModelScope.launch(Dispatchers.IO) {
                            loadPreviouslyWatched()
                        }
                    }
                }
            }
        }
    }
}
