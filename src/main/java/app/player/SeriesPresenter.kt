/*
 * Issues series-related network requests and relays their results to the hosting activity. Each
 * online request uses the helper's api, runs on the io scheduler, delivers on the main thread, and
 * is registered with the helper's disposables. Callback objects report results to
 * requests.callbacks, which is this presenter, and each override then forwards the same arguments
 * to the activity. When offline, a fetch or report fails at once with CONNECTION_OFF through that
 * same path, while a review is simply dropped.
 */
package app.player

import app.billing.PaymentViewModel
import app.error.ErrorType
import app.error.NetworkUtils
import app.player.SeriesRequestCallbacks.SeriesCallbacks
import app.util.AppUtils
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesReviewRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SeriesPresenter(activity: Any) : PaymentViewModel(activity), SeriesCallbacks {

    /**
     * The request helper reports results to this presenter, which relays them to the activity.
     */
    val requests = SeriesRequestCallbacks(this).apply {
        this.callbacks = this@SeriesPresenter
    }

    /**
     * The activity must implement SeriesCallbacks, or this cast throws during construction.
     */
    private val listener: SeriesCallbacks = activity as SeriesCallbacks

    override fun onSeriesFetchFailed(statusCode: Int, message: String) {
        listener.onSeriesFetchFailed(statusCode, message)
    }

    override fun onSeriesFetched(response: SeriesApiResponse) {
        listener.onSeriesFetched(response)
    }

    override fun onSeriesSelectFailed(statusCode: Int, message: String) {
        listener.onSeriesSelectFailed(statusCode, message)
    }

    /**
     * Results arrive through onSeriesDetailLoaded or onSeriesDetailFailed by way of
     * SeriesDetailCallback.
     */
    fun fetchSeriesVideos(page: Int, slug: String, filter: String?, source: String?) {
        if (NetworkUtils.isConnected(requests.context)) {
            // The helper's contentLanguage must already be set, or the !! throws before any
            // request is built.
            val query = hashMapOf(
                "lang" to requests.contentLanguage!!,
                "page" to page.toString()
            )
            // Any non-empty filter is sent as the unit, except the literal text "null".
            if (AppUtils.isNotNullOrEmpty(filter) && (filter != null && !filter.equals("null", false))) {
                query["unit"] = filter!!
            }
            // A null source becomes the text "null" through toString, so the source key is always
            // sent.
            query["source"] = source.toString()
            requests.disposables.addDisposable(
                requests.api.fetchVideosOfSeries(slug, query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SeriesDetailCallback(requests))
            )
        } else {
            val error = ErrorType.CONNECTION_OFF
            // The failure goes to this presenter first, which passes it on to the activity.
            requests.callbacks.onSeriesDetailFailed(error.code, error.message)
        }
    }

    /**
     * The slug defaults to null but must be given, since the request call applies !! to it.
     */
    fun fetchRecommendations(page: Int, slug: String? = null, fallbackSlug: String? = null, sourceSection: String?) {
        if (NetworkUtils.isConnected(requests.context)) {
            val query = hashMapOf(
                "lang" to requests.contentLanguage!!,
                "page" to page.toString()
            )
            // The type and source_section keys are added only when their values are non-null.
            fallbackSlug?.let { query["type"] = it }
            sourceSection?.let { query["source_section"] = it }
            requests.disposables.addDisposable(
                requests.api.fetchSeriesRecommendations(slug!!, query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SeriesSelectCallback(requests, fallbackSlug.orEmpty()))
            )
        } else {
            val error = ErrorType.CONNECTION_OFF
            requests.callbacks.onSeriesSelectFailed(error.code, error.message)
        }
    }

    override fun onSeriesDetailLoaded(response: SeriesApiResponse) {
        listener.onSeriesDetailLoaded(response)
    }

    override fun onSeriesDetailFailed(statusCode: Int, message: String) {
        listener.onSeriesDetailFailed(statusCode, message)
    }

    override fun onBasicActionSucceeded(action: String, message: String) {
        listener.onBasicActionSucceeded(action, message)
    }

    override fun onBasicActionFailed(statusCode: Int, message: String, action: String) {
        listener.onBasicActionFailed(statusCode, message, action)
    }

    override fun onSeriesSelected(response: SeriesApiResponse, sectionTitle: String) {
        listener.onSeriesSelected(response, sectionTitle)
    }

    /**
     * The review result is discarded through a no-op callback, and with no connection nothing
     * happens and no failure is reported.
     */
    fun submitSeriesReview(seriesSlug: String?, isLiked: Boolean?, isDisliked: Boolean?, review: String?) {
        if (NetworkUtils.isConnected(requests.context)) {
            // built but not sent with the request
            val query = hashMapOf(
                "lang" to requests.contentLanguage!!
            )
            val body = SeriesReviewRequestBody(seriesSlug, isLiked, isDisliked, review)
            requests.disposables.addDisposable(
                requests.api.seriesReviewLikeDislike(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(BasicNoOpCallback())
            )
        }
    }

    fun submitReport(reportIssueRequestBody: ReportIssueRequestBody, reportType: String) {
        if (NetworkUtils.isConnected(requests.context)) {
            // Only the exact, case-sensitive text "user" chooses reportUser; any other value,
            // including an empty one, files an issue report.
            val isUserReport = reportType == "user"
            val request = if (isUserReport) {
                requests.api.reportUser(reportIssueRequestBody)
            } else {
                requests.api.reportIssue(reportIssueRequestBody)
            }
            requests.disposables.addDisposable(
                request
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ContentUpdateCallback(requests))
            )
        } else {
            val error = ErrorType.CONNECTION_OFF
            // Offline reports fail through the content-update callback, the same route a failed
            // report request takes.
            requests.callbacks.onContentUpdateFailed(error.code, error.message)
        }
    }

    override fun onContentUpdated() {
        listener.onContentUpdated()
    }

    override fun onContentUpdateFailed(statusCode: Int, message: String) {
        listener.onContentUpdateFailed(statusCode, message)
    }
}
