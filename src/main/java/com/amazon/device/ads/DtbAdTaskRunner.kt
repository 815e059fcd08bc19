package com.amazon.device.ads

/**
 * Runs one of four actions chosen by type. The casts of target and argument throw
 * ClassCastException when they don't match the chosen type.
 */
class DtbAdTaskRunner(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val type: Int,
) : Runnable {
    override fun run() {
        // Every type this runner had was the Amazon ads SDK's own internal lambda that no app code
        // constructs; those cases were taken out, so nothing is left to run.
    }
}
