/*
 * Links payment UI to UpdateModule. It owns an UpdateModule that reports to this delegate, and
 * every overridden ModuleListener callback is passed unchanged to the hosting activity.
 */
package com.elsator.android.views.mainActivity

import com.elsator.android.data.model.AppUpdate
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.User
import app.billing.PaymentBaseActivity
import app.billing.PaymentViewModel

class ModuleDelegate(baseActivity: PaymentBaseActivity) : PaymentViewModel(baseActivity),
    UpdateModule.ModuleListener {

    /**
     * Passing this makes the module's listener, which the callback classes reach through
     * parent.listener, resolve to this delegate rather than to the activity directly.
     */
    val updateModule = UpdateModule(this)

    /**
     * The cast runs at construction and throws ClassCastException unless the activity implements
     * UpdateModule.ModuleListener, so only such activities can host this delegate.
     */
    private val listener = baseActivity as UpdateModule.ModuleListener

    override fun onPlansLoaded(response: PremiumPlansResponse) {
        listener.onPlansLoaded(response)
    }

    override fun onError(code: Int, message: String) {
        listener.onError(code, message)
    }

    override fun onUserLoaded(user: User) {
        listener.onUserLoaded(user)
    }

    override fun onUpdateAvailable(appUpdate: AppUpdate) {
        listener.onUpdateAvailable(appUpdate)
    }

    override fun onConfigLoaded(config: Config) {
        listener.onConfigLoaded(config)
    }

    override fun onVerifyFailure(code: Int, message: String) {
        listener.onVerifyFailure(code, message)
    }

    override fun onRestoreFailure(code: Int, message: String) {
        listener.onRestoreFailure(code, message)
    }
}
