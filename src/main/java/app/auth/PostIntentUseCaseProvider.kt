package app.auth

import app.network.retry.PostIntentUseCase

// Factory for the POST_INTENT use case bound to the API repository.
internal fun AuthFlowController.postIntentUseCaseProvider(): () -> PostIntentUseCase = { PostIntentUseCase(apiRepository) }
