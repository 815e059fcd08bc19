/*
 * Loads explore pages and relays results to the fragment. The presenter is built with this model
 * as its listener, so ExploreCallback's calls land here and are forwarded to whichever listener
 * the current fragment has set.
 */
package app.explore

import app.billing.BaseFragment
import app.billing.BaseViewModel
import app.error.ErrorType
import app.error.NetworkUtils
import com.elsator.android.data.model.ExploreApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExploreViewModel(fragment: BaseFragment) : BaseViewModel(), ExplorePresenter.ExploreListener {
    /**
     * The fragment passed in must implement ExploreListener, or this cast throws when the model is
     * built.
     */
    var listener = fragment as ExplorePresenter.ExploreListener
    val presenter = ExplorePresenter(this)

    /**
     * Results are passed on unchanged to the listener: the fragment given at construction, or the
     * one recreated with this model, which sets itself there.
     */
    override fun onExploreLoaded(exploreApiResponse: ExploreApiResponse) = listener.onExploreLoaded(exploreApiResponse)

    override fun onExploreError(errCode: Int, errMessage: String) = listener.onExploreError(errCode, errMessage)

    fun fetchPage(initialPage: Int) {
        val presenter = presenter
        // With no network no request is made and the listener gets a CONNECTION_OFF error at once;
        // otherwise the page number goes in as the "page" entry, so page 1 sends "1".
        if (NetworkUtils.isNetworkAvailable(presenter.appContext)) {
            val hashMap = HashMap<String, String>()
            hashMap["page"] = initialPage.toString()
            // The request runs on the io scheduler and reports on the main thread, so listeners
            // can touch views; its disposable is kept in the presenter's cache.
            presenter.cache.addDisposable(
                presenter.api.fetchExploreTabV1(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(ExploreCallback(presenter))
            )
        } else {
            presenter.listener.onExploreError(ErrorType.CONNECTION_OFF.code, ErrorType.CONNECTION_OFF.message)
        }
    }
}
