/*
 * Inserts the slash into an expiry field as it reaches two characters, and refreshes the field
 * after every change.
 */
package app.payments.listeners

import com.elsator.android.views.widgets.UIComponentCardInputField

class ExpiryDateWatcher(private val inputField: UIComponentCardInputField) :
    UIComponentCardInputField.TextChangeListener {
    override fun onTextChanged(s: CharSequence?, start: Int, count: Int) {
        s?.let { text ->
            if (text.length == 2) {
                // Example: text "12" with start 2 and count 1 and no slash is cut to "1" with the
                // cursor at 1; any other two-character text, such as "12" typed at start 1,
                // becomes "12/" with the cursor at 3. If setText fires this watcher again, the new
                // length of 1 or 3 skips this block.
                if (start == 2 && count == 1 && !text.toString().contains("/")) {
                    inputField.setText(text[0].toString())
                    inputField.setSelection(1)
                } else {
                    inputField.setText("$text/")
                    inputField.setSelection(3)
                }
            }
        }
        inputField.refreshState()
    }
}
