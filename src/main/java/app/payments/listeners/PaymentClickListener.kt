/*
 * Handles clicks on the native payment screen, choosing the action by the integer mode fixed at
 * construction. Modes 0 to 3 first send a payment_funnel analytics event built from the activity's
 * screen, source, gateway, expert, series and plan fields, and then act. Modes 0 and 3 open the
 * activity's VPA dialog and mode 1 goes back. Mode 2 builds a bottom card-entry dialog wired to
 * this package's field watchers and click, dismiss and cancel listeners. Any other mode opens the
 * net banking bank picker.
 */
package app.payments.listeners

import android.app.Dialog
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.tracking.AnalyticsLogger
import app.ui.BankSelectionDialogFragment
import app.json.adapters.RazorPayNetBankingBank
import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.UIComponentCardInputField

/**
 * The activity's fields are read inside onClick, not here, so each event carries the values
 * current at the moment of the click.
 */
class PaymentClickListener(private val activity: PaymentActivityV3, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        // Mode values: 0 pay button, 1 close, 2 add card, 3 add UPI, any other value the net
        // banking picker.
        when (mode) {
            // Modes 0 and 3 log the same properties and both open the VPA dialog; only the status
            // string tells them apart in analytics.
            0 -> {
                val event = AnalyticsLogger.event("payment_funnel")
                event.addProperty("status", "native_payment_pay_btn_clicked")
                event.addProperty("screen", activity.screen)
                event.addProperty("source_screen", activity.sourceScreen)
                event.addProperty("source_section", activity.sourceSection)
                event.addProperty("payment_gateway", activity.paymentGateway)
                event.addProperty("expert_id", activity.expertInfo?.id)
                event.addProperty("series_id", activity.series?.id)
                event.addProperty("plan_id", activity.premiumItemPlan?.id)
                event.addProperty("is_curated_series", activity.series?.isCurated)
                event.send()
                activity.showVpaDialog()
            }

            // The event is sent before onBackPressed, so it is queued before the activity may
            // start finishing.
            1 -> {
                val event = AnalyticsLogger.event("payment_funnel")
                event.addProperty("status", "native_payment_close_clicked")
                event.addProperty("screen", activity.screen)
                event.addProperty("source_screen", activity.sourceScreen)
                event.addProperty("source_section", activity.sourceSection)
                event.addProperty("payment_gateway", activity.paymentGateway)
                event.addProperty("series_id", activity.series?.id)
                event.addProperty("expert_id", activity.expertInfo?.id)
                event.addProperty("plan_id", activity.premiumItemPlan?.id)
                event.addProperty("is_curated_series", activity.series?.isCurated)
                event.send()
                activity.onBackPressed()
            }

            // Unlike modes 0 and 3, the property order puts series before expert, which does not
            // change the event's content.
            2 -> {
                val event = AnalyticsLogger.event("payment_funnel")
                event.addProperty("status", "native_payment_add_card_clicked")
                event.addProperty("screen", activity.screen)
                event.addProperty("source_screen", activity.sourceScreen)
                event.addProperty("source_section", activity.sourceSection)
                event.addProperty("payment_gateway", activity.paymentGateway)
                event.addProperty("series_id", activity.series?.id)
                event.addProperty("expert_id", activity.expertInfo?.id)
                event.addProperty("plan_id", activity.premiumItemPlan?.id)
                event.addProperty("is_curated_series", activity.series?.isCurated)
                event.send()
                // A fresh Dialog and view tree are built on every click, so values typed into an
                // earlier card dialog do not carry over.
                val dialog = Dialog(activity)
                val root = LayoutInflater.from(activity).inflate(R.layout.add_card_dialog, null, false)
                // Each lookup throws a NullPointerException naming the resource if the layout
                // lacks that id, so a renamed or removed view fails as soon as the dialog is
                // opened.
                val cardNumTv =
                    ViewBindings.findChildViewById<UIComponentCardInputField>(root, R.id.card_number_input)
                        ?: throw missingViewException(root, R.id.card_number_input)
                val cvv =
                    ViewBindings.findChildViewById<UIComponentCardInputField>(root, R.id.cvv_input)
                        ?: throw missingViewException(root, R.id.cvv_input)
                val downArrow =
                    ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.down_arrow)
                        ?: throw missingViewException(root, R.id.down_arrow)
                val nameTv =
                    ViewBindings.findChildViewById<UIComponentCardInputField>(root, R.id.card_name_input)
                        ?: throw missingViewException(root, R.id.card_name_input)
                val planTv =
                    ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.plan_tv)
                        ?: throw missingViewException(root, R.id.plan_tv)
                val submitBtn =
                    ViewBindings.findChildViewById<MaterialButton>(root, R.id.submit_btn)
                        ?: throw missingViewException(root, R.id.submit_btn)
                // title_text is looked up only so its absence fails here; the view itself is not
                // used.
                ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.title_text)
                    ?: throw missingViewException(root, R.id.title_text)
                val tvValidity =
                    ViewBindings.findChildViewById<UIComponentCardInputField>(root, R.id.card_validity_input)
                        ?: throw missingViewException(root, R.id.card_validity_input)
                // The cast throws ClassCastException if the add_card_dialog layout's root is not a
                // LinearLayout.
                dialog.setContentView(root as LinearLayout)
                // A transparent window, bottom gravity and a full-width, wrap-height layout make
                // the dialog sit as a sheet along the bottom edge.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.window?.setGravity(Gravity.BOTTOM)
                dialog.window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                // The keyboard is asked to show as the dialog opens, matching the focus request on
                // the card field below.
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

                // Length caps are 22 for the card number, 5 for expiry and 4 for CVV. The 5 fits
                // MM/YY including the slash that ExpiryDateWatcher inserts, for example "12/27".
                cardNumTv.setFilter(android.text.InputFilter.LengthFilter(22))
                cardNumTv.setInputType(InputType.TYPE_CLASS_PHONE)

                tvValidity.setMaxLength(5)
                tvValidity.setInputType(InputType.TYPE_CLASS_NUMBER)

                cvv.setMaxLength(4)
                cvv.setInputType(InputType.TYPE_CLASS_NUMBER)

                // Shows the amount after the rupee sign and a space, for example a planAmount of
                // 499 displays "₹ 499".
                planTv.text = "₹" + " " + activity.planAmount

                // Each field gets its own watcher; only the card watcher also needs the activity,
                // to look up the card network.
                cardNumTv.setTextChangeListener(
                    CardNumberWatcher(
                        cardNumTv,
                        activity
                    )
                )
                cvv.setTextChangeListener(CvvInputWatcher(cvv))
                tvValidity.setTextChangeListener(ExpiryDateWatcher(tvValidity))
                nameTv.setTextChangeListener(NameInputWatcher(nameTv))

                // The submit listener is given all four input fields together with the activity
                // and the dialog it belongs to.
                submitBtn.setOnClickListener(
                    CardPaymentClickListener(
                        cardNumTv,
                        cvv,
                        tvValidity,
                        nameTv,
                        activity,
                        dialog
                    )
                )

                // The down arrow closes the dialog through a DialogDismissClickListener built with
                // mode 0.
                downArrow.setOnClickListener(DialogDismissClickListener(dialog, 0))
                // Focusing the card number field before show makes it the field that receives the
                // always-visible keyboard.
                if (!cardNumTv.hasFocus()) cardNumTv.requestFocus()
                // Dismiss and cancel listeners, both with mode 1, are attached before show, so
                // they are in place however the sheet is closed.
                dialog.setOnDismissListener(PaymentDismissListener(activity, 1))
                dialog.setOnCancelListener(DialogCancelListener(activity, 1))
                dialog.show()
            }

            3 -> {
                val event = AnalyticsLogger.event("payment_funnel")
                event.addProperty("status", "native_payment_add_upi_clicked")
                event.addProperty("screen", activity.screen)
                event.addProperty("source_screen", activity.sourceScreen)
                event.addProperty("source_section", activity.sourceSection)
                event.addProperty("payment_gateway", activity.paymentGateway)
                event.addProperty("expert_id", activity.expertInfo?.id)
                event.addProperty("series_id", activity.series?.id)
                event.addProperty("plan_id", activity.premiumItemPlan?.id)
                event.addProperty("is_curated_series", activity.series?.isCurated)
                event.send()
                activity.showVpaDialog()
            }

            else -> {
                // razorpay!! throws if the activity has no razorpay object. Only the
                // RazorPayNetBankingBank entries of pendingItems are passed, copied into a new
                // ArrayList. No analytics event is sent on this path.
                BankSelectionDialogFragment(
                    activity.razorpay!!,
                    ArrayList(activity.pendingItems.filterIsInstance<RazorPayNetBankingBank>()),
                    BanksDialogListener(activity)
                )
                    .show(activity.supportFragmentManager, "NetBankingBanksDialogFragment")
            }
        }
    }

    // Error thrown when a view of the card form layout cannot be found.
    private fun missingViewException(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
