package app.prebook

import com.elsator.android.R
import com.elsator.android.data.model.PremiumPlansResponse

/**
 * NoNetwork carries another UiState as prevState, so states can nest.
 */
sealed class UiState {
    object LoadingState : UiState()
    data class EmptyState(val title: String = "", val subtitle: Int = R.string.explore_empty) : UiState()
    data class ResultState(val item: PremiumPlansResponse) : UiState()
    data class PostResultState(val flag: Boolean = true) : UiState()
    data class ErrorState(val code: Int,val message: String) : UiState()
    data class NoNetworkState(val prevState: UiState) : UiState()

    companion object {
        /** The state after a successful prebook post: the post's result, which the screens act on. */
        fun IdleState(): UiState = PostResultState()
    }
}
