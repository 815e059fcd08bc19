/*
 * Creates analytics events by way of ParcelHelpers and adds a boolean flag and one value to an
 * event already built.
 */
package app.util

import app.tracking.AnalyticsLogger

/** Builds and fills analytics events. */
object EventUtils {
    fun createEvent(name: String, key1: String, value1: Any?, key2: String, value2: Any?): AnalyticsLogger.EventBundle =
        ParcelHelpers.buildEvent(name, key1, value1, key2, value2)

    /**
     * This only adds parameters and does not call log, with the flag put before the value.
     */
    fun putParams(flag: Boolean, event: AnalyticsLogger.EventBundle, flagKey: String, key: String, value: Any?) {
        event.putParam(flagKey, flag)
        event.putParam(key, value)
    }
}
