/*
 * Starts loading the next page when a downward scroll brings the grid near its last item. It reads
 * the fragment's view model state to learn whether more pages exist and uses the view model's
 * isLoading flag as a guard. It then launches a coroutine on the IO dispatcher that fetches the
 * page and merges it into the shown series. The result goes out as Success, Error or NoNetwork
 * through the view model's mutableState. The request and the merge repeat the steps of
 * SavedAndLikedViewModel.loadPage, through a three-stage ResultHandlers chain.
 */
package com.elsator.android.mylibrary.savedandliked

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.ResultHandlers
import app.error.ErrorType
import app.wellano.SavedLikedType
import com.elsator.android.network.NoNetworkException
import kotlinx.coroutines.launch

class SavedLikedScrollListener(private val fragment: SavedAndLikedFragment) :
    RecyclerView.OnScrollListener() {

    /**
     * Number of items from the end at which the next page is requested.
     */
    private val preloadThreshold: Int = 2

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Upward or purely horizontal scrolls never trigger a load.
        if (dy > 0) {
            val visibleThreshold = preloadThreshold
            val layoutManager = fragment.binding.recyclerView.layoutManager as GridLayoutManager

            // Only fully visible items count, so a partly shown last row does not yet count as
            // reached.
            val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            // With 18 items, a last fully visible index of 16 gives 16 + 2 = 18, which is at least
            // 18, so the load starts.
            val totalItemCount = layoutManager.itemCount

            val state = fragment.viewModel.state.value
            // Only a Success state can report more pages; any other state counts as no more.
            val hasMore = (state as? UiState.Success)?.hasMore ?: false

            // Load the next page once the end of the grid is close
            if (hasMore && totalItemCount <= (lastVisibleItemPosition + visibleThreshold)) {
                val vm = fragment.viewModel
                // Read before launching, so the coroutine requests the page that was next when the
                // scroll happened.
                val page = vm.nextPage

                if (!vm.isLoading) {
                    // Set before launch so scroll events that arrive before the coroutine runs
                    // cannot start a second request.
                    vm.isLoading = true
                    vm.viewModelScope.launch(vm.dispatcher.ioDispatcher) {
                        vm.isLoading = true

                        val result = ApiClient.instance.safeCall {
                            when (vm.filter) {
                                SavedLikedType.SAVED -> {
                                    val params = HashMap<String, String>()
                                    params["page_size"] = "18"
                                    params["page"] = page.toString()
                                    params["lang"] = vm.repository.contentLanguage!!
                                    vm.repository.api.getSavedVideos(params)
                                }

                                SavedLikedType.LIKED -> {
                                    val params = HashMap<String, String>()
                                    params["page"] = page.toString()
                                    params["lang"] = vm.repository.contentLanguage!!
                                    vm.repository.api.getLikedVideos(params)
                                }
                            }
                        }

                        // Each ResultHandlers stage receives the value returned by the previous
                        // one, chaining the success, API-error and other-error branches.
                        val afterSuccess = ResultHandlers.handleSuccess(result) { resp ->
                            run {
                                // isLoading is cleared in every branch; an empty page only clears
                                // it and leaves the state unchanged.
                                vm.isLoading = false
                                if (resp.series.isNotEmpty()) {
                                    vm.logPageLoad("success")
                                    // Page 1 starts a fresh list; later pages copy the current
                                    // Success series, or nothing when the state is not Success,
                                    // and then add the new items.
                                    val existing: MutableList<Any> =
                                        (if (page == 1) mutableListOf() else {
                                            (vm.state.value as? UiState.Success)?.series.orEmpty()
                                        }).toMutableList()
                                    existing.addAll(resp.series)

                                    vm.currentPage = page
                                    // currentPage was just set to page, so the fallback equals
                                    // page + 1.
                                    vm.nextPage = resp.nextPage ?: (vm.currentPage + 1)
                                    vm.isLoading = false

                                    vm.mutableState.value =
                                        UiState.Success(
                                            existing,
                                            resp.hasMore,
                                            resp.title
                                        )
                                }
                            }
                        }

                        val afterApiError = ResultHandlers.handleApiError(afterSuccess) { code, message ->
                            run {
                                vm.logPageLoad("fail")
                                vm.isLoading = false
                                // A null API message is replaced by a generic text here, whereas
                                // loadPage keeps it null.
                                vm.mutableState.value = UiState.Error(
                                    code,
                                    message ?: "Something went wrong. Please try again later."
                                )
                            }
                        }

                        ResultHandlers.handleError(afterApiError) { error ->
                            run {
                                vm.logPageLoad("fail")
                                vm.isLoading = false
                                if (error is NoNetworkException) {
                                    // Wraps the current state so the content shown before the
                                    // failure is kept.
                                    vm.mutableState.value = UiState.NoNetwork(vm.state.value)
                                } else {
                                    vm.mutableState.value = UiState.Error(
                                        ErrorType.UNEXPECTED_RESPONSE.code,
                                        ErrorType.UNEXPECTED_RESPONSE.message
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
