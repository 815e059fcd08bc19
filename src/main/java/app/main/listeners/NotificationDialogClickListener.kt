/*
 * Handles the buttons of a notification dialog according to mode. Mode 0 logs a close event and
 * dismisses the dialog. Any other mode may open the notification's link, logs a done event with
 * the uri, dismisses the dialog, and also finishes the host when it is a PaymentActivityV3.
 */
package app.main.listeners

import android.net.Uri
import android.view.View
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import com.elsator.android.views.mainActivity.NotificationDialogFragment
import com.elsator.android.views.payments.PaymentActivityV3

class NotificationDialogClickListener(
    private val dialog: NotificationDialogFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val event = AnalyticsLogger.newEvent("silent_notification")
                event.putParam("status", "dialog_close_clicked")
                event.log()
                dialog.dismiss()
            }
            else -> {
                if (dialog.notification?.uri != null) {
                    //Event will be posted only if the deeplink path is not empty
                    AppPrefs.saveSilentNotification(null)
                    val uri = Uri.parse(dialog.notification!!.uri!!)
                    val pathSegments = uri.pathSegments
                    // A uri with no path segments, such as scheme and host only, posts no OPEN_URI
                    // event. A uri with a path sends its full string through the EventBus.
                    if (pathSegments != null && pathSegments.size > 0) {
                        EventBus.post(EventWithArgs(EventType2.OPEN_URI, uri.toString()))
                    }
                }
                val event2 = AnalyticsLogger.newEvent("silent_notification")
                event2.putParam("status", "dialog_done_clicked")
                // The uri is logged as-is, so a notification without a link records a null value.
                event2.putParam("uri", dialog.notification?.uri)
                event2.log()
                dialog.dismiss()
                // The screen behind the dialog is closed only when that host is a
                // PaymentActivityV3; other hosts stay open.
                if (dialog.activity is PaymentActivityV3) {
                    dialog.activity?.finish()
                }
            }
        }
    }
}
