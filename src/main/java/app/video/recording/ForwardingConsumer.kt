/*
 * All four mode branches make the same call, so each accepted value reaches callback unchanged and
 * mode has no effect on the outcome.
 */
package app.video.recording

import io.reactivex.functions.Consumer

/** Passes every accepted value on to [callback]. */
class ForwardingConsumer<T>(val mode: Int, val callback: (T) -> Unit) :
    Consumer<T> {
    override fun accept(t: T) {
        when (mode) {
            0 -> {
                callback(t)
            }

            1 -> {
                callback(t)
            }

            2 -> {
                callback(t)
            }

            else -> {
                callback(t)
            }
        }
    }
}
