package app.dispatch

import app.tracking.AnalyticsLogger

/**
 * Runs after a tab of a paged screen settles: logs which tab is showing. Type 3 is the categories
 * screen (fragment, position); the default the profile (position, fragment).
 */
class CallbackRunnable(private val first: Any?, private val second: Any?, private val type: Int = 0) : Runnable {
    override fun run() {
        when (type) {
            3 -> AnalyticsLogger.newEvent("categories_tab_viewed").putParam("tab_index", second).log()
            else -> AnalyticsLogger.newEvent("profile_tab_viewed").putParam("tab_index", first).log()
        }
    }
}
