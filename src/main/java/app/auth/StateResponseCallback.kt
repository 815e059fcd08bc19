/*
 * Saves the received state in memory and, when available, in secure storage, using an empty string
 * for a null state. It then resolves the merchant config with the caller's callbacks.
 */
package app.auth

import com.prirador.v2.android.sdk.network.model.StateApiResponse
import onetap.OneTapIdentity

internal class StateResponseCallback(private val onFallback: (() -> Unit)?, private val onStateReceived: ((List<OneTapIdentity>) -> Unit)?) : (StateApiResponse) -> Unit {
    override fun invoke(data: StateApiResponse) {
        val state = data.state
        LongclawSdk.state = state ?: ""
        val storage = LongclawSdk.secureStorage
        if (storage != null) {
            storage.put("prirador_longclaw_state", data.state ?: "")
        }
        LongclawSdk.resolveMerchantConfig(onFallback, onStateReceived)
    }
}
