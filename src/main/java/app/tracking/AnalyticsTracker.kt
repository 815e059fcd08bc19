/*
 * Bridges plain Kotlin functions to lifecycle observers: LongEmitHandler ignores the emitted Long
 * and calls AnalyticsTracker.startWork, while ObserverFunctionAdapter passes each onChanged value
 * to its function and counts as equal to any observer adapter wrapping the same function.
 */
package app.tracking

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal object LongEmitHandler : Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        AnalyticsTracker.startWork()
    }
}

internal class ObserverFunctionAdapter(val function: Function1<*, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        (function as Function1<Any?, Unit>).invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
