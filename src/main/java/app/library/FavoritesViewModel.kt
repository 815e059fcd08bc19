/*
 * Holds the library screen state as a StateFlow and keeps it in step with analytics tracker
 * events. Loading runs FavoritesLoadCoroutine, whose handlers write straight into _state. Two
 * collectors started in init patch the saved_series and liked_series rows when a series is added
 * or removed. Those patches apply only while the state is Success, so events that arrive during
 * Idle, Loading, Error or NoNetwork are dropped.
 */
package app.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsator.android.ElsatorApplication

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import app.showdetail.CoroutineDispatchers

class FavoritesViewModel : ViewModel() {

    /**
     * Left public and mutable so the separate handler classes can assign to it; it stays Idle
     * until a load finishes.
     */
    val _state = MutableStateFlow<LibraryState>(LibraryState.Idle)
    val state: StateFlow<LibraryState> = _state.asStateFlow()

    val dispatchers = CoroutineDispatchers
    val repository = LibraryActionViewModel()

    init {
        val tracker = ElsatorApplication.instance.analyticsTracker

        tracker.events
            .onEach { event ->
                val (series, isAdded) = event
                _state.update { current ->
                if (current is LibraryState.Success) {
                    val rows = current.rows
                    // Copy of the saved row's series, or null when there is no such row
                    val updated = rows.firstOrNull { it.type == "saved_series" }?.series?.toMutableList()
                    // Added series go to the front; removal deletes every entry with the same id.
                    // With no saved_series row, updated is null and the rows stay as they were.
                    if (isAdded) updated?.add(0, series)
                    else updated?.removeIf(SavedSeriesMatcher(series))
                    LibraryState.Success(rows.map {
                        if (it.type == "saved_series") it.copy(series = updated ?: emptyList()) else it
                    })
                } else current
                }
            }
            .flowOn(dispatchers.defaultDispatcher)
            .launchIn(viewModelScope)

        tracker.signals
            .onEach { event ->
                val (series, isAdded) = event
                _state.update { current ->
                if (current is LibraryState.Success) {
                    val rows = current.rows
                    // Copy of the liked row's series, or null when there is no such row
                    val updated = rows.firstOrNull { it.type == "liked_series" }?.series?.toMutableList()
                    // Same update as above, applied to the liked_series row and matched with
                    // LikedSeriesMatcher.
                    if (isAdded) updated?.add(0, series)
                    else updated?.removeIf(LikedSeriesMatcher(series))
                    LibraryState.Success(rows.map {
                        if (it.type == "liked_series") it.copy(series = updated ?: emptyList()) else it
                    })
                } else current
                }
            }
            .flowOn(dispatchers.defaultDispatcher)
            .launchIn(viewModelScope)
    }

    suspend fun loadLibrary() = FavoritesLoadCoroutine(this)()

    suspend fun loadFavorites() = loadLibrary()
}
