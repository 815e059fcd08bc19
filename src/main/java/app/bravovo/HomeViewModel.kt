/*
 * Holds the home tab state as a mutable flow that starts at Initial; stateFlow returns that same
 * flow.
 */
package app.bravovo

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class HomeViewModel : ViewModel() {

    val _state = MutableStateFlow<HomeTabsState>(HomeTabsState.Initial)

    val stateFlow
        get() = _state
}
