/*
 * Keeps the streaks screen state in a flow that starts as LoadingState; mutableState is public so
 * the failure handler can write it, while state is read-only for observers.
 */
package com.elsator.android.views.streaks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prirador.sdk.CellularBridge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StreaksViewModel : ViewModel() {

    val mutableState = MutableStateFlow<StreaksUiState>(StreaksUiState.LoadingState)
    val state: StateFlow<StreaksUiState> = mutableState.asStateFlow()
    val tracker = CellularBridge()

    /**
     * Builds a new StreaksLoader on every call and runs it with viewModelScope, suspending until
     * it finishes.
     */
    suspend fun loadStreaks() = StreaksLoader(this)(viewModelScope)
}
