/*
 * Holds the category list state, starting at LoadingState; the fragment writes it directly.
 */
package app.showdetail

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class BravoVoViewModel : ViewModel(){
    val mutableState: MutableStateFlow<BravoVoState?> =
        MutableStateFlow(BravoVoState.LoadingState)
    val state = mutableState
}
