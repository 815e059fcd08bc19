package app.helpers

import app.tracking.AnalyticsLogger

/**
 * Puts a string and an int parameter on an event being built, under the keys given after each.
 */
object EventParamHelper {
    @JvmStatic
    fun putParams(event: AnalyticsLogger.EventBundle, stringKey: String, stringValue: String?, intValue: Int, intKey: String) {
        event.putParam(stringKey, stringValue)
        event.putParam(intKey, intValue)
    }
}
