/*
 * Drives a paged new-releases screen: loadSeries starts one request at a time through the
 * repository module, whose callbacks come back here and are passed on to the fragment. isLoading
 * is set when a request starts and cleared by onError or onCategorySeriesLoaded, and currentPage
 * records which page was asked for. Loaded pages feed two state flows that init collects: each
 * response while isActive goes to buildNewReleaseItems, and the first page-1 response goes once to
 * collectFilterItems.
 */
package com.elsator.android.views.mivaVik

import androidx.lifecycle.viewModelScope
import app.billing.BaseViewModel
import app.billing.ContentFragment
import com.google.crypto.tink.shaded.protobuf.N_2
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.HomeAllResponse
import app.showdetail.CoroutineDispatchers
import app.newrelease.filter.NewReleaseFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import mivavik.listeners.FiltersState
import kotlinx.coroutines.launch
import app.error.ErrorType
import app.error.NetworkUtils

/**
 * Forwards every repository callback to the fragment. The fragment must implement
 * CategoryListenerAdapter.CategoryListener, or construction throws ClassCastException.
 */
class MivaVikViewModel(fragment: ContentFragment) : BaseViewModel(), CategoryListenerAdapter.CategoryListener {
    /** The repository of the new-releases requests (the base's repository is AppSettings). */
    val module = CategoryListenerAdapter(this)
    val callback = fragment as CategoryListenerAdapter.CategoryListener
    /**
     * Set by loadSeries and cleared by onError or onCategorySeriesLoaded; while true, further
     * loadSeries calls are dropped.
     */
    var isLoading = false
    /**
     * Only while this is true does onCategorySeriesLoaded publish a response to
     * newReleaseResponse.
     */
    var isActive = false
    /**
     * Takes the nextPage of each loaded response; starts at 1.
     */
    var totalPages = 1
    /**
     * Page of the request loadSeries last started; onCategorySeriesLoaded compares it with 1.
     */
    var currentPage = 1
    val dispatchers = CoroutineDispatchers
    val mutableUiState = MutableStateFlow<MivaVikUiState>(MivaVikUiState.Empty)
    val uiState = mutableUiState.asStateFlow()
    val mutableSeriesList = MutableStateFlow<List<ElsatorTab>>(emptyList())
    val seriesList = mutableSeriesList.asStateFlow()
    /**
     * Holds the first page-1 response; it is set only while null, so later page-1 loads do not
     * rebuild the filter list.
     */
    val mutableFirstResponse = MutableStateFlow<CategorySeriesApiResponse?>(null)
    /**
     * The filters as the filter sheet edits them; collectFilterItems fills it from the first
     * response and the saved selection.
     */
    val filterState = MutableStateFlow<FiltersState?>(null)
    /** The filters last applied: the filter bar shows them and every page request sends them. */
    val appliedFilterState = MutableStateFlow<FiltersState?>(null)
    val mutableNewReleaseResponse = MutableStateFlow<CategorySeriesApiResponse?>(null)
    val newReleaseResponse = mutableNewReleaseResponse.asStateFlow()

    init {
        // Each new-release response rebuilds the grid's items; the first page-1 response builds
        // the filter list, which then follows the saved selection.
        viewModelScope.launch {
            newReleaseResponse.filterNotNull().collect { buildNewReleaseItems(it) }
        }
        viewModelScope.launch {
            // collectLatest cancels a collectFilterItems run still in progress when a newer value
            // arrives.
            mutableFirstResponse.filterNotNull().collectLatest { collectFilterItems(it) }
        }
    }

    override fun onError(
        code: Int,
        message: String,
    ) {
        // Clearing the flag lets the next loadSeries call go through after a failure.
        isLoading = false
        callback.onError(code, message)
    }

    override fun onNetworkError(
        code: Int,
        message: String,
    ) {
        callback.onNetworkError(code, message)
    }

    override fun onCategorySeriesLoaded(response: CategorySeriesApiResponse) {
        totalPages = response.nextPage
        isLoading = false
        if (isActive) {
            // Published from a coroutine on the IO dispatcher; when isActive is false the response
            // reaches only the fragment.
            viewModelScope.launch(context = dispatchers.ioDispatcher) {
                mutableNewReleaseResponse.value = response
            }
        }
        if (currentPage == 1 &&
            mutableFirstResponse.value == null
        ) {
            viewModelScope.launch {
                mutableFirstResponse.value = response
            }
        }
        callback.onCategorySeriesLoaded(response)
    }

    override fun onItemUpdated(
        code: Int,
        message: String,
        action: String,
    ) {
        callback.onItemUpdated(code, message, action)
    }

    override fun onHomeLoaded(response: HomeAllResponse) {
        // Null tabs become an empty list, so the flow never holds null.
        mutableSeriesList.value = response.tabs?.toMutableList() ?: mutableListOf()
        callback.onHomeLoaded(response)
    }

    override fun onMessage(
        action: String,
        message: String,
    ) {
        callback.onMessage(action, message)
    }

    fun loadSeries(
        page: Int,
        categorySlug: String?,
        selectedFilters: List<NewReleaseFilter>,
    ) {
        // A call made while a request is in flight is ignored, not queued, and currentPage keeps
        // the earlier page.
        if (!isLoading) {
            currentPage = page
            isLoading = true
            val repository = this.module
            // Offline, no request is made and CONNECTION_OFF is reported through the repository's
            // listener instead.
            if (NetworkUtils.isConnected(repository.context)) {
                val params = HashMap<String, String>()
                val lang = repository.lang
                params["page"] = N_2.m(lang, params, "lang", lang, page)
                // Filters grouped by type; the request below only sends the flat list of values.
                val filtersByType = HashMap<String, List<String>>()
                for ((type, filters) in selectedFilters.groupBy { it.typeSlug }) {
                    filtersByType[type] = filters.map { it.slug }
                }
                val apiService = repository.apiService
                val request =
                    if (!categorySlug.isNullOrEmpty()) {
                        params["category_slug"] = categorySlug
                        apiService.fetchMivaVikSeriesV1_1(params, selectedFilters.map { it.slug })
                    } else {
                        apiService.fetchMivaVikSeriesV1(params, selectedFilters.map { it.slug })
                    }
                val disposables = repository.disposables
                // Kept in the repository's disposables; the request runs on the IO scheduler and
                // CategorySeriesResponseCallback receives its result on the main thread.
                disposables.add(
                    request
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(CategorySeriesResponseCallback(repository))
                )
            } else {
                val errorType = ErrorType.CONNECTION_OFF
                val code = errorType.code
                val message = errorType.message
                repository.listener.onError(code, message)
            }
        }
    }
}
