/*
 * A zero-argument function reference whose invoke casts its receiver to CellularNetworkClient and
 * calls afterCellularApiCompleted on it.
 */
package app.prirador.cellular

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CellularCompletionRefD(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function0<Any?> {
    /**
     * The receiver must be a CellularNetworkClient, or the cast throws ClassCastException.
     */
    override fun invoke() {
        (receiver as CellularNetworkClient).afterCellularApiCompleted()
    }
}
