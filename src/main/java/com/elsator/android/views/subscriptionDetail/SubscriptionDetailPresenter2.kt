/*
 * Drives the subscription detail and cancel screens through a wrapped SubscriptionDetailPresenter,
 * passing itself to that presenter's constructor and forwarding every listener callback to the
 * reference. Fetch and cancel run on the io scheduler, report on the main thread through the
 * observer classes, and first check connectivity, reporting CONNECTION_OFF instead of calling the
 * API. onViewClicked maps the cancel activity's step and clicked view to a request or an exit.
 */
package com.elsator.android.views.subscriptionDetail

import app.billing.PaymentViewModel
import app.error.ErrorType
import android.view.View
import app.error.NetworkUtils
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SubscriptionDetailPresenter2(private val reference: Any) : PaymentViewModel(reference),
    SubscriptionDetailPresenter.SubscriptionDetailListener {
    private val contract =
        SubscriptionDetailPresenter(
            this
        )
    /**
     * The cast runs at construction, so a reference that does not implement
     * SubscriptionDetailListener throws ClassCastException at once rather than on the first
     * callback.
     */
    private val view =
        reference as SubscriptionDetailPresenter.SubscriptionDetailListener

    /** The API, language and subscriptions the cancel flow's own fetch uses. */
    val module: SubscriptionDetailPresenter get() = contract

    fun fetchSubscriptionDetail() {
        if (NetworkUtils.isConnected(contract.context)) {
            val map = HashMap<String, String>()
            // lang must already be set on the presenter; if it is null, the !! throws before any
            // request is made.
            map["lang"] = contract.lang!!
            // Adding the disposable to compositeDisposable lets the request be cleared along with
            // the presenter's other subscriptions; observeOn puts the callbacks on the main thread
            // so the listener can update views.
            contract.compositeDisposable.add(
                contract.apiService.fetchSubscriptionDetails(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SubscriptionDetailFetchObserver(contract))
            )
        } else {
            val errorType = ErrorType.CONNECTION_OFF
            contract.listener.onEmptyStateError(errorType.code, errorType.message)
        }
    }


    override fun onEmptyStateError(code: Int, message: String) {
        view.onEmptyStateError(code, message)
    }

    override fun showSubscriptionDetail(response: SubscriptionDetailApiResponse) {
        view.showSubscriptionDetail(response)
    }

    override fun onLoadFailed(code: Int, message: String) {
        view.onLoadFailed(code, message)
    }

    override fun onActionSucceeded(response: BasicResponse) {
        view.onActionSucceeded(response)
    }

    override fun onConfigLoaded(config: Config) {
        view .onConfigLoaded(config)
    }

    override fun onVerifyFailure(code: Int, message: String) {
        view.onVerifyFailure(code,message)
    }
    /**
     * When online, a null reqBody throws at the !!; when offline, the body is never read.
     */
    fun cancelSubscription(reqBody: SubscriptionCancelRequestBody?) {
        if (NetworkUtils.isConnected(contract.context)) {
            contract.compositeDisposable.add(
                contract.apiService.cancelAutopayV1(reqBody!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CancelSubscriptionObserver(contract))
            )
        } else {
            // Unlike the fetch, an offline cancel goes to onLoadFailed, so it is reported as a
            // failed action rather than as an empty screen.
            val errorType = ErrorType.CONNECTION_OFF
            contract.listener.onLoadFailed(errorType.code, errorType.message)
        }
    }

    /**
     * The cancel flow's buttons. At the reason step (0) the CTA sends the picked reason without
     * cancelling; with no reason picked nothing is sent. At the plan step (1) the title CTA goes on
     * to cancel (step 2, auto-pay cancelled with the reason, confirmed) and the CTA keeps the
     * subscription and leaves. At the success step (3) the CTA leaves. Anything else does nothing.
     */
    fun onViewClicked(
        clicked: View,
        step: Int,
        reason: String?,
        response: SubscriptionDetailApiResponse?
    ) {
        val activity = reference as? SubscriptionCancelFlowActivity ?: return
        val binding = activity.binding
        // The activity's own detail wins; otherwise the first subscription in the response is
        // used, and if both are missing, the id stays null and is sent as is.
        val subscriptionId = activity.subscriptionDetail?.subscriptionId
            ?: response?.subscriptionDetails?.firstOrNull()?.subscriptionId
        when (step) {
            0 -> if (clicked === binding.ctaButton && reason != null) {
                binding.emptyStateView.showLoader()
                cancelSubscription(SubscriptionCancelRequestBody(subscriptionId, reason, false))
            }
            1 -> if (clicked === binding.subTitleText) {
                // The step moves to 2 before the request starts, so it is already set when
                // CancelSubscriptionObserver reports back.
                activity.currentStep = 2
                binding.emptyStateView.showLoader()
                cancelSubscription(SubscriptionCancelRequestBody(subscriptionId, reason, true))
            } else if (clicked === binding.ctaButton) {
                activity.finish()
            }
            3 -> if (clicked === binding.ctaButton) activity.onBackPressed()
        }
    }
}
