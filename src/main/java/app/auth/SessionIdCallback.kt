/*
 * Stores a received user id on the SDK and persists it straight away.
 */
package app.auth

internal class SessionIdCallback : (String) -> Unit {
    override fun invoke(id: String) {
        LongclawSdk.userId = id
        LongclawSdk.saveUserId()
    }
}
