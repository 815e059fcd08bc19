package com.elsator.android.views.subscriptionDetail

import app.billing.PaymentViewModel
import app.error.ErrorType
import app.error.NetworkUtils
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.elsator.android.data.model.SubscriptionDetailApiResponse

/**
 * Registers itself as the listener of its own SubscriptionDetailPresenter and forwards every
 * callback to the reference.
 */
class SubscriptionDetailPresenter2(reference: Any) : PaymentViewModel(reference),
    SubscriptionDetailPresenter.SubscriptionDetailListener {
    private val contract =
        SubscriptionDetailPresenter(
            this
        )
    /**
     * The reference must implement SubscriptionDetailListener, or construction throws
     * ClassCastException.
     */
    private val view =
        reference as SubscriptionDetailPresenter.SubscriptionDetailListener

    fun fetchSubscriptionDetail() {
        // When offline, no request is sent, and the error takes the same listener path as a failed
        // fetch.
        if (NetworkUtils.isConnected(contract.context)) {
            val map = HashMap<String, String>()
            // lang must be set before fetching, or the !! throws.
            map["lang"] = contract.lang!!
            contract.appDisposable.add(
                contract.apiService.fetchSubscriptionDetails(map)
                    .subscribeOn(l5.a_2.c)
                    .observeOn(R4.a_2.b())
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
     * Errors here go to onLoadFailed, not onEmptyStateError. This matches
     * CancelSubscriptionObserver's error path for both offline and failed calls.
     */
    fun cancelSubscription(reqBody: SubscriptionCancelRequestBody?) {
        if (NetworkUtils.isConnected(contract.context)) {
            contract.appDisposable.add(
                contract.apiService.cancelAutopayV1(reqBody!!)
                    .subscribeOn(l5.a_2.c)
                    .observeOn(R4.a_2.b())
                    .subscribeWith(CancelSubscriptionObserver(contract))
            )
        } else {
            val errorType = ErrorType.CONNECTION_OFF
            contract.listener.onLoadFailed(errorType.code, errorType.message)
        }
    }


}
