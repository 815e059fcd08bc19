/*
 * Relays the outcome of a request that returns a VideoCreateResponse to the repository's listener,
 * as action success or action failure.
 */
package app.series.actions

import app.api.ApiCallback
import app.json.adapters.VideoCreateResponse

class ActionCallback(
    private val parent: SeriesRepository
) : ApiCallback<retrofit2.Response<VideoCreateResponse>>() {

    override fun onError(code: Int, message: String) {
        parent.listener.onActionFailed(code, message)
    }

    override fun onSuccess(item: retrofit2.Response<VideoCreateResponse>) {
        // The status is checked before the body, so a body is used only from a 2xx response. Both
        // failure cases report the response code with the message "empty body".
        if (!item.isSuccessful) parent.listener.onActionFailed(item.code(), "empty body")
        else if (item.body() == null) parent.listener.onActionFailed(item.code(), "empty body")
        else parent.listener.onActionSucceeded(item.body()!!)
    }

}
