/*
 * Handles a row tap in the account sheet: the last row closes it through onDismiss, any other row
 * passes its identity to onItemSelected, and both paths dismiss the sheet.
 */
package app.picker

import android.view.View
import android.widget.AdapterView

class ItemClickListener(private val sheet: AccountPickerSheet) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = AccountPickerSheet.items!!.get(position)
        // The last row is the "use another account" entry
        if (position == AccountPickerSheet.items?.lastIndex) {
            sheet.onDismiss?.invoke()
            sheet.dismiss()
        } else {
            sheet.onItemSelected?.invoke(item)
            sheet.dismiss()
        }
    }
}
