/*
 * Marks that an OTP was requested, then starts the session's intent flow for the prepared request
 * on the given scope. It resumes the waiting continuation once that call returns.
 */
package app.auth

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import onetap.AuthInput

internal class SessionRequestLauncher(private val session: AuthFlowController, private val scope: CoroutineScope, 
                                                       private val request: AuthInput, 
                                                       private val onResult: (Any?) -> Unit, 
                                                       private val onError: (Any?) -> Unit, 
                                                       private val continuation: CancellableContinuation<Unit>) : () -> Unit {
    override fun invoke() {
        // Set synchronously before launching, so it is already true when invoke returns.
        session.otpRequested = true
        scope.launch {
            session.startIntentFlow(request, null, onResult, onError)
            // A second resume would throw, so a cancelled or already-resumed continuation is left
            // alone.
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }
}
