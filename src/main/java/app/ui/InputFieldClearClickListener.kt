/*
 * On click, hides the field's clear icon, sets its title to empty, then passes the view to the
 * listener. Every type value does the same.
 */
package app.ui

import android.view.View
import com.elsator.android.views.widgets.UIComponentInputField

class InputFieldClearClickListener(
    private val field: UIComponentInputField,
    private val listener: (p0: View) -> Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                field.clearIconView?.visibility = View.GONE
                field.setTitle("")
                listener(p0!!)
            }
            else -> {
                field.clearIconView?.visibility = View.GONE
                field.setTitle("")
                listener(p0!!)
            }
        }
    }
}
