package app.main.listeners

import app.billing.PaymentBaseActivity
import app.billing.PaymentView
import app.billing.PaymentViewModel

class ModuleActivityHost(baseActivity: PaymentBaseActivity) :
    PaymentViewModel(baseActivity), PaymentView {
    /**
     * The helper is built with this object as its PaymentView.
     */
    val moduleListener = ModuleListenerAdapter(this)

    /** The same helper under the name the main screen's language consent sheet uses. */
    val module get() = moduleListener
}
