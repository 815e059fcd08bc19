/*
 * Turns the app-update API reply into UpdateModule listener calls: a successful reply with a body
 * goes to onUpdateAvailable, and anything else, including call errors, goes to onError with its
 * code.
 */
package com.elsator.android.views.mainActivity

import com.elsator.android.data.model.AppUpdate
import app.api.ApiCallback
import retrofit2.Response

internal class AppUpdateCallback(
    private val parent: UpdateModule
) : ApiCallback<Response<AppUpdate>>() {

    override fun onSuccess(response: Response<AppUpdate>) {
        if (response.isSuccessful && response.body() != null) {
            parent.listener.onUpdateAvailable(response.body()!!)
        } else {
            parent.listener.onError(response.code(), "empty body")
        }
    }

    override fun onError(code: Int, message: String) {
        parent.listener.onError(code, message)
    }

}
