/*
 * Holds process-wide login state as a singleton and is the entry point apps call. initialize must
 * run first: it opens storage, sets ids and app and device info, creates the AuthFlowController
 * and starts loading the merchant state and then the merchant config. Until that succeeds the
 * controller stays null, and every entry point that goes through it quietly does nothing.
 * runRequest and startHeadless drive a headless login through the controller, and handleNewIntent
 * feeds redirect codes back into it. The internal fields are shared state for the rest of the
 * package.
 */
package app.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.prirador.v2.android.sdk.network.model.ChannelConfig
import com.prirador.v2.android.sdk.network.model.MerchantConfigResponse
import java.util.UUID
import kotlinx.coroutines.launch
import app.auth.common.ErrorResponses
import app.auth.common.FeatureFlags
import app.auth.common.SdkLogger
import app.auth.common.SecureStorage
import onetap.AuthInput
import onetap.OneTapIdentity
import onetap.PriradorResponse
import org.json.JSONObject

object LongclawSdk {
    /**
     * sessionId is regenerated on every initialize, while interactionId is kept in secure storage
     * and reused across launches.
     */
    internal var sessionId: String = ""
    internal var interactionId: String = ""

    /**
     * Set only by initialize; buildRequestParams reads it, so calling that before a successful
     * initialize throws.
     */
    internal lateinit var appInfo: JSONObject
    internal var deviceInfo: JSONObject? = null
    internal var packageName: String = ""
    private var repositoryImpl: AuthFlowController? = null
    internal var appId: String = ""
    internal var userId: String? = null
    internal var mobileNumber: String = ""
    internal var emailAddress: String = ""
    private var redirectUri: String? = null
    internal val loginUri: String get() = redirectUri ?: ""
    internal var sdkReady: Boolean = false
    internal var useSystemUi: Boolean = true
    /**
     * Holds the optional uid query parameter sent with the state and merchant-config requests; it
     * is assigned in initialize, which must run before either fetch.
     */
    private lateinit var merchantConfigQueryParams: LinkedHashMap<String, String>

    private var callback: ((JSONObject?) -> Unit)? = null
    internal var request: AuthInput? = null

    private var logLevel: Int = 1
    /**
     * Merchant state token, loaded from storage when cached; while it is blank,
     * resolveMerchantConfig ends the flow with a failure instead of requesting config.
     */
    internal var state = ""
    internal var merchantConfig: MerchantConfigResponse? = null
    internal var secureStorage: SecureStorage? = null
    internal var communicationMode = "NA"
    internal var otpCode = ""
    /** The login channel of the running attempt, and its auth state ("NA" before one starts). */
    internal var authType = ""
    internal var authState = "NA"
    /** The identifier channels the merchant takes input on: mobile first, email as the fallback. */
    internal var inputIdentifier = ""
    internal var fallbackInputIdentifier = ""
    /** The running login flow, under the name its callbacks reach it by. */
    internal val session: AuthFlowController? get() = repositoryImpl
    internal var mobileHint = ""
    internal var emailHint = ""

