/*
 * Handles the restart dialog's buttons, chosen by which: 0 logs the close and dismisses the
 * dialog, any other value logs the buy click, swaps the action text for a progress bar, and asks
 * the server to restart autopay for the popup's subscription. The answer goes to a
 * SubscriptionDetailObserver bound to the view model's payment helper; without a connection the
 * helper's listener gets a CONNECTION_OFF plans failure instead.
 */
package app.paywall

import android.view.View
import app.billing.SubscriptionDetailObserver
import app.error.ErrorType
import app.error.NetworkUtils
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.SubscriptionDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RestartPopupClickListener(
    val dialog: RestartPlusDialogFragment,
    val which: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (which) {
            0 -> {
                val event = AnalyticsLogger.newEvent("payment_funnel")
                event.putParam("status", "restart_plus_dialog_closed")
                event.putParam("source_screen", dialog.sourceScreen)
                event.putParam("source_section", dialog.sourceSection)
                event.putParam("screen", dialog.screen)
                event.putParam("series_id", dialog.series?.id)
                event.putParam("series_slug", dialog.series?.slug)
                event.putParam("subscription_id", dialog.popup?.subscriptionId)
                event.send()
                dialog.dismiss()
            }
            else -> {
                val event = AnalyticsLogger.newEvent("payment_funnel")
                event.putParam("status", "restart_plus_dialog_buy_clicked")
                event.putParam("source_screen", dialog.sourceScreen)
                event.putParam("source_section", dialog.sourceSection)
                event.putParam("screen", dialog.screen)
                event.putParam("series_id", dialog.series?.id)
                event.putParam("series_slug", dialog.series?.slug)
                event.putParam("subscription_id", dialog.popup?.subscriptionId)
                event.send()

                dialog.binding.tvAction.visibility = View.GONE
                dialog.binding.progressBar.visibility = View.VISIBLE
                val viewModel = dialog.viewModel
                if (viewModel != null) {
                    // A null popup gives a detail with a null subscriptionId; the request is still
                    // sent.
                    val detail = SubscriptionDetail(subscriptionId = dialog.popup?.subscriptionId)
                    val helper = viewModel.paymentHelper
                    // Restart autopay only when a network connection is available
                    if (NetworkUtils.isConnected(helper.appContext)) {
                        // The call runs on the io scheduler and delivers on the main thread; its
                        // disposable is added to the helper's cache rather than held here.
                        helper.cache.addDisposable(
                            helper.api.restartAutopay(detail)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(SubscriptionDetailObserver(helper))
                        )
                    } else {
                        // Offline, the failure reaches the listener as a plans failure with the
                        // CONNECTION_OFF code and message; this listener leaves the button in its
                        // progress state.
                        val error = ErrorType.CONNECTION_OFF
                        helper.listener.onPlansFailure(error.code, error.message)
                    }
                }
            }
        }
    }
}
