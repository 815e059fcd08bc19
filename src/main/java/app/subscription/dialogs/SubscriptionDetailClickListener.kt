/*
 * Routes clicks on the subscription detail screen according to the type fixed at construction: 0
 * means back, and any other value means the autopay action button. The action depends on the
 * fragment's current subscriptionDetail. An active autopay opens either the confirm dialog or
 * SubscriptionCancelFlowActivity, chosen by showAutopayCancel. A paused autopay with a
 * restartPopup opens the restart sheet. Any other status does nothing. Each branch that acts logs
 * an analytics event first.
 */
package app.subscription.dialogs

import android.content.Intent
import android.view.View
import com.elsator.android.R
import com.elsator.android.views.subscriptionDetail.SubscriptionCancelFlowActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment
import app.dialogs.ConfirmDialog
import app.paywall.RestartPlusDialogFragment
import app.tracking.AnalyticsLogger

class SubscriptionDetailClickListener(
    val fragment: SubscriptionDetailFragment, val type: Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                AnalyticsLogger.newEvent("subscription_detail")
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("source_section", null)
                    .putParam("screen", "subscription_detail")
                    .putParam("status", "back_clicked")
                    .putParam("subscription_id", fragment.subscriptionDetail?.subscriptionId)
                    .putParam("autopay_enabled", fragment.subscriptionDetail?.autopayEnabled)
                    .log()
                fragment.navigateBack()
            }

            else -> {
                // This is a case-insensitive substring test, so "ACTIVE" passes, and so does any
                // other status that contains "active", such as "Inactive".
                val isActive = fragment.subscriptionDetail != null
                        && fragment.subscriptionDetail?.autopayStatus?.lowercase()
                    ?.contains("active") == true
                if (isActive) {
                    // A null flag counts as false, which leads to the confirm dialog.
                    val showCancelFlow = fragment.subscriptionDetail?.showAutopayCancel == true
                    if(!showCancelFlow){
                        //show old dialog
                        AnalyticsLogger.newEvent("subscription_detail")
                            .putParam("source_screen", fragment.sourceScreen)
                            .putParam("source_section", null)
                            .putParam("screen", "subscription_detail")
                            .putParam("status", "cancel_dialog_clicked")
                            .putParam("subscription_id", fragment.subscriptionDetail?.subscriptionId)
                            .putParam("autopay_enabled", fragment.subscriptionDetail?.autopayEnabled)
                            .log()

                        // The dialog only asks the question; the listener sends the cancel request
                        // and logs the user's choice.
                        val listener = CancelAutopayDialogListener(fragment)
                        val posButton = fragment.getString(R.string.delete_account)
                        val negButton = fragment.getString(R.string.cancel)

                        // The subtitle is empty, and tapping outside may close the dialog because
                        // cancelable is true.
                        ConfirmDialog(
                            layoutRes = R.layout.item_confirm_dialog,
                            title = "Are your sure you want to cancel autopay?",
                            subtitle = "",
                            cancelable = true,
                            inflater = fragment.layoutInflater,
                            context = fragment.requireContext(),
                            showPositive = true,
                            showNegative = true,
                            positiveText = posButton,
                            negativeText = negButton,
                            listener = listener
                        ).show()
                    } else {
                        //show new cancel session
                        AnalyticsLogger.newEvent("subscription_detail")
                            .putParam("source_screen", fragment.sourceScreen)
                            .putParam("source_section", null)
                            .putParam("screen", "subscription_detail")
                            .putParam("status", "mandate_cancel_flow_clicked")
                            .putParam("subscription_id", fragment.subscriptionDetail?.subscriptionId)
                            .putParam("autopay_enabled", fragment.subscriptionDetail?.autopayEnabled)
                            .log()
                        val context = fragment.requireActivity()
                        val helper = fragment.subscriptionDetail
                        val intent = Intent(context, SubscriptionCancelFlowActivity::class.java)
                        // The detail is attached as an extra only when it is non-null; otherwise
                        // the activity starts without it.
                        helper?.apply {
                            intent.putExtra("detail", this)
                        }
                        context.startActivity(intent)
                    }
                } else {
                    // This is the same substring test, so "paused" or "PAUSE" both match. If
                    // restartPopup is null, a paused subscription click does nothing and logs
                    // nothing.
                    val isPaused = fragment.subscriptionDetail?.autopayStatus?.lowercase()
                        ?.contains("pause") == true
                    if (isPaused && fragment.restartPopup != null) {
                        AnalyticsLogger.newEvent("subscription_detail")
                            .putParam("source_screen", fragment.sourceScreen)
                            .putParam("source_section", null)
                            .putParam("screen", "subscription_detail")
                            .putParam("status", "restart_elsator_clicked")
                            .putParam("subscription_id", fragment.subscriptionDetail?.subscriptionId)
                            .putParam("autopay_enabled", fragment.subscriptionDetail?.autopayEnabled)
                            .log()
                        // This writes the id into the same popup object that the fragment holds,
                        // so the sheet receives this subscription's id.
                        fragment.restartPopup?.subscriptionId = fragment.subscriptionDetail?.subscriptionId
                        val sheet = RestartPlusDialogFragment.newInstance(
                            "subscription_detail", fragment.sourceScreen, null, fragment.restartPopup
                        )
                        // The sheet is shown on the parent fragment manager under the tag "q".
                        sheet.show(fragment.parentFragmentManager, "q")
                    }
                }
            }
        }
    }
}
