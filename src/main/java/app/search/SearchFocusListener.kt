/*
 * On focus change, kind 0 hides the keyboard for the view; other kinds do nothing.
 */
package app.search

import android.view.View
import app.util.AppUtils

class SearchFocusListener(val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                AppUtils.hideKeyboardForView(v!!)
            }
        }
    }
}
