/*
 * Sends the video of a video-create reply to the owner's listener as a unit outcome.
 */
package com.elsator.android.views.videoCreator

import app.api.ApiCallback
import app.json.adapters.VideoCreateResponse
import retrofit2.Response

internal class UnitCallback(
    private val owner: VideoCreatorCallbacks
) : ApiCallback<Response<VideoCreateResponse>>() {
    override fun onSuccess(response: Response<VideoCreateResponse>) {
        // The listener gets only the body's video. A 2xx reply whose video is null is therefore
        // reported as an error with the response's status code.
        if (response.isSuccessful && response.body() != null && response.body()?.video != null) {
            owner.listener.onUnitLoaded(response.body()!!.video!!)
        } else {
            owner.listener.onUnitError(response.code(), "empty body")
        }
    }

    override fun onFailure(code: Int, message: String) {
        owner.listener.onUnitError(code, message)
    }
}
