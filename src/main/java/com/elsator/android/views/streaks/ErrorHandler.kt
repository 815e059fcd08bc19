/*
 * Publishes an Error state, substituting placeholder text for a null message.
 */
package com.elsator.android.views.streaks

internal fun StreaksViewModel.handleError(errCode: Int, errMessage: String?) {
    val message = errMessage ?: "No error message"
    mutableState.value = StreaksUiState.Error(errCode, message)
}
