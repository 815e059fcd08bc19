/*
 * Turns a two-argument callback into a completed deferred holding the flag and the follow-up
 * action; only the first call's values are kept.
 */
package app.prirador.cellular

import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Lambda

internal class ResultCompleter(
    val deferred: CompletableDeferred<Pair<Boolean, () -> Unit>>
) : Lambda<Unit>(2), Function2<Boolean, () -> Unit, Unit> {
    override fun invoke(p1: Boolean, p2: () -> Unit) {
        deferred.complete(p1 to p2)
    }
}
