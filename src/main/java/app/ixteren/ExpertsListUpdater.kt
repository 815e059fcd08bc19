/*
 * Converts an experts response into view model state: a list of UI models, or Idle when the list
 * is empty. It then starts expiry scheduling when the response carries a purchase expiry.
 */
package app.ixteren

import androidx.lifecycle.viewModelScope
import app.uimodels.ExpertUiModel
import kotlinx.coroutines.launch

class ExpertsListUpdater(
  private val result: ChatExpertsResponse,
  private val viewModel: ExpertChatViewModel
) {

  fun update() {
    // An empty expert list publishes Idle rather than a ChatExperts state with no items.
    viewModel.mutableState.value = if (result.experts.isNotEmpty()) {
      ExpertsState.ChatExperts(
        result.experts
          .mapNotNull { response ->
            ExpertUiModel(
              expertName = response.expert.name,
              expertDetails = response.expert.category,
              expertPhotoUrl = response.expert.image,
              botType = response.freshChatBotTag,
              expertId = response.expert.id,
              paymentRequired = response.plan != null,
              durationTitle = response.durationTitle,
              cta = response.cta,
              plan = response.plan,
              botTypeFreeExpert = response.freshChatBotTag
            )
          }
      )
    } else {
      ExpertsState.Idle
    }

    // Expiry scheduling runs only when purchaseItemExpiry is non-null. It is launched in
    // viewModelScope on the main dispatcher, so it is cancelled when the view model is cleared.
    result.purchaseItemExpiry?.let {
      viewModel.viewModelScope.launch(viewModel.dispatchers.main) {
        scheduleExpiryCoroutine(viewModel, it)
      }
    }
  }
}
