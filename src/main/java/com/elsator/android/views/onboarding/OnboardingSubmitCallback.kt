/*
 * Relays the submit result to the presenter's listener: failures go to onSubmitFailure, and a
 * success response calls onSubmitSuccess only for HTTP status 200, otherwise nothing.
 */
package com.elsator.android.views.onboarding

import app.api.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class OnboardingSubmitCallback(private val presenter: OnboardingPresenter) : ApiCallback<Response<BasicResponse>>() {
    override fun onFailure(status: Int, message: String) {
        presenter.listener.onSubmitFailure(status, message)
    }

    override fun onSuccess(t: Response<BasicResponse>) {
        if(t.code() == 200) presenter.listener.onSubmitSuccess()
    }
}
