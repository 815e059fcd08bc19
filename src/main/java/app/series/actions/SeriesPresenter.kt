/*
 * View model for the series screen. It owns a SeriesRepository whose listener it is, and it
 * forwards every repository callback unchanged to the fragment. loadVideos and publishSeries first
 * check connectivity, then run the request on the IO scheduler and deliver the result on the main
 * thread through VideosCallback or PublishCallback. When offline, they report CONNECTION_OFF to
 * the repository's listener, which is this presenter, so the fragment gets the same failure
 * callback either way.
 */
package app.series.actions

import app.billing.BaseViewModel
import app.billing.ContentFragment
import app.error.ErrorType
import app.error.NetworkUtils
import app.json.adapters.VideoCreateResponse
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.SeriesApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SeriesPresenter(
    fragment: ContentFragment
) : BaseViewModel(), SeriesRepository.SeriesCallback {

    /**
     * Created with this presenter as listener, so every callback reaching parent.listener passes
     * back through here.
     */
    val seriesRepository = SeriesRepository(this)
    /**
     * The cast throws ClassCastException during construction if the fragment does not implement
     * SeriesCallback.
     */
    private val callback = fragment as SeriesRepository.SeriesCallback

    override fun onSeriesLoadFailed(code: Int, message: String) {
        callback.onSeriesLoadFailed(code, message)
    }

    override fun onVideosLoaded(response: SeriesApiResponse) {
        callback.onVideosLoaded(response)
    }

    override fun onPublishSucceeded(response: SeriesApiResponse) {
        callback.onPublishSucceeded(response)
    }

    override fun onPublishFailed(code: Int, message: String, action: String) {
        callback.onPublishFailed(code, message, action)
    }

    override fun onVideosLoadFailed(code: Int, message: String) {
        callback.onVideosLoadFailed(code, message)
    }

    override fun onSeriesLoaded(response: SeriesApiResponse) {
        callback.onSeriesLoaded(response)
    }

    override fun onActionFailed(code: Int, message: String) {
        callback.onActionFailed(code, message)
    }

    override fun onActionSucceeded(response: VideoCreateResponse) {
        callback.onActionSucceeded(response)
    }

    override fun onUpdateSucceeded(response: SeriesApiResponse) {
        callback.onUpdateSucceeded(response)
    }

    override fun onUpdateFailed(code: Int, message: String) {
        callback.onUpdateFailed(code, message)
    }

    fun loadVideos(page_no: Int, slug: String) {
        if (NetworkUtils.isConnected(seriesRepository.context)) {
            val map = HashMap<String, String>()
            val language = seriesRepository.language
            // Adds the "lang" entry and yields the page value
            map["page"] = com.google.crypto.tink.shaded.protobuf.N_2.m(language, map, "lang", language, page_no)
            // The subscription is added to the repository's disposables. VideosCallback then
            // routes the outcome to onVideosLoaded or onVideosLoadFailed.
            seriesRepository.disposables.add(
                seriesRepository.apiService.fetchVideosOfSeries(slug, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(VideosCallback(seriesRepository))
            )
        } else {
            seriesRepository.listener.onVideosLoadFailed(
                ErrorType.CONNECTION_OFF.code,
                ErrorType.CONNECTION_OFF.message
            )
        }
    }

    fun publishSeries(slug: String, action: String) {
        if (NetworkUtils.isConnected(seriesRepository.context)) {
            // The action, "publish" or "unpublish" as sent by PublishConfirmListener, is wrapped
            // as the request body.
            val body = LikeDislikeRequestBody(action)
            seriesRepository.disposables.add(
                seriesRepository.apiService.publishUnpublish(slug, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(PublishCallback(seriesRepository, action))
            )
        } else {
            // The action is passed along so that the failure handler knows which request could not
            // be sent.
            seriesRepository.listener.onPublishFailed(
                ErrorType.CONNECTION_OFF.code,
                ErrorType.CONNECTION_OFF.message,
                action
            )
        }
    }
}
