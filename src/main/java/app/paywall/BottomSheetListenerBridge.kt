package app.paywall

import app.billing.PaymentViewModel
import app.billing.SubscriptionDetailObserver
import app.error.ErrorType
import app.error.NetworkUtils
import com.elsator.android.data.model.SubscriptionDetail
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.data.model.Config
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BottomSheetListenerBridge(fragment: BottomSheetDialogFragment) : PaymentViewModel(fragment), BottomSheetPresenter.BottomSheetListener {

    // Built before fragmentListener is assigned. A callback made during this constructor would
    // find it unset.
    /** The sheet's own requests (the autopay restart) go through this helper; results come back here. */
    val paymentHelper = BottomSheetPresenter(this)

    /** Restarts the lapsed autopay mandate of the sheet's popup; the answer reaches the sheet as plans loaded or failed. */
    fun recoverMandate() {
        val popup = (fragmentListener as? RestartPlusDialogFragment)?.popup
        val helper = paymentHelper
        if (!NetworkUtils.isConnected(helper.appContext)) {
            val error = ErrorType.CONNECTION_OFF
            helper.listener.onPlansFailure(error.code, error.message)
            return
        }
        helper.cache.addDisposable(
            helper.api.restartAutopay(SubscriptionDetail(subscriptionId = popup?.subscriptionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SubscriptionDetailObserver(helper))
        )
    }

    /** The plans for a new subscription, for the series the sheet was opened from (an empty id for none). */
    fun fetchPlans(seriesId: String, slug: String, sourceScreen: String, sourceSection: String?, screen: String?) {
        getPremiumPlans(
            source = screen, seriesId = seriesId.toIntOrNull(), slug = slug.ifEmpty { null },
            section = sourceScreen, slider = sourceSection, itemPosition = null
        )
    }

    /**
     * The fragment must implement BottomSheetListener, or this cast throws ClassCastException.
     */
    val fragmentListener: BottomSheetPresenter.BottomSheetListener = fragment as BottomSheetPresenter.BottomSheetListener

    override fun onConfigLoaded(config: Config) {
        fragmentListener.onConfigLoaded(config)
    }

    override fun onVerifyFailure(code: Int, message: String) {
        fragmentListener.onVerifyFailure(code, message)
    }
}
