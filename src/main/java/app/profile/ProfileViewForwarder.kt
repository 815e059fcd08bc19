/*
 * Acts as the profile view model: it hands every ProfileApiListener callback unchanged to the
 * fragment it was built with, and starts profile network requests through its ProfileApiRequester.
 * Each load method checks connectivity, builds query parameters with the requester's language,
 * runs the API call on the io scheduler, delivers results on the main thread to a callback built
 * around the requester, and adds the subscription to the requester's disposables. When offline, no
 * request is made and the matching error callback receives the code and message of
 * ErrorType.CONNECTION_OFF.
 */
package app.profile

import app.billing.BaseViewModel
import app.billing.ContentFragment
import app.error.ErrorType
import app.error.NetworkUtils
import app.json.adapters.ContentItemResponse
import com.google.crypto.tink.shaded.protobuf.N_2
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The constructor argument is used only to produce view; it is not kept as a field of its own.
 */
class ProfileViewForwarder(fragment: ContentFragment) : BaseViewModel(), ProfileApiRequester.ProfileApiListener {
    /**
     * presenter is created before view and receives this forwarder as its argument.
     */
    val presenter = ProfileApiRequester(this)
    /**
     * The cast runs at construction, so a fragment that does not implement ProfileApiListener
     * throws ClassCastException at once.
     */
    val view: ProfileApiRequester.ProfileApiListener = fragment as ProfileApiRequester.ProfileApiListener

    /**
     * This and every override below pass their arguments to view with no change or filtering.
     */
    override fun onContentLoaded(response: ContentItemResponse) {
        view.onContentLoaded(response)
    }

    override fun onNamedError(code: Int, message: String, videoSlug: String) {
        view.onNamedError(code, message, videoSlug)
    }

    override fun onVoidError(code: Int, message: String) {
        view.onVoidError(code, message)
    }

    override fun onBasicResponse(response: BasicResponse) {
        view.onBasicResponse(response)
    }

    override fun onContentUnitsLoaded(response: VideoContentUnitsApiResponse) {
        view.onContentUnitsLoaded(response)
    }

    override fun onVoidSucceeded() {
        view.onVoidSucceeded()
    }

    override fun onUserError(code: Int, message: String) {
        view.onUserError(code, message)
    }

    override fun onUserLoaded(response: User) {
        view.onUserLoaded(response)
    }

    override fun onContentError(code: Int, message: String) {
        view.onContentError(code, message)
    }

    override fun onContentAcknowledged() {
        view.onContentAcknowledged()
    }

    override fun onSeriesError(code: Int, message: String) {
        view.onSeriesError(code, message)
    }

    override fun onUserUpdated(response: User, action: String) {
        view.onUserUpdated(response, action)
    }

    override fun onNamedSucceeded(code: Int, videoSlug: String) {
        view.onNamedSucceeded(code, videoSlug)
    }

    override fun onBasicError(code: Int, message: String) {
        view.onBasicError(code, message)
    }

    override fun onContentUnitsError(code: Int, message: String) {
        view.onContentUnitsError(code, message)
    }

    override fun onActionSucceeded() {
        view.onActionSucceeded()
    }

    override fun onActionError(code: Int, message: String) {
        view.onActionError(code, message)
    }

    override fun onSeriesLoaded(response: SeriesApiResponse) {
        view.onSeriesLoaded(response)
    }

    override fun onUserUpdateError(code: Int, message: String, user: User, action: String) {
        view.onUserUpdateError(code, message, user, action)
    }

    override fun onSeriesRefreshed(response: SeriesApiResponse) {
        view.onSeriesRefreshed(response)
    }

    override fun onSeriesFailed(code: Int, message: String) {
        view.onSeriesFailed(code, message)
    }

    override fun onDetailError(code: Int, message: String) {
        view.onDetailError(code, message)
    }

    /**
     * Loads a series page for the given user.
     *
     * @param userId the ID of the user.
     * @param page The page number to load.
     */
    fun loadSeriesPage(
        userId: Int,
        page: Int
    ) {
        val requester = presenter
        // Connectivity is checked against the requester's context; offline, no params, request or
        // disposable are created.
        if (NetworkUtils.isConnected(requester.context)) {
            val params = HashMap<String, String>()
            val lang = requester.lang
            params["page"] = N_2.m(lang, params, "lang", lang, page)
            // subscribeWith returns the callback it was given, so that callback is the disposable
            // stored below.
            val observer = requester.apiService.fetchProfileSeries(userId, params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SeriesFetchCallback(requester))
            requester.disposables.add(observer)
        } else {
            val error = ErrorType.CONNECTION_OFF
            // Series load failures while offline are reported through onSeriesError, not
            // onSeriesFailed.
            requester.listener.onSeriesError(error.code, error.message)
        }
    }

    /**
     * Loads a list of video content units associated with a specific user ID and page number.
     *
     * @param userId The unique identifier of the user for whom the video content units are to be fetched.
     * @param page The page number to fetch, used for pagination.
     */
    fun loadUserVideoUnits(
        userId: Int,
        page: Int
    ) {
        // Same steps as loadSeriesPage, but for the user's video content units.
        val requester = presenter
        if (NetworkUtils.isConnected(requester.context)) {
            val params = HashMap<String, String>()
            val lang = requester.lang
            params["page"] = N_2.m(lang, params, "lang", lang, page)
            // Results go to VideoContentUnitsCallback, the same callback type that loadProfile
            // uses.
            val observer = requester.apiService.fetchUserVideoContentUnits(userId, params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(VideoContentUnitsCallback(requester))
            requester.disposables.add(observer)
        } else {
            val error = ErrorType.CONNECTION_OFF
            requester.listener.onContentUnitsError(error.code, error.message)
        }
    }

    /**
     * Loads the profile of the given user; it arrives with the user's first videos.
     */
    fun loadProfile(userId: Int, page: Int) {
        val requester = presenter
        if (NetworkUtils.isConnected(requester.context)) {
            val params = HashMap<String, String>()
            val lang = requester.lang
            params["page"] = N_2.m(lang, params, "lang", lang, page)
            // The profile response is also handled by VideoContentUnitsCallback, so offline
            // failures here are reported as content-units errors.
            val observer = requester.apiService.fetchProfile(userId, params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(VideoContentUnitsCallback(requester))
            requester.disposables.add(observer)
        } else {
            val error = ErrorType.CONNECTION_OFF
            requester.listener.onContentUnitsError(error.code, error.message)
        }
    }

    /**
     * Method to report a user
     * @param reportIssueRequestBody : the report to send
     */
    fun reportUser(reportIssueRequestBody: ReportIssueRequestBody) {
        val requester = presenter
        if (NetworkUtils.isConnected(requester.context)) {
            // The report body is sent as given, without page or language parameters, and the
            // result goes to ActionResponseCallback.
            val observer = requester.apiService.reportUser(reportIssueRequestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ActionResponseCallback(requester))
            requester.disposables.add(observer)
        } else {
            val error = ErrorType.CONNECTION_OFF
            // Offline reports go to onActionError, matching the action callback used for the
            // request.
            requester.listener.onActionError(error.code, error.message)
        }
    }
}
