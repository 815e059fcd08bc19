/*
 * Sends the result of a video-create request to the owner's listener as a secondary outcome. A
 * non-null body goes to onSecondaryLoaded.
 */
package com.elsator.android.views.videoCreator

import app.api.ApiCallback
import app.error.ErrorType
import app.json.adapters.VideoCreateResponse
import retrofit2.Response

internal class SecondaryCallback(
    private val owner: VideoCreatorCallbacks
) : ApiCallback<Response<VideoCreateResponse>>() {

    override fun onSuccess(response: Response<VideoCreateResponse>) {
        val body = response.body()
        if (body != null) {
            owner.listener.onSecondaryLoaded(body)
        } else {
            // A reply with no body is reported with the NO_CONTENT code and message rather than
            // the HTTP status.
            owner.listener.onSecondaryError(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
        }
    }

    override fun onFailure(code: Int, message: String) {
        owner.listener.onSecondaryError(code, message)
    }
}
