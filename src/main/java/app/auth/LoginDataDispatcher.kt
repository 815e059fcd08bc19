package app.auth

import onetap.TokenWithTimer

// Reports the payload's uid to the error callback when present, then always passes the payload on.
internal class LoginDataDispatcher(
    private val payload: TokenWithTimer,
    private val onSuccess: (TokenWithTimer) -> Unit,
    private val onError: (String) -> Unit,
) {

    public fun dispatch() {
        // onError runs only for a non-null uid, and always before onSuccess.
        payload.uid?.let { onError(it) }
        onSuccess(payload)
    }
}
