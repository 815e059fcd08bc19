package app.tracking

/** Result of an access-token renewal: the new token, or that the renewal failed. */
interface RenewTokenListener {
    fun onTokenRenewed(accessToken: String?)
    fun onTokenRenewFailed()
}
