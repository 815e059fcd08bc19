/*
 * Gives a no-argument callback that sets isPolling to false on the given TransactionStatusUseCase
 * when invoked.
 */
package app.network.retry

internal class ResetRetryFlagAction(
    private val resultAction: TransactionStatusUseCase
) : () -> Unit {

    override fun invoke() {
        resultAction.isPolling = false
    }
}
