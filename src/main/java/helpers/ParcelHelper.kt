package helpers

import app.tracking.AnalyticsLogger

/**
 * Analytics shorthands: e builds an event with two string parameters, u adds an int parameter to
 * an event and logs it.
 */
object ParcelHelper {
    @JvmStatic
    fun e(name: String, key1: String, value1: Any?, key2: String, value2: Any?): AnalyticsLogger.EventBundle =
        AnalyticsLogger.newEvent(name).putParam(key1, value1).putParam(key2, value2)

    @JvmStatic
    fun u(value: Int, event: AnalyticsLogger.EventBundle, key: String) {
        event.putParam(key, value).log()
    }
}
