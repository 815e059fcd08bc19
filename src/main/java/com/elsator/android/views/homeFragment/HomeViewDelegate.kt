/*
 * View model that starts home feed, category and series save requests and passes every result to
 * the fragment. Each request first checks connectivity; when offline it reports CONNECTION_OFF
 * through the presenter's listener, so offline errors take the same path as server errors. Online
 * requests run on the io scheduler and deliver on the main thread, and their disposables are added
 * to the presenter's cache. The callbacks call presenter.listener, which is this delegate, and
 * each override passes the call on to the fragment as a HomeView.
 */
package com.elsator.android.views.homeFragment

import app.billing.BaseViewModel
import app.billing.ContentFragment
import app.error.ErrorType
import app.error.NetworkUtils
import com.google.crypto.tink.shaded.protobuf.N_2
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeViewDelegate(fragment: ContentFragment) : BaseViewModel(), HomePresenter.HomeView {

    /**
     * Created with this object as its listener, so callback results reach the overrides below.
     */
    private val presenter = HomePresenter(this)
    /**
     * Cast at construction, so a fragment that does not implement HomeView throws
     * ClassCastException when the delegate is built.
     */
    private val view: HomePresenter.HomeView = fragment as HomePresenter.HomeView

    override fun onHomeDataError(code: Int, message: String) {
        view.onHomeDataError(code, message)
    }

    override fun onHomeDataLoaded(response: HomeAllResponse) {
        view.onHomeDataLoaded(response)
    }

    override fun onSeriesSaveError(code: Int, message: String, action: String) {
        view.onSeriesSaveError(code, message, action)
    }

    override fun onSeriesSaved(action: String) {
        view.onSeriesSaved(action)
    }

    override fun onCategoryError(code: Int, message: String) {
        view.onCategoryError(code, message)
    }

    override fun onCategoryLoaded(response: HomeAllResponse) {
        view.onCategoryLoaded(response)
    }

    fun loadHomeData(page: Int, sort: Boolean?) {
        if (NetworkUtils.isConnected(presenter.appContext)) {
            val params = HashMap<String, String>()
            val contentLanguage = presenter.contentLanguage
            params["page"] = N_2.m(contentLanguage, params, "lang", contentLanguage, page)
            // Boolean?.toString() sends "true", "false", or the text "null" when sort is null.
            params["refresh"] = sort.toString()
            // The disposable returned by subscribeWith is kept in the presenter's cache rather
            // than dropped.
            presenter.cache.add(
                presenter.api.fetchHomeData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(HomeDataCallback(presenter))
        )
        } else {
            // No request is made offline, and the error reaches view.onHomeDataError
            // synchronously, within this call.
            val error = ErrorType.CONNECTION_OFF
            presenter.listener.onHomeDataError(error.code, error.message)
        }
    }

    fun loadCategory(page: Int, category: String) {
        if (NetworkUtils.isConnected(presenter.appContext)) {
            val params = HashMap<String, String>()
            val contentLanguage = presenter.contentLanguage
            params["page"] = N_2.m(contentLanguage, params, "lang", contentLanguage, page)
            presenter.cache.add(presenter.api.fetchHomeCategory(category, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CategoryCallback(presenter))
            )
        } else {
            val error = ErrorType.CONNECTION_OFF
            // Goes through the same listener as server errors, so the fragment cannot tell an
            // offline failure from a failed request except by the code.
            presenter.listener.onCategoryError(error.code, error.message)
        }
    }

    fun saveUnsaveSeries(seriesId: Int, action: String) {
        if (NetworkUtils.isConnected(presenter.appContext)) {
            val params = HashMap<String, String>()
            val contentLanguage = presenter.contentLanguage
            // Throws NullPointerException when contentLanguage is null, before any
            // connectivity-dependent request is built.
            params["lang"] = contentLanguage!!
            // The action is given to the callback, so both success and failure report which action
            // this request was for.
            presenter.cache.add(presenter.api.saveUnSaveSeries(
                    SeriesSaveUnSaveRequestBody(seriesId, action))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SeriesSaveCallback(presenter, action))
            )
        } else {
            val error = ErrorType.CONNECTION_OFF
            // The action is passed with the offline error too, matching what SeriesSaveCallback
            // reports for server failures.
            presenter.listener.onSeriesSaveError(error.code, error.message, action)
        }
    }
}
