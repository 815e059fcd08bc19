/*
 * Stores a fetched merchant config in the SDK's shared state and derives the two input identifiers
 * from its channel config. It then passes any known user identities to the caller and logs
 * headless initialization when a session exists.
 */
package app.auth

import com.prirador.v2.android.sdk.network.model.MerchantConfigResponse
import onetap.OneTapIdentity
import org.json.JSONObject

internal class MerchantConfigCallback(private val beforeUpdate: (() -> Unit)?, private val onIdentities: ((List<OneTapIdentity>) -> Unit)?) : (MerchantConfigResponse) -> Unit {
    override fun invoke(response: MerchantConfigResponse) {
        // Runs before any shared state changes, so the hook still sees the previous config.
        beforeUpdate?.invoke()
        LongclawSdk.merchantConfig = response
        LongclawSdk.inputIdentifier = LongclawSdk.findInputIdentifier(response.channelConfig, true)
        // Reads back the config stored just above, so both lookups use the same channel config and
        // differ only in the flag.
        LongclawSdk.fallbackInputIdentifier = LongclawSdk.findInputIdentifier(LongclawSdk.merchantConfig?.channelConfig, false)
        if (onIdentities != null) {
            // Missing user details give an empty list, so the callback is still called.
            val list = response.userDetails?.toOneTapIdentities() ?: emptyList()
            onIdentities.invoke(list)
        }
        val session = LongclawSdk.session
        if (session != null) {
            AnalyticsTracker.pushEvent(session, "native_init_headless", JSONObject())
        }
    }
}
