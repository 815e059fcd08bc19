/*
 * Refreshes the CVV field's state after every text change, without using the change arguments.
 */
package app.payments.listeners

import com.elsator.android.views.widgets.UIComponentCardInputField

class CvvInputWatcher(private val inputField: UIComponentCardInputField) :
    UIComponentCardInputField.TextChangeListener {
    override fun onTextChanged(s: CharSequence?, start: Int, count: Int) {
        inputField.refreshState()
    }
}