    @JvmOverloads
    fun initialize(
        appId: String,
        activity: Activity,
        useSystemUi: Boolean = true,
        callback: ((JSONObject?) -> Unit)? = null,
        url: String? = null
    ) {
        // A blank id logs and returns before anything is set, leaving the controller null and the
        // lateinit fields unassigned.
        if (appId.isBlank()) {

            SdkLogger.error(Throwable("APPID cannot be blank."))
            return
        }
        // Tries encrypted preferences first. If that throws, it deletes the stored preferences,
        // losing their values, and retries once. If the retry also throws, it falls back to plain
        // private shared preferences, so prefs is always assigned but may be unencrypted.
        val secureStorageImpl = SecureStorage().apply {
            try {
                prefs = this.encryptedPrefs(activity = activity)
                SdkLogger.log("encrypted shared preference initialised")
            } catch (_: Exception) {
                try {
                    activity.deleteSharedPreferences("prirador_longclaw_shared_prefs")
                    prefs = this.encryptedPrefs(activity = activity)
                    SdkLogger.log("encrypted shared preference initialised")
                } catch (_: Exception) {
                    prefs = activity.getSharedPreferences(
                        "prirador_longclaw_shared_prefs",
                        Context.MODE_PRIVATE
                    )
                    SdkLogger.log("shared preference initialised")
                }
            }
        }
        this.secureStorage = secureStorageImpl
        // With no url, the redirect uri is a custom scheme built from the lowercased app id, so
        // appId "MyApp" puts "myapp" in the scheme.
        val effectiveUrl = if (url.isNullOrBlank()) {
            "prirador.${appId.lowercase()}://prirador"
        } else {
            url
        }
        this.redirectUri = effectiveUrl
        this.appId = appId
        sessionId = generateSessionId()
        // Reuses the stored interaction id; a missing or blank one is replaced by a fresh id that
        // is saved for later launches.
        val storedInteractionId = secureStorageImpl.get("prirador_longclaw_inid") ?: ""
        interactionId = storedInteractionId.ifBlank {
            generateSessionId().also {
                secureStorageImpl.put("prirador_longclaw_inid", it)
            }
        }
        this.useSystemUi = useSystemUi
        appInfo = FeatureFlags.appInfo(activity)
        val androidId =
            if (FeatureFlags.deviceId.length >= 11) FeatureFlags.deviceId.substring(
                0,
                11
            ) else FeatureFlags.deviceId
        androidId.take(11)
        packageName = appInfo.getString("packageName")
        val deviceInfoJson = FeatureFlags.deviceInfo(activity)

        deviceInfo = deviceInfoJson
        // A missing stored user id becomes an empty string, never null, and then adds no uid
        // parameter below.
        userId = secureStorageImpl.get("prirador_longclaw_uid") ?: ""
        val queryParams = linkedMapOf<String, String>()
        val uid = userId
        if (!uid.isNullOrBlank()) {
            queryParams["uid"] = uid
        }
        merchantConfigQueryParams = queryParams
        this.callback = callback
        // The controller must exist before fetchMerchantConfig runs, because that method does
        // nothing without it.
        repositoryImpl = AuthFlowController(activity)
        fetchMerchantConfig(callback = callback)
    }

    internal fun updateAuthState(newState: String) {
        authState = newState
    }

    /**
     * Blank input resets the mode to "NA", its starting value.
     */
    fun setCommunicationMode(newCommunicationMode: String) {
        communicationMode = newCommunicationMode.ifBlank { "NA" }
    }

    /**
     * Records the request, logs a start event and runs the single-sign-on flow on the controller;
     * without a controller nothing runs and callback is never called.
     */
    suspend fun startHeadless(
        authRequest: AuthInput,
        callback: ((JSONObject?) -> Unit)?
    ) {
        request = authRequest
        repositoryImpl?.let { sdkFlow ->
            sdkFlow.pushEvent(
                eventName = "native_start_headless",
                params = authRequest.toJson()
            )
            sdkFlow.ssoAuthFlow(
                callback = callback,
                request = authRequest,
                responseFieldsFetcher = ResponseFieldsHandler(),
                uidFetcher = UidHandler()
            )
        }
    }

    /**
     * Requests merchant config with the stored uid parameters and routes the reply through
     * MerchantConfigCallback, which wraps showLoading and callback; does nothing if no controller
     * exists.
     */
    internal fun resolveMerchantConfig(
        showLoading: (() -> Unit)?,
        callback: ((List<OneTapIdentity>) -> Unit)?
    ) {
        repositoryImpl?.let { repo ->
            val queryParams = merchantConfigQueryParams
            val onComplete = MerchantConfigCallback(showLoading, callback)
            // Without a state the merchant config cannot be requested, so the flow ends with an error response.
            if (state.isBlank()) {
                repo.handleFlowResult(PriradorResponse.failure)
            } else {
                repo.merchantConfigRetrierLazy.value.fetch(
                    queryParams,
                    MerchantConfigHandler(onComplete, repo),
                    ApiErrorHandler2(repo),
                    false
                )
            }
        }
    }

