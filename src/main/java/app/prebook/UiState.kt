package app.prebook

import com.elsator.android.data.model.PremiumPlansResponse

/**
 * NoNetwork carries another UiState as prevState, so states can nest.
 */
sealed class UiState {
    object Loading : UiState()
    data class Empty(val title: String = "", val subtitle: Int = 2131952301) : UiState()
    data class Result(val item: PremiumPlansResponse) : UiState()
    data class PostResult(val flag: Boolean = true) : UiState()
    data class Error(val code: Int,val message: String) : UiState()
    data class NoNetwork(val prevState: UiState) : UiState()
}
