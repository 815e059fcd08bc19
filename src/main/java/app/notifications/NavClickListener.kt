/*
 * Handles the fragment's two navigation clicks, chosen by kind: 0 goes back, and any other value
 * logs a scroll-back event, scrolls the list to the top, expands the app bar and hides the button
 * again.
 */
package app.notifications

import android.view.View
import app.tracking.AnalyticsLogger

class NavClickListener(
    private val fragment: NotificationCentreFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.goBack()
            }

            else -> {
                AnalyticsLogger.newEvent("notification_centre_actions")
                    .putParam("status", "scrollback-clicked")
                    .log()
                with(fragment.binding) {
                    this.recyclerView?.smoothScrollToPosition(0)
                    this.appBarLayout?.setExpanded(true)
                    this.fab?.hide()
                }
            }
        }
    }
}
