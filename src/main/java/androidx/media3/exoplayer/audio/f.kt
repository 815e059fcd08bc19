package androidx.media3.exoplayer.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tracking.AnalyticsLogger

/**
 * Small helpers that the app's code calls under this short name: inflating a row into its parent,
 * adding two params to an event and sending it, and starting a Bundle or a query map with one
 * entry.
 */
object f {
    /** Inflates [layoutId] with the context of [parent], into [root] when [attach]. */
    @JvmStatic
    fun f(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attach)

    /** Puts two key/value params on [event], then logs it. */
    @JvmStatic
    fun t(event: AnalyticsLogger.EventBundle, key1: String, value1: Any?, key2: String, value2: Any?) {
        event.putParam(key1, value1)
        event.putParam(key2, value2)
        event.log()
    }

    /** A Bundle holding [key] = [value]. */
    @JvmStatic
    fun e(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

    /** A query map holding [key] = [value]. */
    @JvmStatic
    fun s(key: String, value: String): HashMap<String, String> = hashMapOf(key to value)
}
