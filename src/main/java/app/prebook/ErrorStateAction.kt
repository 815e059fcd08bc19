/*
 * Sets the view model's state to an ErrorState, using fallback text when message is null.
 */
package app.prebook

internal class ErrorStateAction(
    private val code: Int,
    private val message: String?,
    private val viewModel: LinkPreviewViewModel,
) {
    operator fun invoke() {
        viewModel.state.value = UiState.ErrorState(code, message ?: "No error message")
    }
}