    /**
     * A cached state skips the state request and goes straight to merchant config; otherwise the
     * state is requested first, and StateResponseCallback handles the reply.
     */
    private fun fetchMerchantConfig(
        callback: ((JSONObject?) -> Unit)?,
        showLoading: (() -> Unit)? = null
    ) {
        val cachedState = secureStorage?.get("prirador_longclaw_state")
        if (cachedState.isNullOrBlank()) {
            repositoryImpl?.let { repo ->
                repo.stateRetrierLazy.value.fetch(
                    merchantConfigQueryParams,
                    StateResponseCallback(showLoading, null),
                    ApiErrorHandler3(repo),
                    false
                )
            }
        } else {
            state = cachedState
            resolveMerchantConfig(showLoading = showLoading, callback = null)
        }
    }

    /**
     * The event is logged for every intent, even one that carries no usable code.
     */
    suspend fun handleNewIntent(launchIntent: Intent) {
        repositoryImpl?.let { repo ->
            repo.pushEvent("native_new_intent", JSONObject())
        }
        val uri = launchIntent.data
        // Only links with host "prirador" and a non-empty code are submitted; anything else only
        // records the event.
        if (uri != null && uri.host == "prirador") {
            val code = uri.getQueryParameter("code")
            if (!code.isNullOrEmpty()) {
                repositoryImpl?.let { repo ->
                    repo.submitRequest(buildRequestParams(code), SessionIdCallback())
                }
            }
        }
    }

    /**
     * Returns at once; the flow runs on the controller's shared scope and reports through
     * callback.
     */
    fun runRequest(
        request: AuthInput,
        callback: ((JSONObject?) -> Unit)
    ) {
        AuthFlowController.sharedScope.launch {
            startHeadless(request, callback)
        }
    }

    /**
     * Builds form parameters for submitting a redirect code. For example, code "x1" with no
     * WebAuthn data gives only hasWhatsapp and code, while non-blank webAuthnData also adds
     * webauthnData, channel DEVICE and requestId, which may be empty.
     */
    internal fun buildRequestParams(
        code: String,
        webAuthnData: String = "",
        requestId: String = ""
    ): HashMap<String, String> {
        val params = hashMapOf<String, String>()
        // getString throws a JSONException if appInfo has no hasWhatsapp entry.
        val hasWhatsapp = appInfo.getString("hasWhatsapp")
        params["hasWhatsapp"] = hasWhatsapp
        params["code"] = code
        if (webAuthnData.isNotBlank()) {
            params["webauthnData"] = webAuthnData
            params["channel"] = "DEVICE"
            params["requestId"] = requestId
        }
        return params
    }

    /**
     * Persists the current user id so the next initialize sends it as uid; a null id is saved as
     * an empty string.
     */
    fun saveUserId() {
        secureStorage?.put("prirador_longclaw_uid", userId ?: "")
    }

    /**
     * Returns the name of the first INPUT channel under the first config whose identifierType is
     * MOBILE, or EMAIL when isMobile is false; null lists count as empty, and no match gives an
     * empty string.
     */
    internal fun findInputIdentifier(
        channelConfigs: List<ChannelConfig>?,
        isMobile: Boolean
    ): String {
        if (isMobile) {
            for (config in channelConfigs ?: emptyList()) {
                if (config.identifierType == "MOBILE") {
                    for (channel in config.channel ?: emptyList()) {
                        if (channel.type == "INPUT") {
                            // A null name returns an empty string at once, without checking later
                            // configs.
                            return channel.name ?: ""
                        }
                    }
                }
            }
        } else {
            for (config in channelConfigs ?: emptyList()) {
                if (config.identifierType == "EMAIL") {
                    for (channel in config.channel ?: emptyList()) {
                        if (channel.type == "INPUT") {
                            return channel.name ?: ""
                        }
                    }
                }
            }
        }
        return ""
    }

    private fun reportResult(response: PriradorResponse) {
        ErrorResponses.sendResult(response) { result -> callback?.invoke(result) }
    }

    /**
     * A random UUID and the current time in milliseconds, joined by a hyphen.
     */
    private fun generateSessionId(): String {
        return "${UUID.randomUUID()}-${System.currentTimeMillis()}"
    }
}
