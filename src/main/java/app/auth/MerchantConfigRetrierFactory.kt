/*
 * Builds a fresh MerchantConfigRetrier from the session's API repository on every invocation.
 */
package app.auth

import app.network.retry.MerchantConfigRetrier

internal class MerchantConfigRetrierFactory(
    public val session: AuthFlowController,
) : () -> MerchantConfigRetrier {

    override fun invoke(): MerchantConfigRetrier = MerchantConfigRetrier(session.apiRepository)
}
