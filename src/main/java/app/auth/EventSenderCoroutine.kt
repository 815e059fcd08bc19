/*
 * Builds an event map from the name, parameters and session activity, adds the optional token and
 * musid fields, and sends it through the session's API repository.
 */
package app.auth

import app.auth.common.ErrorResponses
import app.auth.common.SdkLogger
import app.executor.ExecutorUtils
import org.json.JSONObject

internal class EventSenderCoroutine(private val session: AuthFlowController, private val eventName: String, private val params: JSONObject, private val token: String?, private val musId: String?) {
    suspend fun run() {
        try {
            val eventMap = ErrorResponses.buildEventMap(eventName, params, session.activity)
            // Null or blank values are left out, so the map only carries the key when it has
            // content.
            if (token != null && !token.isBlank()) {
                eventMap.put("token", token)
            }
            if (musId != null && !musId.isBlank()) {
                eventMap.put("musid", musId)
            }
            session.apiRepository.sendEvent(ExecutorUtils.toMap(eventMap))
        } catch (oom: OutOfMemoryError) {
            SdkLogger.logError(oom)
        }
    }
}
