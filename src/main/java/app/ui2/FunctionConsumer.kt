package app.ui2

import app.functions.ValueConsumer

class FunctionConsumer(
    val action: Int,
    val function: (Any?) -> Unit
) : ValueConsumer {
    /**
     * Every action value passes the value unchanged to function.
     */
    override fun accept(value: Any?) {
        when (action) {
            0 -> function(value)
            1 -> function(value)
            else -> function(value)
        }
    }
}
