package app.auth

import app.network.retry.PostIntentUseCaseResponse
import kotlinx.coroutines.coroutineScope
import onetap.AuthInput
import onetap.PriradorResponse
import onetap.TokenAsIdUIdAndTimerSettings
import org.json.JSONObject

/*
 * The login flow's steps under the names its callers use on the flow controller: the SSO attempt
 * that LongclawSdk.startHeadless starts, and the jobs startTasksLambda launches for each part of
 * an intent answer. The flow's result callbacks travel untyped (the token details and the uid),
 * as SsoAuthFlowCoroutine and startIntentFlow hand them on.
 */

@Suppress("UNCHECKED_CAST")
internal suspend fun AuthFlowController.ssoAuthFlow(
    callback: ((JSONObject?) -> Unit)?,
    request: AuthInput,
    responseFieldsFetcher: (TokenAsIdUIdAndTimerSettings) -> Unit,
    uidFetcher: (String) -> Unit
) = coroutineScope {
    // Each response reaches the caller as the JSON the SDK reports it by.
    val onResponse: (Any?) -> Unit = { response ->
        (response as? PriradorResponse)?.let { app.auth.common.ErrorResponses.sendResult(it) { json -> callback?.invoke(json) } }
    }
    with(SsoAuthFlowCoroutine(this@ssoAuthFlow, onResponse, request,
        responseFieldsFetcher as (Any?) -> Unit, uidFetcher as (Any?) -> Unit)) { execute() }
}

internal fun AuthFlowController.loginResultNotifier(response: PostIntentUseCaseResponse) =
    LoginResultNotifier(this, response).invoke()

internal fun AuthFlowController.loginDataDispatcher(
    tokens: TokenAsIdUIdAndTimerSettings,
    onSuccess: ((Any?) -> Unit)?,
    onError: ((Any?) -> Unit)?
) = LoginDataDispatcher(tokens, onSuccess ?: {}, onError ?: {}).dispatch()

internal suspend fun AuthFlowController.loginCoroutineLambda(response: PostIntentUseCaseResponse, callback: ((Any?) -> Unit)?) =
    LoginCoroutineLambda(this, response, callback ?: {}).invoke()

internal suspend fun AuthFlowController.headlessSessionJob(
    response: PostIntentUseCaseResponse,
    input: AuthInput?,
    callback: ((Any?) -> Unit)?
) = HeadlessSessionJob(this, response, input ?: AuthInput(), callback ?: {}).invoke()

internal suspend fun AuthFlowController.fetchSettingsJob(response: PostIntentUseCaseResponse) =
    FetchSettingsJob(this, response).invoke()

internal suspend fun AuthFlowController.processAuthJob(response: PostIntentUseCaseResponse, callback: ((Any?) -> Unit)?) =
    ProcessAuthJob(this, response, callback ?: {}).invoke()

internal suspend fun AuthFlowController.openUrlJob(url: String) = OpenUrlJob(url, this).invoke()
