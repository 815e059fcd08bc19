package events

import app.tracking.AnalyticsLogger

/** Builds an analytics event named [name] that already carries two params. */
object EventHelper {
    @JvmStatic
    fun newEvent(name: String, key1: String, value1: Any?, key2: String, value2: Any?): AnalyticsLogger.EventBundle =
        AnalyticsLogger.newEvent(name).apply {
            putParam(key1, value1)
            putParam(key2, value2)
        }

    @JvmStatic
    fun buildEvent(name: String, key1: String, value1: Any?, key2: String, value2: Any?): AnalyticsLogger.EventBundle =
        newEvent(name, key1, value1, key2, value2)
}
