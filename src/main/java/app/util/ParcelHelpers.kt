/*
 * Creates analytics events with AnalyticsLogger.newEvent and two parameters already set, and adds
 * parameters to an event. createEvent and create return whatever buildEvent does. putParamAndLog
 * is the only method here that calls log, so an event that only the other methods touch is not
 * sent until something logs it.
 */
package app.util

import app.tracking.AnalyticsLogger

/** Builds analytics events with their first parameters. */
object ParcelHelpers {
    /**
     * key1 is put before key2, so the event holds both parameters when it is returned.
     */
    fun buildEvent(name: String, key1: String, value1: Any?, key2: String, value2: Any?): AnalyticsLogger.EventBundle {
        val event = AnalyticsLogger.newEvent(name)
        event.putParam(key1, value1)
        event.putParam(key2, value2)
        return event
    }

    /**
     * The value is put before log is called, so it is part of the logged event.
     */
    fun putParamAndLog(value: Any?, event: AnalyticsLogger.EventBundle, key: String) {
        event.putParam(key, value)
        event.log()
    }

    fun createEvent(name: String, key1: String, value1: Any?, key2: String, value2: Any?): AnalyticsLogger.EventBundle =
        buildEvent(name, key1, value1, key2, value2)

    /** Puts value1 under key1 and value2 under key2. */
    fun putParams(event: AnalyticsLogger.EventBundle, key1: String, value1: Any?, value2: Any?, key2: String) {
        event.putParam(key1, value1)
        event.putParam(key2, value2)
    }

    fun putInt(value: Int, event: AnalyticsLogger.EventBundle, key: String) {
        event.putParam(key, value)
    }

    fun create(name: String, key1: String, value1: Any?, key2: String, value2: Any?): AnalyticsLogger.EventBundle =
        buildEvent(name, key1, value1, key2, value2)

    /** Puts value1 under key1 and value2 under key2. */
    fun putTwoParams(value1: Any?, event: AnalyticsLogger.EventBundle, key1: String, key2: String, value2: Any?) {
        event.putParam(key1, value1)
        event.putParam(key2, value2)
    }
}
