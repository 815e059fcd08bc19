/*
 * Logs a payment-funnel analytics event for a tap on the welcome dialog, then dismisses the bottom
 * sheet held in a shared reference. A clickType of 0 records "close_clicked", and any other value
 * records "watched_clicked". Both branches attach the same source screen and section and then
 * dismiss. The dialog is read from the Ref only at click time, so the holder can be filled after
 * this listener is built.
 */
package home.tabs

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util.ParcelHelpers
import kotlin.jvm.internal.Ref

class BottomSheetClickListener(
    private val clickType: Int,
    private val bottomSheet: Ref.ObjectRef<*>,
) : View.OnClickListener {

    /**
     * These fixed values go into every event as source_screen and source_section.
     */
    private val sourceScreen = "home"

    private val sourceSection = "top_nav"

    override fun onClick(view: View?) {
        when (clickType) {

            // Only 0 means close. Every other value, negatives included, falls to the else branch.
            0 -> {
                val event = ParcelHelpers.create(
                    "payment_funnel",
                    "status",
                    "close_clicked",
                    "screen",
                    "welcome_acme_plus_dialog"
                )
                event.putParam("source_screen", sourceScreen)
                event.putParam("source_section", sourceSection)
                event.log()
                (bottomSheet.element as BottomSheetDialog)!!.dismiss()
            }

            else -> {
                val event = ParcelHelpers.create(
                    "payment_funnel",
                    "status",
                    "watched_clicked",
                    "screen",
                    "welcome_acme_plus_dialog"
                )
                event.putParam("source_screen", sourceScreen)
                event.putParam("source_section", sourceSection)
                event.log()
                (bottomSheet.element as BottomSheetDialog)!!.dismiss()
            }
        }
    }
}
