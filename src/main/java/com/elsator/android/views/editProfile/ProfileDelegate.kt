package com.elsator.android.views.editProfile

import app.billing.BaseViewModel
import app.billing.PaymentBaseActivity
import app.json.adapters.UserResponse
import com.elsator.android.data.model.Config

/**
 * Forwards every module callback unchanged to the hosting activity.
 */
class ProfileDelegate(baseActivity: PaymentBaseActivity) : BaseViewModel(), EditProfileModule.ModuleListener {

    val presenter = EditProfileModule(this)
    /** The module under the names the activity and its click listener use. */
    val module: EditProfileModule get() = presenter
    val editProfileModule: EditProfileModule get() = presenter
    var listener: EditProfileModule.ModuleListener

    init {
        // Throws ClassCastException at construction if the activity does not implement
        // ModuleListener. An activity recreated with the kept model sets itself here.
        listener = baseActivity as EditProfileModule.ModuleListener
    }

    override fun onConfigLoaded(response: Config) {
        listener.onConfigLoaded(response)
    }

    override fun onConfigFailed(code: Int, message: String) {
        listener.onConfigFailed(code, message)
    }

    override fun onSubmitFailed(code: Int, message: String) {
        listener.onSubmitFailed(code, message)
    }

    override fun onSubmitSuccess(response: UserResponse) {
        listener.onSubmitSuccess(response)
    }


}
