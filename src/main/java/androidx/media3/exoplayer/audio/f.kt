package androidx.media3.exoplayer.audio

import app.tracking.AnalyticsLogger

/**
 * The short name the app's code calls to finish an analytics event: two more params, then send.
 */
object f {
    /** Puts two key/value params on [event], then logs it. */
    @JvmStatic
    fun t(event: AnalyticsLogger.EventBundle, key1: String, value1: Any?, key2: String, value2: Any?) {
        event.putParam(key1, value1)
        event.putParam(key2, value2)
        event.log()
    }
}
