package app.auth

import com.prirador.v2.android.sdk.network.model.MerchantConfigResponse
import onetap.PriradorResponse

// Passes the merchant config on and then reports that the SDK is ready.
internal class MerchantConfigHandler(
    public val onConfig: (MerchantConfigResponse) -> Unit,
    public val session: AuthFlowController,
) : (MerchantConfigResponse) -> Unit {
    override fun invoke(response: MerchantConfigResponse) {
        // The config callback runs first, so it has the config before the ready result goes out.
        onConfig(response)
        session.handleFlowResult(PriradorResponse.sdkReady)
    }
}
