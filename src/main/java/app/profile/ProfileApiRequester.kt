/*
 * Holds the listener that each profile callback class reports to. Every callback receives this
 * requester and calls exactly one method of its listener per response, chosen from a success and
 * error pair. A null response body is routed to the pair's error method with NO_CONTENT's code and
 * message. SeriesFetchCallback is the exception: it passes the HTTP code and the message "empty
 * body" instead.
 */
package app.profile

import app.billing.AppSettings
import app.json.adapters.ContentItemResponse
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnitsApiResponse

class ProfileApiRequester(
  val listener: ProfileApiListener,
) : AppSettings() {
  /**
   * Pairs by caller: ContentDetailCallback uses onContentLoaded/onDetailError, ContentAckCallback
   * uses onContentAcknowledged/onContentError, SeriesFetchCallback uses
   * onSeriesLoaded/onSeriesFailed, and SeriesUpdateCallback uses onSeriesRefreshed/onSeriesError.
   */
  interface ProfileApiListener {
    fun onContentLoaded(content: ContentItemResponse)
    fun onDetailError(code: Int, message: String)

    fun onContentAcknowledged()
    fun onContentError(code: Int, message: String)

    fun onSeriesLoaded(series: SeriesApiResponse)
    fun onSeriesFailed(code: Int, message: String)

    fun onUserLoaded(user: User)
    fun onUserError(code: Int, message: String)

    /**
     * UserProfileUpdateCallback passes the response's user here. The error variant instead gets
     * the user that was handed to that callback.
     */
    fun onUserUpdated(user: User, source: String)
    fun onUserUpdateError(code: Int, message: String, user: User, source: String)

    fun onSeriesRefreshed(series: SeriesApiResponse)
    fun onSeriesError(code: Int, message: String)

    fun onActionSucceeded()
    fun onActionError(code: Int, message: String)

    fun onBasicResponse(response: BasicResponse)
    fun onBasicError(code: Int, message: String)

    fun onContentUnitsLoaded(response: VideoContentUnitsApiResponse)
    fun onContentUnitsError(code: Int, message: String)

    fun onVoidSucceeded()
    fun onVoidError(code: Int, message: String)

    /**
     * NamedBasicResponseCallback calls onNamedError only for a null body. Its transport errors go
     * to onBasicError.
     */
    fun onNamedSucceeded(targetId: Int, name: String)
    fun onNamedError(code: Int, message: String, name: String)
  }
}
