package app.auth

import onetap.TokenWithTimer

/**
 * Null fields are stored as empty strings before the user id is saved.
 */
internal class ResponseFieldsHandler : (TokenWithTimer) -> Unit {
    override fun invoke(response: TokenWithTimer) {
        LongclawSdk.emailAddress = response.token ?: ""
        LongclawSdk.mobileNumber = response.asId ?: ""
        LongclawSdk.userId = response.uid ?: ""
        LongclawSdk.saveUserId()
    }
}
