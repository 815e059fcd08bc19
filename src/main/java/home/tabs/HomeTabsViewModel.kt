/*
 * Loads home tabs cache-first, then refreshes them from the api, and publishes the results as
 * state flows. The view model acts as its own fetcher's callback, so api results run observer →
 * fetcher.listener (this class) → fragment callback. loadTabs must run before results arrive,
 * because onSuccess reads the cachedResponse that loadTabs sets to decide whether fresh tabs
 * replace the shown state.
 */
package home.tabs

import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.billing.BaseViewModel
import app.billing.ContentFragment
import app.error.ErrorType
import app.error.NetworkUtils
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import app.showdetail.CoroutineDispatchers
import com.elsator.android.data.model.HomeAllResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeTabsViewModel(fragment: ContentFragment) : BaseViewModel(), HomeTabsFetcher.Callback {

    private val fetcher = HomeTabsFetcher(this)
    /**
     * The fragment must implement HomeTabsFetcher.Callback, or building this view model throws a
     * ClassCastException.
     */
    private val callback = fragment as HomeTabsFetcher.Callback

    private val responseFlow = MutableStateFlow<HomeAllResponse?>(null)
    val responseStateFlow = responseFlow.asStateFlow()

    private val stateFlow = MutableStateFlow<HomeTabsState>(HomeTabsState.Idle)
    val state: StateFlow<HomeTabsState> = stateFlow.asStateFlow()

    /**
     * Stays null when no usable cache was found, which lets onSuccess push the fresh tabs into
     * state.
     */
    private var cachedResponse: HomeAllResponse? = null

    // Shows the cached tabs first, then refreshes them from the api
    fun loadTabs() {
        viewModelScope.launch(CoroutineDispatchers.ioDispatcher) {
            val cachedData = SharedPrefsHelper.getString("home_tabs_api_data", "")
            // A missing, empty or unparseable cache entry leaves cachedResponse null.
            cachedResponse = if (!cachedData.isNullOrEmpty()) {
                try {
                    ApiClient.moshi.adapter(HomeAllResponse::class.java).fromJson(cachedData)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            // Null tabs and tabType from the cache become an empty list and an empty string.
            cachedResponse?.let {
                stateFlow.value = HomeTabsState.TabsLoaded(
                    tabs = it.tabs ?: emptyList(),
                    tabType = it.tabType ?: "",
                    premiumBenefitsUnlockedScreen = it.premiumBenefitsUnlockedScreen
                )
            }
            if (cachedResponse == null) {
                stateFlow.value = HomeTabsState.Idle
            }
            if (NetworkUtils.isInternetOn(fetcher.appContext)) {
                val params = HashMap<String, String>()
                // contentLanguage must be set, or the !! throws before any request is made.
                params["lang"] = fetcher.contentLanguage!!
                params["source"] = "home"
                // The observer delivers on the main thread to fetcher.listener, which is this view
                // model, so the result arrives in onSuccess or onError below.
                fetcher.cache.addDisposable(
                    fetcher.api.fetchTabsV1_4(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(HomeTabsObserver(fetcher))
                )
            } else {
                // The offline case goes through the same onError as api failures, so the fragment
                // sees a single error path.
                val errorType = ErrorType.CONNECTION_OFF
                fetcher.listener.onError(errorType.code, errorType.message)
            }
        }
    }

    override fun onSuccess(response: HomeAllResponse) {
        viewModelScope.launch(CoroutineDispatchers.ioDispatcher) {
            AppPrefs.saveHomeTabsApiData(response)
            // When cached tabs were already shown, the fresh response is only saved for the next
            // load and the state is left unchanged.
            if (cachedResponse == null) {
                stateFlow.value = HomeTabsState.TabsLoaded(
                    tabs = response.tabs ?: emptyList(),
                    tabType = response.tabType ?: "",
                    premiumBenefitsUnlockedScreen = response.premiumBenefitsUnlockedScreen
                )
            }
            // The fragment is notified on the main dispatcher only after the response has been
            // saved.
            viewModelScope.launch(CoroutineDispatchers.mainDispatcher) {
                callback.onSuccess(response)
            }
        }
        // This is set on the calling thread right away, without waiting for the save launched
        // above.
        responseFlow.value = response
    }

    override fun onError(code: Int, message: String) {
        // Errors are passed to the fragment on the main dispatcher; state is left unchanged.
        viewModelScope.launch(CoroutineDispatchers.mainDispatcher) { callback.onError(code, message) }
    }
}
