/*
 * Saves a received uid as the SDK's userId and persists it via saveUserId.
 */
package app.auth

class UidHandler : (String) -> Unit {
    override fun invoke(uid: String) {
        LongclawSdk.userId = uid
        LongclawSdk.saveUserId()
    }
}
