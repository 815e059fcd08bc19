/*
 * Splits a post-intent response into parallel jobs in the receiver scope, one per part that is
 * present, and waits for all of them. The SNA flag and the intent string choose between polling,
 * auth processing and opening the intent as a URL on the main thread. If waiting fails, every
 * launched job is cancelled.
 */
package app.auth

import app.network.retry.PostIntentUseCaseResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import onetap.AuthInput

//Launches a job for each part present in the response and waits for all of them
internal suspend fun CoroutineScope.startTasksLambda(session: AuthFlowController, responseInfo: PostIntentUseCaseResponse, successCallback: ((Any?) -> Unit)?, errorCallback: ((Any?) -> Unit)?, autoReadData: AuthInput?) {
    // Holds every launched job so the catch block can cancel them all.
    val jobList = mutableListOf<Job>()

    try {
        val authResponse = responseInfo.authResponse
        if (authResponse != null) {
            jobList.add(launch { session.loginResultNotifier(responseInfo) })
        }

        val tokenResult = responseInfo.tokenDetails
        if (tokenResult != null) {
            jobList.add(launch { session.loginDataDispatcher(tokenResult, successCallback, errorCallback) })
        }

        //SDKAuthParam
        val sdkAuthParams = responseInfo.sdkAuthParams
        if (sdkAuthParams != null) {
            jobList.add(launch { session.loginCoroutineLambda(responseInfo, errorCallback) })
        }

        //Passkey Request
        val passkeyRequest = responseInfo.passkeyRequest
        if (passkeyRequest != null) {
            jobList.add(launch { session.headlessSessionJob(responseInfo, autoReadData, errorCallback) })
        }

        val isPollingRequired = responseInfo.isPollingRequired
        val isSna = responseInfo.isSna
        // Polling runs only outside SNA; for example, isPollingRequired true with isSna true
        // launches nothing here.
        if (isPollingRequired && !isSna) {
            jobList.add(launch { session.fetchSettingsJob(responseInfo) })
        }

        val intent: String? = responseInfo.intent
        if (isSna && !intent.isNullOrBlank()) {
            jobList.add(launch { session.processAuthJob(responseInfo, successCallback) })
        }

        // The URL is opened only outside SNA and only when the intent is not "ok" in any letter
        // case; an intent of "OK" launches no job.
        if (!intent.isNullOrBlank() && intent.lowercase() != "ok" && !isSna) {
            jobList.add(launch(Dispatchers.Main) { session.openUrlJob(intent) })
        }

        jobList.joinAll()
    } catch (exception: Exception) {
        jobList.forEach { job -> job.cancel() }

        // Cancellation is not reported; any other exception becomes a launch-failure result, with
        // a fallback message when the exception carries none.
        if (exception !is CancellationException) {
            session.handleFlowResult(session.buildLaunchFailure(exception.message ?: "Something Went Wrong"))
        }
    }

}
