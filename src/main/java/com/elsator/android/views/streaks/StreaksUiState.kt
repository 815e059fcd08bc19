/*
 * The closed set of screen states that StreaksActivity renders.
 */
package com.elsator.android.views.streaks

import com.elsator.android.R
import com.elsator.android.data.model.StreaksApiResponse

sealed class StreaksUiState {
    object LoadingState : StreaksUiState()
    data class Error(val code: Int, val message: String) : StreaksUiState()
    data class NoNetwork(val prevState: StreaksUiState) : StreaksUiState()
    data class Result(val item: StreaksApiResponse) : StreaksUiState()
    /**
     * The subtitle is a string resource id that the activity resolves with getString, and the
     * title defaults to empty.
     */
    data class Empty(val title: String = "", val subtitle: Int = R.string.no_data_yet) : StreaksUiState()
}
