package app.series

/**
 * No-op callback.
 */
object NoOpStringIntAction : (Any?, Int) -> Unit {
    /** The single instance, under the name the callers read it by. */
    val INSTANCE = this

    override fun invoke(item: Any?, position: Int) {}
}
