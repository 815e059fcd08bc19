/*
 * Lists the states the expert chat screen can show: idle, loading, no network (holding the
 * previous state), a list of experts, and an error with a code.
 */
package app.ixteren

import app.uimodels.ExpertUiModel

sealed class ExpertsState {
  object Idle : ExpertsState()

  object Loading : ExpertsState()

  data class NoNetwork(
    val prevState: ExpertsState
  ) : ExpertsState()

  data class ChatExperts(
    val chatExpertUiModels: List<ExpertUiModel>
  ) : ExpertsState()

  data class Error(
    val code: Int,
    val message: String?
  ) : ExpertsState()
}
