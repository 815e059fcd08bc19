/*
 * Runs a headless sign-in flow from one Activity: it builds an intent request from an AuthInput,
 * sends it, and turns passkey, OTP and verification results into a PriradorResponse. The API
 * clients are created lazily from factories that receive this controller, so they share its
 * counters, flags and callbacks. Work runs on two IO scopes with supervisor jobs: one belongs to
 * this controller, and the other is shared through the companion object, where failures are only
 * logged. The result paths here end in handleFlowResult, which resets flow state for ONETAP
 * responses, reports or dispatches the outcome, and posts the response on the main thread.
 */
package app.auth

import android.app.Activity
import android.content.Context
import app.auth.calls.AuthApiClient
import app.network.retry.TransactionStatusUseCase
import app.auth.common.Analytics2
import app.auth.common.ApiResult
import app.auth.common.ErrorResponses
import app.auth.common.FeatureFlags
import app.auth.common.SdkLogger
import com.prirador.v2.android.sdk.network.model.ChannelConfig
import com.prirador.v2.android.sdk.network.model.PostIntentRequestBody
import com.prirador.v2.android.sdk.network.model.UserDetails
import onetap.AuthInput
import onetap.OneTapIdentity
import onetap.PriradorResponse
import onetap.ResponseType
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * Implements EventSink, so events pushed from elsewhere are forwarded to trackEventWithParams.
 */
class AuthFlowController(internal val activity: Activity) : EventSink {

    /**
     * Created eagerly, unlike the clients below, because init stores a weak reference to it in
     * Analytics2.
     */
    internal val apiRepository = AuthApiClient(activity)
    /**
     * Each client below is a Lazy built from a provider, so it is created only when its value is
     * first read. The factories that take this give the client access to this controller.
     */
    private val intentServiceLazy = lazy(postIntentUseCaseProvider())

    // Session state
    private val sessionStateLazy = lazy(TransactionStatusUseCaseFactory(this))

    internal val verificationApiLazy = lazy(AuthResultFetcherFactory(this))

    private val otpApiLazy = lazy(TransactionStatusRequesterFactory(this))

    internal val pushApiLazy = lazy(HeadlessSessionFactory(this))

    private val parserLazy = lazy(passkeyManagerProvider())

    private val connectionLazy = lazy(StateRetrierFactory(this))

    private val loggerLazy = lazy(MerchantConfigRetrierFactory(this))
    /**
     * These getters return the same private Lazy holders under other names, so reading them does
     * not create another client.
     */
    internal val merchantConfigRetrierLazy get() = loggerLazy
    internal val stateRetrierLazy get() = connectionLazy

