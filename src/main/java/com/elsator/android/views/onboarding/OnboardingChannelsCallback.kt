/*
 * Relays the channel-list result to the presenter's listener: failures go to showEmptyStateError,
 * and success is forwarded only for HTTP 200 with a non-null body; other responses trigger no
 * listener call.
 */
package com.elsator.android.views.onboarding

import app.api.ApiCallback
import com.elsator.android.data.model.ChannelsApiResponse
import retrofit2.Response

class OnboardingChannelsCallback(private val presenter: OnboardingPresenter) : ApiCallback<Response<ChannelsApiResponse>>() {
    override fun onFailure(status: Int, message: String) {
        presenter.listener.showEmptyStateError(status, message)
    }

    override fun onSuccess(t: Response<ChannelsApiResponse>) {
        if(t.code() == 200) {
            t.body()?.let { presenter.listener.onChannelsLoaded(it) }
        }
    }
}
