package app.util

import app.tracking.AnalyticsLogger

/** Builds analytics events with their first parameters. */
object ParcelHelpers {
    fun buildEvent(name: String, key1: String, value1: Any?, key2: String, value2: Any?): AnalyticsLogger.EventBundle {
        val event = AnalyticsLogger.newEvent(name)
        event.putParam(key1, value1)
        event.putParam(key2, value2)
        return event
    }

    fun putParamAndLog(value: Any?, event: AnalyticsLogger.EventBundle, key: String) {
        event.putParam(key, value)
        event.log()
    }
}
