/*
 * Relays rejection-reason results to a bottom sheet: it builds a RejectionReasonsPresenter with
 * itself as callback and forwards each loaded list, or each error code and message, unchanged to
 * the fragment.
 */
package app.series.actions

import app.billing.BaseViewModel
import com.elsator.android.data.model.Rejection
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RejectionReasonsBridge(fragment: BottomSheetDialogFragment) : BaseViewModel(),
    RejectionReasonsPresenter.RejectionCallback {

    private val callback: RejectionReasonsPresenter.RejectionCallback
    val presenter = RejectionReasonsPresenter(this)

    init {
        // The fragment must implement RejectionCallback; otherwise this cast throws
        // ClassCastException.
        callback = fragment as RejectionReasonsPresenter.RejectionCallback
    }

    override fun onReasonsLoaded(reasons: List<Rejection>) {
        callback.onReasonsLoaded(reasons)
    }

    override fun onError(code: Int, message: String) {
        callback.onError(code, message)
    }

}
