package app.auth.common

import android.app.Activity
import app.auth.calls.AuthApiClient
import java.lang.ref.WeakReference
import org.json.JSONObject

/** Where code without a flow at hand reports login SDK events: the last activity and client. */
object Analytics2 {
    var activityRef: WeakReference<Activity>? = null
    var apiRepositoryRef: WeakReference<AuthApiClient>? = null

    fun report(eventName: String, params: JSONObject) {
        val activity = activityRef?.get() ?: return
        val map = ErrorResponses.buildEventMap(eventName, params, activity)
        SdkLogger.log(map.toString())
    }
}
