/*
 * Closed set of screen states for the saved or liked list; NoNetwork keeps the state it replaced,
 * so earlier content survives.
 */
package com.elsator.android.mylibrary.savedandliked

sealed class UiState {
    object InitialState : UiState()
    data class Success(
        val series: List<Any>,
        val hasMore: Boolean,
        val title: String,
    ) : UiState()

    data class Error(
        val code: Int,
        val message: String?,
    ) : UiState()

    data class NoNetwork(
        val prevState: UiState
    ) : UiState()
}
