/*
 * Dismisses a bottom sheet that it reads from a shared Ref at click time; type 0 also logs a
 * close_clicked notification event first.
 */
package app.billing

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import app.tracking.AnalyticsLogger

class DismissListener(val type: Int, val bottomSheet: Ref.ObjectRef<BottomSheetDialog>) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                AnalyticsLogger.newEvent("notification").putParam("status", "close_clicked").log()
                // Type 0 requires the Ref to hold a dialog, otherwise !! throws.
                bottomSheet.element!!.dismiss()
            }
            else -> {
                bottomSheet.element?.dismiss()
            }
        }
    }

}
