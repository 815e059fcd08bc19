/*
 * Collects the session's response state flow, handing each non-null response to handleFlowResult.
 */
package app.auth

internal suspend fun AuthFlowController.responseFlowCollectLambda() {
    sessionState.state.collect(ResponseFlowCollector(this))
}
