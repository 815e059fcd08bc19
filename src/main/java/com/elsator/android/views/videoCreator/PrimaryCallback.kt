/*
 * Sends the result of a video-create request to the owner's listener as a primary outcome, either
 * loaded or an error.
 */
package com.elsator.android.views.videoCreator

import app.api.ApiCallback
import app.json.adapters.VideoCreateResponse
import retrofit2.Response

internal class PrimaryCallback(
    private val owner: VideoCreatorCallbacks
) : ApiCallback<Response<VideoCreateResponse>>() {

    override fun onSuccess(response: Response<VideoCreateResponse>) {
        // Only a 2xx status with a body counts as loaded. Anything else passes on the HTTP status
        // code with the text "empty body", not the NO_CONTENT error that the details callback
        // uses.
        if (response.isSuccessful && response.body() != null && response.body() != null) {
            owner.listener.onPrimaryLoaded(response.body()!!)
        } else {
            owner.listener.onPrimaryError(response.code(), "empty body")
        }
    }

    override fun onFailure(code: Int, message: String) {
        owner.listener.onPrimaryError(code, message)
    }
}
