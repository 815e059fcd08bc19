/*
 * Updates the card-number field's right-hand network icon while the user types. On each change it
 * reads the field's current text, not the change arguments. Once more than six characters are
 * present, it asks the activity's razorpay object for the card network and maps the result to a
 * drawable. It then sets that icon, or none, and refreshes the field's state.
 */
package app.payments.listeners

import androidx.core.content.ContextCompat
import app.tracking.PaymentRequestBuilder
import com.elsator.android.R
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.UIComponentCardInputField

class CardNumberWatcher(
    private val cardField: UIComponentCardInputField,
    private val activity: PaymentActivityV3
) : UIComponentCardInputField.TextChangeListener {
    override fun onTextChanged(s: CharSequence?, start: Int, count: Int) {
        // Empty text and texts of one to six characters both clear the icon, so deleting back to
        // six characters removes a network icon shown earlier.
        val cardIcon = if (cardField.text.isNullOrEmpty()) {
            null
        } else if (cardField.text!!.length > 6) {
            // A missing razorpay object or a null network falls to the else branch, so seven
            // digits with no recognised network show ic_card_generic rather than no icon.
            when (activity.razorpay?.getCardNetwork(cardField.text) ?: "") {
                "amex" -> ContextCompat.getDrawable(PaymentRequestBuilder.app, R.drawable.ic_card_amex)
                "rupay" -> {
                    ContextCompat.getDrawable(PaymentRequestBuilder.app, R.drawable.ic_card_rupay)
                }

                "mastercard" -> {
                    ContextCompat.getDrawable(PaymentRequestBuilder.app, R.drawable.ic_card_mastercard)
                }

                "visa" -> ContextCompat.getDrawable(PaymentRequestBuilder.app, R.drawable.ic_card_visa)
                else -> ContextCompat.getDrawable(PaymentRequestBuilder.app, R.drawable.ic_card_generic)
            }
        } else {
            null
        }
        // The icon is set before refreshState, so the refreshed state sees the new icon.
        cardField.setRightIcon(cardIcon)
        cardField.refreshState()
    }
}
