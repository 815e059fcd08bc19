/*
 * Copies token, asId and uid from a response into the SDK's emailAddress, mobileNumber and userId,
 * storing blanks for nulls, then persists the userId.
 */
package app.auth

import onetap.TokenAsIdUIdAndTimerSettings

internal class ResponseFieldsHandler : (TokenAsIdUIdAndTimerSettings) -> Unit {
    override fun invoke(response: TokenAsIdUIdAndTimerSettings) {
        LongclawSdk.emailAddress = response.token ?: ""
        LongclawSdk.mobileNumber = response.asId ?: ""
        LongclawSdk.userId = response.uid ?: ""
        LongclawSdk.saveUserId()
    }
}
