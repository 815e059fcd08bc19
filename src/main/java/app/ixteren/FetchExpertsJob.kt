/*
 * Fetches the chat experts by suspending on the API held by the view model's expertCache.
 */
package app.ixteren

class FetchExpertsJob(private val viewModel: ExpertChatViewModel) {

  suspend fun run() = viewModel.expertCache.api.getChatExperts()
}
