package app.paywall

import app.billing.PaymentViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.data.model.Config

class BottomSheetListenerBridge(fragment: BottomSheetDialogFragment) : PaymentViewModel(fragment), BottomSheetPresenter.BottomSheetListener {

    init {
        // Runs before fragmentListener is assigned. A callback made during this constructor would
        // find it unset.
        BottomSheetPresenter(this)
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
