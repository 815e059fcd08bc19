/*
 * Handles the two buttons of the cancel-autopay confirmation dialog that belongs to the
 * subscription detail fragment. Confirming sends a cancel-autopay request through the fragment's
 * view-model module, while cancelling does nothing beyond logging. Both paths log one analytics
 * event that differs only in its status value, then dismiss the dialog. The request runs on the IO
 * scheduler, and its result is delivered on the main thread to SubscriptionDetailResponseCallback.
 */
package app.subscription.dialogs

import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailResponseCallback
import app.dialogs.ConfirmDialog
import app.error.ErrorType
import app.error.NetworkUtils
import app.tracking.AnalyticsLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CancelAutopayDialogListener(
    private val fragment: SubscriptionDetailFragment
) : ConfirmDialog.BottomSheetListener {

    override fun onConfirm(view: ConfirmDialog) {
        // This runs before the view-model and network checks, so emptyStates is shown even when no
        // request ends up being sent.
        fragment.binding.emptyStates.show()
        val viewModel = fragment.viewModel
        // With no view model there is no request and no failure report, yet the analytics event
        // and the dismissal below still happen.
        if (viewModel != null) {
            // This is null when the fragment has no subscriptionDetail, and the body is built with
            // it unchanged.
            val id = fragment.subscriptionDetail?.subscriptionId
            val module = viewModel.module
            // When offline, the API is not called and CONNECTION_OFF is reported through
            // module.listener instead.
            if (NetworkUtils.isConnected(module.context)) {
                val body = SubscriptionCancelRequestBody(id)
                val disposable = module.apiService.cancelAutopay(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SubscriptionDetailResponseCallback(module))
                // Adding the request to the module's compositeDisposable lets it be disposed
                // together with the module's other subscriptions.
                module.compositeDisposable.add(disposable)
            } else {
                val error = ErrorType.CONNECTION_OFF
                module.listener.onLoadFailed(error.code, error.message)
            }
        }
        AnalyticsLogger.newEvent("subscription_detail")
            .putParam("source_screen", fragment.sourceScreen)
            .putParam("source_section", null)
            .putParam("screen", "subscription_detail")
            .putParam("status", "subscription_cancel_dialog_yes_clicked")
            .putParam("subscription_id", fragment.subscriptionDetail?.subscriptionId)
            .putParam("autopay_enabled", fragment.subscriptionDetail?.autopayEnabled)
            .log()
        // The dialog is dismissed right away, whatever the outcome, because the request's result
        // arrives later through the callback.
        view.dismiss()
    }

    override fun onCancel(view: ConfirmDialog) {
        AnalyticsLogger.newEvent("subscription_detail")
            .putParam("source_screen", fragment.sourceScreen)
            .putParam("source_section", null)
            .putParam("screen", "subscription_detail")
            .putParam("status", "subscription_cancel_dialog_no_clicked")
            .putParam("subscription_id", fragment.subscriptionDetail?.subscriptionId)
            .putParam("autopay_enabled", fragment.subscriptionDetail?.autopayEnabled)
            .log()
        view.dismiss()
    }
}