    /**
     * A SupervisorJob keeps one failed child from cancelling the other collector, and
     * LoggingExceptionHandler receives their uncaught failures.
     */
    private val activityScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + LoggingExceptionHandler(CoroutineExceptionHandler)
    )

    private var callback: ((String) -> Unit)? = null

    /** Where responses of the current flow go; set when a headless flow starts. */
    internal var sdkCallback: ((Any?) -> Unit)? = null
    /**
     * This read-only alias returns whatever sdkCallback holds at the moment it is read.
     */
    internal val responseCallback get() = sdkCallback

    /**
     * Incremented on every startIntentFlow call and reset to 0 only when handleFlowResult receives
     * an ONETAP response.
     */
    internal var resendCount = 0
    internal var otpRequested = false
    /**
     * Sent with OTP verification as isOTPAutoRead. It is cleared before each new intent fetch and
     * after ONETAP responses.
     */
    internal var autoReadEnabled = false
    /**
     * Starts at -1 and is copied into the intent service's intentCode before each intent request.
     */
    internal var lastEventCode = -1

    init {
        // Weak references let Analytics2 reach the activity and client without keeping the
        // activity alive.
        Analytics2.activityRef = WeakReference(activity)
        Analytics2.apiRepositoryRef = WeakReference(apiRepository)

        // --- Optional fusion SDK integrations (loaded reflectively, failures are logged) ---
        try {
            // The optional integration is looked up by class name, so the app runs without that
            // module. The five reflection exceptions caught below are logged and the constructor
            // goes on, but other throwables leave the constructor.
            val googleManager = Class.forName("com.prirador.fusiongoogle.GoogleFusionManager")
            // get(null) reads the static INSTANCE field of a Kotlin object, which becomes the
            // receiver of the invoke call.
            val googleInstance = googleManager.getField("INSTANCE").get(null)
            googleManager.getMethod("getGoogleCredentialSdk", Context::class.java).invoke(googleInstance, activity)
        } catch (e: ClassNotFoundException) {
            SdkLogger.logException(e)
        } catch (e: NoSuchFieldException) {
            SdkLogger.logException(e)
        } catch (e: IllegalAccessException) {
            SdkLogger.logException(e)
        } catch (e: NoSuchMethodException) {
            SdkLogger.logException(e)
        } catch (e: InvocationTargetException) {
            SdkLogger.logException(e)
        }
        try {
            // This follows the same pattern as the first integration, but the method takes an
            // Activity rather than a Context.
            val metaManager = Class.forName("com.prirador.fusionmeta.MetaFusionManager")
            val metaInstance = metaManager.getField("INSTANCE").get(null)
            metaManager.getMethod("getFacebookSignInSdk", Activity::class.java).invoke(metaInstance, activity)
        } catch (e: ClassNotFoundException) {
            SdkLogger.logException(e)
        } catch (e: NoSuchFieldException) {
            SdkLogger.logException(e)
        } catch (e: IllegalAccessException) {
            SdkLogger.logException(e)
        } catch (e: NoSuchMethodException) {
            SdkLogger.logException(e)
        } catch (e: InvocationTargetException) {
            SdkLogger.logException(e)
        }

        // --- Launch background coroutines ---
        activityScope.launch { responseFlowCollectLambda() }
        // Both collectors start as soon as the controller is built and run on the IO dispatcher.
        activityScope.launch { longclawUidFlowLambda() }
    }

    /**
     * Runs passkey registration or authentication depending on the "isRegistration"
     * flag of the response and hands the result on to [handleAuthResult].
     */
    internal suspend fun processIntentResponse(rawResponse: String, phoneBase: String, parentEvent: (String) -> Unit) {
        val parser = parserLazy.value
        // Throws JSONException to the caller if rawResponse is not a JSON object.
        val json = JSONObject(rawResponse)
        // A missing or non-boolean isRegistration reads as false, so getPasskey is the default
        // path. A missing data key is passed on as an empty string.
        val status = json.optBoolean("isRegistration")
        val apiResult: ApiResult<*> = if (status) {
            parser.createPasskey(json.optString("data"))
        } else {
            parser.getPasskey(json.optString("data"))
        }
        handleAuthResult(phoneBase, apiResult, parentEvent)
    }

    // --- Core intent fetch ---

    internal suspend fun startIntentFlow(
        input: AuthInput,
        code: String?,
        baseCallback: ((Any?) -> Unit)?,
        failCallback: ((Any?) -> Unit)?
    ) {
        // Counted before branching, so both OTP submission and a fresh intent fetch raise it.
        resendCount++

        if (input.otp != null) {
            // For example, phone 9876543210 with countryCode +91 gives mobile 9876543210,
            // selectedCountryCode 91 and value 919876543210. Without a phone, email and value are
            // empty strings. toMutableMap then copies the map so that isOTPAutoRead can be added
            // as true or false.
            val params: Map<String, String> = HashMap<String, String>().apply {
                put("otp", input.otp ?: "")
                val phone = input.phone
                if (phone != null) {
                    put("mobile", phone)
                    put("selectedCountryCode", input.countryCode?.removePrefix("+") ?: "")
                    put("value", (input.countryCode?.removePrefix("+") ?: "") + phone)
                } else {
                    put("email", "")
                    put("value", "")
                }
            }.toMutableMap().also { it["isOTPAutoRead"] = autoReadEnabled.toString() }

            // Success and error go to handlers built on this controller, and this branch never
            // uses baseCallback or failCallback.
            otpApiLazy.value.requestStatus(
                params,
                SessionResultHandler(this),
                ApiErrorResponseHandler(this)
            )
        } else {
            autoReadEnabled = false
            if (input.phone != null && input.countryCode != null) {
                // The starter runs on the main thread only when both phone and country code are
                // present, and this coroutine waits for it before fetching.
                withContext(Dispatchers.Main) { OtpAutoReadStarter(this@AuthFlowController).run() }
            }
            fetchIntentAndLaunch(input, code, baseCallback, failCallback)
        }
    }

    private suspend fun fetchIntentAndLaunch(
        input: AuthInput,
        code: String?,
        baseCallback: ((Any?) -> Unit)?,
        failCallback: ((Any?) -> Unit)?
    ) {
        val intentService = intentServiceLazy.value
        // The session is read before its polling flag and state are cleared. The LongclawSdk auth
        // state is then set to NA with an empty auth type before the request is built.
        val session = getSessionState()
        val eventCode = lastEventCode
        val errorCallback = ApiErrorResponseHandlerCopy(this)

        // Reset session and auth state before a new intent request
        session.isPolling = false
        session.mutableState.value = null
        LongclawSdk.updateAuthState("NA")
        LongclawSdk.authType = ""
        intentService.intentCode = eventCode

        val requestJson = input.toJson()
        // SDK channel names are mapped to the names sent in the request: GOOGLE_SDK becomes GMAIL
        // and FACEBOOK_SDK becomes FACEBOOK, while other names pass through unchanged.
        var channel = requestJson.optString("channel")
        if (channel == "GOOGLE_SDK") {
            channel = "GMAIL"
        } else if (channel == "FACEBOOK_SDK") {
            channel = "FACEBOOK"
        }
        val countryCodeValue = requestJson.optString("countryCode")
        // optString returns an empty string for a missing key, so blank values in this block are
        // turned into null.
        val countryCode = if (countryCodeValue.isBlank()) null else countryCodeValue
        val silentAuthEnabled = LongclawSdk.merchantConfig?.merchant?.config?.isSilentAuthEnabled ?: false
        // Silent auth is requested only when the merchant config enables it, a phone is present
        // and the feature flag is set. A missing merchant config counts as disabled.
        val silentAuth = silentAuthEnabled && input.phone != null && FeatureFlags.silentAuthAvailable
        val emailValue = requestJson.optString("email")
        val email = if (emailValue.isBlank()) null else emailValue
        val hasWhatsapp = LongclawSdk.appInfo.optString("hasWhatsapp")
        val type = requestJson.optString("type") ?: ""
        val mobileValue = requestJson.optString("mobile")
        val mobile = if (mobileValue.isBlank()) null else mobileValue
        val identifierType = requestJson.optString("identifierType") ?: ""
        // A non-blank code becomes a one-element list, and anything else becomes null.
        val queryParams = if (code != null && !code.isBlank()) listOf(code) else null
        val value = requestJson.optString("value")
        // True when value is missing or blank, even though value itself is still sent.
        val isValueEmpty = requestJson.optString("value").isNullOrBlank()
        val requestIdValue = requestJson.optString("requestId")
        val requestId = if (requestIdValue.isBlank()) null else requestIdValue
        val otpLengthValue = requestJson.optString("otpLength")
        val otpLength = if (otpLengthValue.isBlank()) null else otpLengthValue
        val deliveryChannelValue = requestJson.optString("deliveryChannel")
        val deliveryChannel = if (deliveryChannelValue.isBlank()) null else deliveryChannelValue
        val expiryValue = requestJson.optString("expiry")
        val expiry = if (expiryValue.isBlank()) null else expiryValue
        // metadata holds tid only when tid is non-blank, so without one it serializes to an empty
        // JSON object.
        var metadata: String? = null
        try {
            val metadataJson = JSONObject()
            val tid = requestJson.optString("tid")
            if (tid != null && !tid.isBlank()) {
                metadataJson.put("tid", requestJson.optString("tid"))
            }
            metadata = metadataJson.toString()
        } catch (e: Exception) {
        }

        // The arguments are positional and must follow the constructor's order. The nulls and the
        // false are fixed for this request.
        val body = PostIntentRequestBody(
            channel, email, hasWhatsapp, identifierType, null, mobile, countryCode, silentAuth, false, type,
            null, value, expiry, deliveryChannel, otpLength, queryParams, isValueEmpty, requestId, metadata,
            LongclawSdk.mobileNumber
        )
        val buildIntentCall = intentService.requestIntent(body, errorCallback)
        // supervisorScope stops one failed child from cancelling the others, and this function
        // returns only after every child launched there has finished.
        supervisorScope { startTasksLambda(this@AuthFlowController, buildIntentCall, baseCallback, failCallback, input) }
    }

    // --- Handle auth result ---

    private suspend fun handleAuthResult(
        base: String,
        result: ApiResult<*>,
        parent: (String) -> Unit
    ) {
        when (result) {
            is ApiResult.AuthSuccess -> {
                // A null payload ends the call without delivering any response.
                val response = result.data as String? ?: return
                val client = verificationApiLazy.value
                val requestParams = LongclawSdk.buildRequestParams("", response, base)
                val session = getSessionState()
                // fetchAuthResult returns a pair: a nullable string, which goes to parent when
                // present, and the response passed to handleFlowResult.
                val authResult = client.fetchAuthResult(requestParams, session, apiErrorCallback(this))
                authResult.second?.let { parent.invoke(it) }
                handleFlowResult(authResult.first)
            }

            is ApiResult.AuthFailure -> {
                // A failure is reported as an INITIATE response that carries the error with status
                // 500.
                handleFlowResult(PriradorResponse(ResponseType.INITIATE, result.error, 500))
            }
        }
    }

    // --- Handle final flow result ---

    internal fun handleFlowResult(response: PriradorResponse) {
        // Status 9110 is not handled here
        if (response.statusCode != 9110) {
            // Only ONETAP responses reset the counters, flags and stored identifiers that the next
            // attempt starts from.
            if (response.responseType == ResponseType.ONETAP) {
                otpRequested = false
                autoReadEnabled = false
                resendCount = 0
                LongclawSdk.emailAddress = ""
                LongclawSdk.mobileNumber = ""
                LongclawSdk.sdkReady = false
            }

            // These three codes only record a timeout event with the current request, or with an
            // empty object when there is none. All other codes are passed to
            // ErrorResponses.dispatch.
            if (response.statusCode == 9103 || response.statusCode == 9104 || response.statusCode == 9100) {
                trackEventWithParams("native_headless_timeout", LongclawSdk.request?.toJson() ?: JSONObject())
            } else {
                ErrorResponses.dispatch(response, headlessResponseCallback(this))
            }

            // The response is delivered on the main thread through sharedScope, whatever thread
            // called this method.
            sharedScope.launch(Dispatchers.Main) { invokeResponseLambda(response) }
        }
    }

    // --- Submit API request ---

    internal suspend fun submitRequest(
        params: Map<String, Any?>,
        successCallback: (String) -> Unit
    ) {
        // Follows the same path as the AuthSuccess branch, but uses caller-built params and a
        // different error callback.
        val client = verificationApiLazy.value
        val session = getSessionState()
        val fetchAuthResult =
            client.fetchAuthResult(params, session, nativeApiErrorCallback(this))
        fetchAuthResult.second?.let { successCallback.invoke(it) }
        handleFlowResult(fetchAuthResult.first)
    }

    // --- Events ---

    fun trackEvent(eventName: String) {
        trackEventWithParams(eventName, JSONObject(), null, null)
    }

    /**
     * Null params are replaced with an empty JSON object before forwarding.
     */
    override fun pushEvent(eventName: String, params: JSONObject?, sdkLevelInfo: String?, nativeInfo: String?) =
        trackEventWithParams(eventName, params ?: JSONObject(), sdkLevelInfo, nativeInfo)

    fun trackEventWithParams(eventName: String, eventParams: JSONObject, oldCred: String? = null, extraParams: String? = null) {
        // The event is sent on sharedScope, so callers return at once and failures are only
        // logged.
        sharedScope.launch { EventSenderCoroutine(this@AuthFlowController, eventName, eventParams, oldCred, extraParams).run() }
    }

    // --- Internal ---
    internal fun getSessionState(): TransactionStatusUseCase = sessionStateLazy.value
    /**
     * The JvmName gives this getter its own JVM name, because the default getSessionState would
     * clash with the function above.
     */
    @get:JvmName("sessionStateValue")
    internal val sessionState: TransactionStatusUseCase get() = sessionStateLazy.value

    companion object {
        /**
         * This scope is shared by every controller. Failures inside it are logged with their
         * message only and do not cancel sibling coroutines.
         */
        internal val sharedScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + ExceptionLogger())

        private class ExceptionLogger() : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                SdkLogger.log("CoroutineException: ${exception.message}")
            }
        }
    }

    /**
     * Builds an INITIATE response with errorCode 9001 and status 500. For example, event "abc"
     * gives the message "Could not launch the provided intent: abc".
     */
    internal fun buildLaunchFailure(event: String): PriradorResponse {
        return PriradorResponse(
            ResponseType.INITIATE,
            JSONObject().apply {
                put("errorCode", "9001")
                put("errorMessage", "Could not launch the provided intent: $event")
            },
            500
        )
    }

    /**
     * For each config, every mobile entry (or every email entry when isPhone is false) whose logo
     * equals a channel's logo is added. Matches are not deduplicated, so an identity that matches
     * several channels appears more than once. Null channels or details give an empty list.
     */
    internal fun buildChannelOptions(
        channels: List<ChannelConfig>?,
        details: UserDetails?,
        isPhone: Boolean
    ): ArrayList<OneTapIdentity> {
        val result = ArrayList<OneTapIdentity>()
        for (config in channels ?: emptyList()) {
            if (isPhone) {
                details?.mobile?.forEach { mobile ->
                    config.channel?.forEach { channel ->
                        channel.name
                        if (mobile.logo == channel.logo) {
                            result.add(OneTapIdentity(mobile.name, mobile.value, mobile.uiId, mobile.logo))
                        }
                    }
                }
            } else {
                details?.email?.forEach { email ->
                    config.channel?.forEach { channel ->
                        channel.name
                        if (email.logo == channel.logo) {
                            result.add(OneTapIdentity(email.name, email.value, email.uiId, email.logo))
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * isPhone true keeps only MOBILE configs, false keeps only the others, and null checks all of
     * them. An SDK channel match sets sdkReady. For example, GOOGLE_SDK matches GMAIL or GOOGLE in
     * any letter case.
     */
    internal fun isChannelAvailable(channel: String, isPhone: Boolean?): Boolean {
        for (config in LongclawSdk.merchantConfig?.channelConfig ?: emptyList()) {
            if (isPhone == true && config.identifierType != "MOBILE") continue
            if (isPhone == false && config.identifierType == "MOBILE") continue
            for (ch in config.channel ?: emptyList()) {
                if (channel == "FACEBOOK_SDK" && ch.name?.equals("FACEBOOK", ignoreCase = true) == true) {
                    LongclawSdk.sdkReady = true
                    return true
                }
                if (channel == "GOOGLE_SDK" && (ch.name?.equals("GMAIL", ignoreCase = true) == true || ch.name?.equals("GOOGLE", ignoreCase = true) == true)) {
                    LongclawSdk.sdkReady = true
                    return true
                }
                // Other names need an exact, case-sensitive match, and this path leaves sdkReady
                // unchanged.
                if (ch.name == channel) return true
            }
        }
        return false
    }
}
