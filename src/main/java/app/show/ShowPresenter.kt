/*
 * Starts show requests on behalf of a fragment and forwards each result or error from
 * ShowsApiRequest to it. Each method first checks connectivity; when offline, the two load methods
 * report CONNECTION_OFF through model.listener. Requests subscribe on the IO scheduler and deliver
 * on the main thread, and each subscription is registered with model.disposableManager.
 */
package app.show

import app.billing.BaseViewModel
import app.billing.ContentFragment
import app.error.ErrorType
import app.error.NetworkUtils
import com.elsator.android.data.model.ShowApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShowPresenter(fragment: ContentFragment) : BaseViewModel(), ShowsApiRequest.ShowsResponseListener {
    private val model = ShowsApiRequest(this)
    /**
     * The cast throws ClassCastException while the presenter is being built if the fragment does
     * not implement ShowsResponseListener.
     */
    private val view: ShowsApiRequest.ShowsResponseListener = fragment as ShowsApiRequest.ShowsResponseListener

    override fun onShowsLoaded(response: ShowApiResponse) { view.onShowsLoaded(response) }
    override fun onLoadError(code: Int, message: String) { view.onLoadError(code, message) }

    fun loadAllShows() {
        if (NetworkUtils.isConnected(model.context)) {
            val params = HashMap<String, String>()
            // A missing content language is sent as an empty lang value rather than left out.
            params["lang"] = model.contentLanguage ?: ""
            // loadAllShows always asks for page 1; loadShow sends the caller's pageId instead.
            params["page"] = 1.toString()
            model.disposableManager.addDisposable(
                model.api.fetchAllShows(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ShowsApiCallback(model))
            )
        } else
            ErrorType.CONNECTION_OFF.let { model.listener.onLoadError(it.code, it.message) }
    }

    fun loadShow(pageId: Int, slug: String) {
        if (NetworkUtils.isConnected(model.context)) {
            val params = HashMap<String, String>()
            params["lang"] = model.contentLanguage ?: ""
            params["page"] = pageId.toString()
            model.disposableManager.addDisposable(
                model.api.fetchShow(slug, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ShowsFallbackCallback(model))
            )
        } else
            ErrorType.CONNECTION_OFF.let { model.listener.onLoadError(it.code, it.message) }
    }

    /**
     * Unlike the load methods, this one reports nothing when offline; the request is simply not
     * made.
     */
    fun toggleFollow(slug: String, action: String) {
        if (NetworkUtils.isConnected(model.context))
            model.disposableManager.addDisposable(
                model.api.followUnfollowShow(slug, action)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(EmptyShowCallback())
            )
    }
}
