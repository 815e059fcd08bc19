/*
 * Cancels the view model's timer if one exists, then clears the reference.
 */
package app.ixteren

class TimerCancelJob(private val viewModel: ExpertChatViewModel) {

  fun run() {
    viewModel.timer?.cancel()
    viewModel.timer = null
  }
}
