/*
 * Publishes Result when the response has streaks, otherwise Empty with default title and subtitle.
 */
package com.elsator.android.views.streaks

import com.elsator.android.data.model.StreaksApiResponse

internal fun StreaksViewModel.handleResponse(data: StreaksApiResponse) {
    mutableState.value = if (data.streaks != null) {
        StreaksUiState.Result(data)
    } else {
        StreaksUiState.Empty()
    }
}
