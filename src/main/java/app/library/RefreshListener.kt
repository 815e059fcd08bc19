/*
 * Clears the refresh spinner at once, then reloads favorites in the view model's scope on its io
 * dispatcher, so the spinner does not wait for loading to finish.
 */
package app.library

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

class RefreshListener(private val fragment: MyLibraryFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.binding.refresh.isRefreshing = false
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
            viewModel.loadFavorites()
        }
    }
}
