/*
 * When a one-tap identity is picked, launches a coroutine that starts the session's intent flow
 * with that identity and its UI id. It then resumes the continuation the caller is suspended on.
 */
package app.auth

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import onetap.AuthInput
import onetap.OneTapIdentity

internal class OneTapIdentityResultHandler(private val scope: CoroutineScope, 
                                                         private val session: AuthFlowController, 
                                                         private val onResult: (Any?) -> Unit, 
                                                         private val onError: (Any?) -> Unit, 
                                                         private val continuation: CancellableContinuation<Unit>) : (OneTapIdentity) -> Unit {
    override fun invoke(oneTapIdentity: OneTapIdentity) {
        // invoke returns at once; the flow runs on the supplied scope.
        scope.launch {
            val input = AuthInput()
            input.oneTapIdentity = oneTapIdentity.identity
            session.startIntentFlow(input, oneTapIdentity.uiId, onResult, onError)
            // A cancelled or already-resumed continuation is skipped, because a second resume
            // throws.
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }
}
