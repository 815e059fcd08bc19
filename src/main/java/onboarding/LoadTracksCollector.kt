/*
 * Starts loading the onboarding tracks on the view model's IO dispatcher in its scope, and collect
 * returns without waiting for the load.
 */
package onboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoadTracksCollector(private val fragment: DefaultTracksFragment) {

    suspend fun collect() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(viewModel.dispatchers.ioDispatcher) {
            viewModel.loadOnboardingTracks()
        }
    }
}
