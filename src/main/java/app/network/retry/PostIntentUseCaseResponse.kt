package app.network.retry

import onetap.PriradorResponse
import onetap.SdkAuthParams
import onetap.TokenAsIdUIdAndTimerSettings

/**
 * Only priradorResponse and isPollingRequired are required. Each branch fills just the fields its
 * flow needs.
 */
internal data class PostIntentUseCaseResponse(
    val intent: String? = null,
    val priradorResponse: PriradorResponse?,
    val tokenAsIdUIdAndTimerSettings: TokenAsIdUIdAndTimerSettings? = null,
    val passkeyRequestStr: String? = null,
    val uid: String? = null,
    val sdkAuthParams: SdkAuthParams? = null,
    val isPollingRequired: Boolean,
    val isSNA: Boolean = false
) {
    // The names the auth flow's jobs read these fields by.
    val authResponse get() = priradorResponse
    val tokenDetails get() = tokenAsIdUIdAndTimerSettings
    val passkeyRequest get() = passkeyRequestStr
    val isSna get() = isSNA
}
