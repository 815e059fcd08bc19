/*
 * Turns each non-null response from the home view model into a tab state on the explore view model
 * while the fragment is resumed. Leaving RESUMED cancels the collection launched in that scope,
 * and returning to it starts the collection again.
 */
package app.bravovo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LifecycleCollector(private val outer: ExploreFragment) {
    suspend fun collect(): Unit =
        outer.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            outer.homeViewModel.responseStateFlow
                .filterNotNull()
                .onEach { response ->
                    // Emptiness is judged on all tabs; only the filtered ones are shown
                    outer.viewModel._state.value = (response.tabs ?: emptyList())
                        .let { tabs ->
                            if (tabs.isEmpty()) {
                                HomeTabsState.Empty
                            } else {
                                // Tabs A (live) and B (not live) give TabsLoaded([A]); B alone
                                // gives a TabsLoaded with an empty list, not Empty.
                                HomeTabsState.TabsLoaded(tabs.filter { it.hasLiveShow })
                            }
                        }
                }
                .launchIn(this@repeatOnLifecycle)
        }
}
