/*
 * Publishes an Error state to the view model, using a generic retry message when none was
 * supplied.
 */
package app.ixteren

class ErrorStateUpdater(
  private val code: Int,
  private val message: String?,
  private val viewModel: ExpertChatViewModel
) {
  fun update() {
    viewModel.mutableState.value =
      ExpertsState.Error(code, message ?: "Something went wrong. Please try again later.")
  }
}
