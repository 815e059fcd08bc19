package app.auth

import onetap.TokenAsIdUIdAndTimerSettings

// Reports the payload's uid to the error callback when present, then always passes the payload on.
internal class LoginDataDispatcher(
    private val payload: TokenAsIdUIdAndTimerSettings,
    private val onSuccess: (TokenAsIdUIdAndTimerSettings) -> Unit,
    private val onError: (String) -> Unit,
) {

    public fun dispatch() {
        // onError runs only for a non-null uid, and always before onSuccess.
        payload.uid?.let { onError(it) }
        onSuccess(payload)
    }
}
