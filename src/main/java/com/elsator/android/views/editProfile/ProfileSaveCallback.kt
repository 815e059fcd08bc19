/*
 * Turns the result of a profile save request into calls on the module's listener. On success it
 * also stores the returned user and posts a login event.
 */
package com.elsator.android.views.editProfile

import app.api.ApiCallback
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.json.adapters.UserResponse
import app.model.EventType2
import app.prefs.AppPrefs
import retrofit2.Response

class ProfileSaveCallback(val presenter: EditProfileModule) : ApiCallback<Response<UserResponse>>() {

    override fun onError(code: Int, message: String) {
        presenter.listener.onSubmitFailed(code, message)
    }

    override fun onSuccess(response: Response<UserResponse>) {
        // Success needs a 2xx response whose body carries a user. Any other case, including an
        // error status, reports the HTTP code with the fixed text "empty body". The user is saved
        // and the event posted before the listener hears of it.
        if (response.isSuccessful && response.body() != null && response.body()?.user != null) {
            AppPrefs.saveUser(response.body()?.user!!)
            EventBus.post(EventWithArgs(EventType2.LOGGED_IN))
            presenter.listener.onSubmitSuccess(response.body()!!)
        } else presenter.listener.onSubmitFailed(response.code(), "empty body")
    }
}
