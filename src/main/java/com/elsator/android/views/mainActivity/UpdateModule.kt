/*
 * Declares the listener contract for update, user and error results, and passes it to
 * UpiPaymentHelper while exposing it as listener for the callback classes to call.
 */
package com.elsator.android.views.mainActivity

import com.elsator.android.data.model.AppUpdate
import com.elsator.android.data.model.User
import app.billing.PaymentView
import app.billing.UpiPaymentHelper

class UpdateModule(override val listener: ModuleListener) : UpiPaymentHelper(listener) {

    interface ModuleListener : PaymentView {
        fun onError(code: Int, message: String)
        fun onUserLoaded(user: User)
        fun onUpdateAvailable(appUpdate: AppUpdate)
    }
}
