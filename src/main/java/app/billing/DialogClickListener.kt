package app.billing

import android.view.View
import app.tracking.AnalyticsLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

/** Closes a sheet of the payment screens; kind 0 is the notification permission sheet's close. */
class DialogClickListener(
    private val kind: Int,
    private val dialog: Ref.ObjectRef<BottomSheetDialog>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            AnalyticsLogger.newEvent("notification").putParam("status", "permission_dialog_closed").log()
        }
        dialog.element?.dismiss()
    }
}
