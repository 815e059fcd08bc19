/*
 * Manages the device's messaging token and the current Firebase user's ID token. registerFcmToken
 * only logs the token once this user and build are marked registered; otherwise it hands the token
 * and installation-id task to FcmRegistration. refreshFcmToken sends the current token to
 * FcmUnregistration. Both go through ResultForwarder. The disposables holder is shared with those
 * classes, which create it on first need.
 */
package app.tracking

import android.text.TextUtils
import app.api.DisposableManager
import app.executor.CallbackDispatcher
import app.prefs.SharedPrefsHelper
import app.util.LogUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.FirebasePerformance
import home.tabs.MultiCallback
import home.tabs.ResultForwarder

@Suppress("UNCHECKED_CAST") // the token tasks hand their String/GetTokenResult to the app's untyped forwarders
object FcmManager {
    @JvmField
    val tag = LogUtils.buildTag(FcmManager::class.java)
    /**
     * Holds the network subscriptions of FcmRegistration and FcmUnregistration. Whichever runs
     * first creates it.
     */
    @JvmField
    var disposables: DisposableManager? = null
    @JvmStatic
    val currentUserId: String?
        get() = FirebaseAuth.getInstance().currentUser?.uid

    /**
     * True only when a user is signed in and that user is not anonymous.
     */
    @JvmStatic
    fun isSignedInUser(): Boolean = FirebaseAuth.getInstance().currentUser != null && !FirebaseAuth.getInstance().currentUser!!.isAnonymous

    @JvmStatic
    fun registerFcmToken() {
        val userId = currentUserId
        var fcmRegistered = false
        // The key is prefix, uid and build number, matching what FcmRegisterCallback writes; uid
        // abc gives fcm_registered_userabc240011275. A null or empty uid leaves the flag false, so
        // registration runs.
        if (userId != null && !TextUtils.isEmpty(userId)) {
            fcmRegistered = SharedPrefsHelper.getBoolean("fcm_registered_user" + userId + "240011275", false)
        }
        if (fcmRegistered) {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(ResultForwarder(8, FcmTokenLogger as (Any?) -> Unit))
            return
        }
        // The installation-id task is passed on unfinished, and FcmRegistration waits for it.
        val unregister = FirebaseInstallations.getInstance().id
        LogUtils.logMessage(tag, "FCM InstanceId - $unregister")
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(ResultForwarder(9, FcmRegistration(unregister, userId) as (Any?) -> Unit))
    }

    @JvmStatic
    fun retrieveIdToken(listener: TokenCallback) {
        // A performance trace is started and handed to MultiCallback along with the listener.
        // getIdToken(true) forces a token refresh from the server.
        val trace = FirebasePerformance.getInstance().newTrace("retrieveIdToken")
        trace.start()
        FirebaseAuth.getInstance().currentUser?.let {
            it.getIdToken(true)
                .addOnCompleteListener(MultiCallback(trace, listener, 3) as OnCompleteListener<GetTokenResult>)
                .addOnFailureListener(CallbackDispatcher(listener, 10))
        } ?: run {
            // With no user, the listener is called at once with an empty token and false, and an
            // auth-status event is logged.
            LogUtils.logMessage(tag, "retrieveIdToken user is null")
            AnalyticsLogger.logEvent("elsator_firebase_auth", "status", "user is null")
            listener.onResult("", false)
        }
    }

    @JvmStatic
    fun refreshFcmToken() {
        // Gets the current token and passes it to FcmUnregistration, which sends it to the
        // backend's unregister call.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(ResultForwarder(10, FcmUnregistration as (Any?) -> Unit))
    }

    interface TokenCallback {
        fun onResult(token: String, isFetchForNewUser: Boolean)
    }

    /** The same result for callers that want only the token: it comes with the app's package. */
    interface FcmCallback : TokenCallback {
        fun onTokenRetrieved(token: String?, packageId: String)

        /**
         * isFetchForNewUser is dropped.
         */
        override fun onResult(token: String, isFetchForNewUser: Boolean) =
            onTokenRetrieved(token, "com.elsator.android")
    }
}
