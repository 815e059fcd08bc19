/*
 * Adapts a Kotlin function to an RxJava Consumer by casting each value to T before calling the
 * function; every action value takes the same path.
 */
package app.ui2

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(
    val action: Int,
    val function: (T) -> Unit
) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (action) {
            0 -> function(value as T)
            1 -> function(value as T)
            else -> function(value as T)
        }
    }
}
