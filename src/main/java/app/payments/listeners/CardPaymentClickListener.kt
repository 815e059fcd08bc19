/*
 * Validates the card form in a payment dialog and, if every field passes, starts checkout with the
 * card details. All four checks run even after one fails, so each bad field shows its own error
 * state together. On success the activity's gateway, mode and method are set before two analytics
 * events read them, and the dialog is dismissed. The card fields are then written into the shared
 * PaymentRequestBuilder.paymentParams object, which is passed to the activity's startCheckout.
 */
package app.payments.listeners

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import app.model.PaymentGateway
import app.tracking.AnalyticsLogger
import app.tracking.PaymentRequestBuilder
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.UIComponentCardInputField

class CardPaymentClickListener(
    private val cardNumberField: UIComponentCardInputField,
    private val cvvField: UIComponentCardInputField,
    private val validityField: UIComponentCardInputField,
    private val accountNameField: UIComponentCardInputField,
    private val activity: PaymentActivityV3,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // isValid starts true and is only ever cleared, so the form passes only when no check
        // below sets an error.
        var isValid = true
        // The number comes from getSanitisedText and is trimmed; the other fields are used as
        // typed.
        val cardNumber = cardNumberField.getSanitisedText().toString().trim()
        val cardCvv = cvvField.getText().toString()
        val cardValidity = validityField.getText().toString()
        val cardName = accountNameField.getText().toString()

        // The number must be longer than four characters, digits only, and accepted by the
        // activity's razorpay client. A null client counts as invalid, because null == true is
        // false.
        if (cardNumber.length > 4 && TextUtils.isDigitsOnly(cardNumber) && activity.razorpay?.isValidCardNumber(cardNumber) == true) {
        } else {
            cardNumberField.setErrorState("Invalid Card Number")
            isValid = false
        }

        // Only the CVV's length is checked here: 3 or 4 characters pass.
        if (cardCvv.length == 3 || cardCvv.length == 4) {
        } else {
            cvvField.setErrorState("Invalid CVV")
            isValid = false
        }

        // The month is read from characters 0-1 and the year from 3-4; the character at index 2 is
        // not examined. For example, leading characters 0 and 9 parse to month 9.
        if (cardValidity.length == 5) {
            try {
                val month = "" + cardValidity[0] + cardValidity[1]
                val monthInt = month.toInt()
                val year = "" + cardValidity[3] + cardValidity[4]
                val yearInt = year.toInt()

                // The month must be 1 to 12 and the two-digit year at least 1, so month 13 or year
                // 00 fails.
                if (monthInt in 1..12 && yearInt >= 1) {
                } else {
                    validityField.setErrorState("Invalid Validity")
                    isValid = false
                }
            } catch (e: Exception) {
                // Non-numeric validity is flagged as invalid
                validityField.setErrorState("Invalid Validity")
                isValid = false
            }
        } else {
            validityField.setErrorState("Invalid Validity")
            isValid = false
        }

        if (cardName.isBlank()) {
            accountNameField.setErrorState("Please enter the name mentioned on your Card")
            isValid = false
        }

        if (isValid) {
            activity.apply {
                // These three are set before the events below, so both events report the card
                // choice.
                paymentGateway = PaymentGateway.RAZORPAY.serverValue
                paymentMode = "card"
                paymentMethod = "card"

                AnalyticsLogger.instance.newEvent("payment_funnel")
                    .putParam("status", "native_payment_mode_selected")
                    .putParam("screen", screen)
                    .putParam("payment_mode", paymentMode)
                    .putParam("payment_method", paymentMethod)
                    .putParam("payment_gateway", paymentGateway)
                    .putParam("source_screen", sourceScreen)
                    .putParam("source_section", sourceSection)
                    .putParam("series_id", series?.id)
                    .putParam("expert_id", expertInfo?.id)
                    .putParam("order_id", createOrderResponse?.elsatorOrderId)
                    .putParam("plan_id", premiumItemPlan?.id)
                    .putParam("is_curated_series", series?.isCuratedSeries)
                    .log()

                // This second event carries the same parameters as payment_funnel, without the
                // status field.
                AnalyticsLogger.instance.newEvent("payment_mode_selected")
                    .putParam("screen", screen)
                    .putParam("payment_mode", paymentMode)
                    .putParam("payment_method", paymentMethod)
                    .putParam("payment_gateway", paymentGateway)
                    .putParam("source_screen", sourceScreen)
                    .putParam("source_section", sourceSection)
                    .putParam("series_id", series?.id)
                    .putParam("expert_id", expertInfo?.id)
                    .putParam("order_id", createOrderResponse?.elsatorOrderId)
                    .putParam("plan_id", premiumItemPlan?.id)
                    .putParam("is_curated_series", series?.isCuratedSeries)
                    .log()

                // The dialog is dismissed before the request is built, so it closes before
                // startCheckout runs.
                trackAddPaymentInfo()
                dialog.dismiss()

                // Reaching here means the validity text had exactly five characters, so these
                // indexes are in range.
                val month = "" + cardValidity[0] + cardValidity[1]
                val year = "" + cardValidity[3] + cardValidity[4]
                // PaymentRequestBuilder.paymentParams is shared, and these puts overwrite any earlier
                // card values.
                PaymentRequestBuilder.paymentParams.put("method", "card")
                PaymentRequestBuilder.paymentParams.put("card[name]", cardName)
                PaymentRequestBuilder.paymentParams.put("card[number]", cardNumber)
                PaymentRequestBuilder.paymentParams.put("card[expiry_month]", month)
                PaymentRequestBuilder.paymentParams.put("card[expiry_year]", year)
                PaymentRequestBuilder.paymentParams.put("card[cvv]", cardCvv)
                // Any vpa entry already in the shared object is removed so it is not sent
                // alongside the card fields.
                if (PaymentRequestBuilder.paymentParams.has("vpa")) {
                    PaymentRequestBuilder.paymentParams.remove("vpa")
                }
                // startCheckout receives the shared object itself, including any other keys
                // already placed in it.
                startCheckout(PaymentRequestBuilder.paymentParams)
            }
        }
    }

}
