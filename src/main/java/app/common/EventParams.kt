package app.common

import app.tracking.AnalyticsLogger

/**
 * Adds one int parameter to an event and logs it.
 */
object EventParams {
    @JvmStatic
    fun addInt(value: Int, event: AnalyticsLogger.EventBundle, key: String) {
        event.putParam(key, value)
        event.log()
    }
}
