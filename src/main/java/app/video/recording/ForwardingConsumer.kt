package app.video.recording

import app.common.ValueConsumer

/** Passes every accepted value on to [callback]. */
class ForwardingConsumer(val mode: Int, val callback: (Any) -> Unit) :
    ValueConsumer<Any> {
    override fun accept(t: Any) {
        // Every mode forwards the value unchanged, so mode never affects the result.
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
