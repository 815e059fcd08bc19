/*
 * Supplies a new AuthResultFetcher built on the session's API repository each call.
 */
package app.auth

import app.network.retry.AuthResultFetcher

internal class AuthResultFetcherFactory(
    public val session: AuthFlowController,
) : () -> AuthResultFetcher {

    override fun invoke(): AuthResultFetcher = AuthResultFetcher(session.apiRepository)
}
