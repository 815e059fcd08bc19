/*
 * Turns the result of the config request into one listener call on the module: a successful
 * response with a body goes to onConfigLoaded, and anything else, including a transport error,
 * goes to onConfigFailed.
 */
package com.elsator.android.views.editProfile

import app.api.ApiCallback
import com.elsator.android.data.model.Config
import retrofit2.Response

class ConfigObserver(val module: EditProfileModule) :
    ApiCallback<Response<Config>>() {

    override fun onSuccess(t: Response<Config>) {
        if (t.isSuccessful && t.body() != null)
            module.iModuleListener.onConfigLoaded(t.body()!!)
        else module.iModuleListener.onConfigFailed(t.code(), "empty body")
    }

    override fun onError(code: Int, message: String) {
        module.iModuleListener.onConfigFailed(code, message)
    }
}
