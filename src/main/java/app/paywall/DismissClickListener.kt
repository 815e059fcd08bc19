/*
 * Dismisses the given renewal sheet on any click, since every index value takes the same branch.
 */
package app.paywall

import android.view.View
import com.elsator.android.views.payout.SubsRenewalDialog

class DismissClickListener(
    private val sheet: SubsRenewalDialog,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            else -> sheet.dismiss()
        }
    }
}
