/*
 * Resets the view model's state to a new IdleState; the response body is not read.
 */
package app.prebook

import com.elsator.android.data.model.BasicResponse

internal class SetIdleStateAction(
    private val viewModel: LinkPreviewViewModel,
) {
    operator fun invoke(response: BasicResponse) {
        viewModel.state.value = UiState.IdleState()
    }
}
