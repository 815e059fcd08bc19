/*
 * Handles the two buttons of the prebook syllabus bottom-sheet popup on PremiumTabFragment. Kind 0
 * is the call to action: it logs the click, then asks the view model for a preview of the owner's
 * payment type, or posts a home refresh event when there is no type. Any other kind is close,
 * which clears wasShown and logs the close. Both dismiss the dialog.
 */
package app.prebook

import android.view.View
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.tracking.AnalyticsLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class PrebookPopupClickListener(
    private val owner: PremiumTabFragment,
    private val bottomSheet: Ref.ObjectRef<Any?>,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (kind) {
            0 -> {
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "prebook_syllabus_screen_popup_cta_clicked")
                    .putParam("type", owner.paymentType)
                    .putParam("source_screen", owner.sourceScreen)
                    .putParam("source_section", owner.sourceSection)
                    .send()
                if (owner.paymentType != null) {
                    owner.viewModel.value.fetchPreview(owner.paymentType!!)
                } else
                    EventBus.post(EventWithArgs(EventType2.REFRESH_HOME_SCREEN))

                (bottomSheet.element as BottomSheetDialog).dismiss()
            }

            else -> {
                owner.wasShown = false
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "prebook_syllabus_screen_popup_close_clicked")
                    .putParam("type", owner.paymentType)
                    .putParam("source_screen", owner.sourceScreen)
                    .putParam("source_section", owner.sourceSection)
                    .send()
                (bottomSheet.element as BottomSheetDialog).dismiss()
            }
        }
    }
}
