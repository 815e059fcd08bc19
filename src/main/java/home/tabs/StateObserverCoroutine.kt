/*
 * Maps each HomeTabsState to the view: Idle shows the progress bar, TabsLoaded hides it and builds
 * tabs in a coroutine tied to the view's lifecycle, and other states change nothing.
 */
package home.tabs

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun observeTabsState(state: HomeTabsState, fragment: HomeFragment) {
    when (state) {
        HomeTabsState.Idle -> {
            fragment.binding.progressBar.isVisible = true
        }
        is HomeTabsState.TabsLoaded -> {
            fragment.binding.progressBar.isVisible = false
            fragment.viewLifecycleOwner.lifecycleScope
                .launch {
                    setupTabs(state, fragment)
                }
        }
        else -> {}
    }
}
