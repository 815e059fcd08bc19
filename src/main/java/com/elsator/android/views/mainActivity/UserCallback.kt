/*
 * Passes the user from a successful user API reply to onUserLoaded. A reply with no body or no
 * user, a non-success code, or an error is dropped without any listener call.
 */
package com.elsator.android.views.mainActivity

import app.api.ApiCallback
import app.json.adapters.UserResponse
import retrofit2.Response

internal class UserCallback(
    private val parent: UpdateModule
) : ApiCallback<Response<UserResponse>>() {

    override fun onSuccess(response: Response<UserResponse>) {
        if (response.isSuccessful && response.body() != null && response.body()?.user != null) {
            parent.listener.onUserLoaded(response.body()!!.user!!)
        }
    }

    override fun onError(code: Int, message: String) {
        // Failures are ignored
    }

}
