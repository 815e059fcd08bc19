package shared

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.tracking.AnalyticsLogger
import helpers.ExtraViews

/** Small helpers of the home feed adapter. */
object Helpers {
    /** The loading footer row, the same row as [ExtraViews.getExtraView]. */
    @JvmStatic
    fun inflateLoader(parent: ViewGroup, root: ViewGroup, label: String): ViewBinding =
        ExtraViews.getExtraView(parent, root, label)

    /** Puts [key] = [value] on [event] and returns a builder that starts with [prefix]. */
    @JvmStatic
    fun putParamsAndPrefix(event: AnalyticsLogger.EventBundle, key: String, value: String, prefix: String): StringBuilder {
        event.putParam(key, value)
        return StringBuilder(prefix)
    }
}
