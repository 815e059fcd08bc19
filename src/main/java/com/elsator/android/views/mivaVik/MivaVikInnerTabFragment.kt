/*
 * Shows one tab's series in one of two layouts, picked by config.enableCategoryNewTab: a
 * three-column grid backed by NewReleasesAdapter with a pagination scroll listener, or a linear
 * list backed by SeriesListAdapter. onViewCreated builds the view model, adapter and click
 * listeners, and onResume starts the first load through FilteredItemsLoader. Results come back
 * through the CategoryListener callbacks. onCategorySeriesLoaded and onError end the loading
 * state, fill the list or show the error view, show the renewal banner and premium CTA, and stop
 * the ready trace. applyFilters stores the chosen filters as applied, persists the selected ones
 * and reloads from page 1.
 */
package com.elsator.android.views.mivaVik

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.SeriesListAdapter
import app.tracking.AnalyticsLogger
import app.billing.BaseFragment
import app.billing.ContainerViewModelFactory
import clicks.HomeItemClickListener
import app.databinding.FragmentMivaVikBinding
import app.error.ErrorType
import app.error.NetworkUtils
import app.ui.orFalse
import app.newrelease.filter.NewReleaseFilterSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mivavik.listeners.InnerTabClickListener
import mivavik.listeners.InnerTabErrorListener
import mivavik.listeners.InnerTabItemListener
import mivavik.listeners.InnerTabScrollListener
import mivavik.listeners.PinnedFirstComparator
import app.performance.ReadyTraceRecorder
import app.performance.Screen
import app.performance.ScreenTraceTracker
import kotlinx.coroutines.launch

class MivaVikInnerTabFragment : BaseFragment(), CategoryListenerAdapter.CategoryListener {

    /**
     * Created in onViewCreated and nullable until then, so every use goes through a safe call.
     */
    var viewModel: MivaVikViewModel? = null

    /**
     * Only one of these two adapters is ever created, depending on the grid flag. onError relies
     * on listAdapter being null to detect grid mode.
     */
    var listAdapter: SeriesListAdapter? = null
    var newReleasesAdapter: NewReleasesAdapter? = null

    /**
     * While false, onResume starts a load. onDestroyView resets it, so a recreated view loads
     * again.
     */
    var isResumeHandled: Boolean = false
    /**
     * Never reset, so new_hot_api_loaded is logged at most once per fragment instance, even across
     * view recreation.
     */
    var hasLoggedLoad: Boolean = false
    var tab: ElsatorTab? = null
    var subsRestartPopup: SubsRestartPopup? = null
    lateinit var binding: FragmentMivaVikBinding
    /**
     * Taken from the response plan only while the CTA container is still hidden.
     */
    var premiumPlan: PremiumItemPlan? = null
    var bottomSheet: NewReleaseFilterSheet? = null
    /** Reported with the back-to-top tap. */
    var lastSectionIndex: Int = 0

    /**
     * Load trace starts in onAttach and is tied to the first draw in onViewCreated.
     */
    val impressionTracker = ScreenTraceTracker(Screen.MivaVikInnerTab)
    /**
     * Ready trace starts in onResume and stops with "success" or "failure" in the load callbacks.
     */
    val eventTracker = ReadyTraceRecorder(Screen.MivaVikInnerTab)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        impressionTracker.startLoadTrace()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMivaVikBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared when the fragment itself is destroyed, not when only its view is torn down.
        viewModel?.clearDisposables()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isResumeHandled = false
    }

    override fun onResume() {
        super.onResume()
        // Fragment.isVisible is false for hidden tabs, so only the shown tab loads on resume.
        if (!isResumeHandled && isVisible) {
            binding.states.visibility = View.GONE
            setLoading(true)
            eventTracker.startReadyTrace(user?.isPremium.orFalse())
            // A missing tab is reported as "default".
            eventTracker.putTraceAttribute("tab", tab?.slug ?: "default")
            // Runs in the view lifecycle scope, so the load is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                FilteredItemsLoader(this@MivaVikInnerTabFragment).load()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "tab" argument, tab stays null, and every slug passed to analytics, the
        // recycler view and loadSeries is null.
        if (arguments?.containsKey("tab") == true) {
            tab = arguments?.getParcelable("tab")
        }
        viewModel = ViewModelProvider(
            this,
            ContainerViewModelFactory(this)
        )[MivaVikViewModel::class.java]
        // A null config counts as false, which selects the list layout.
        viewModel?.isActive = (config?.enableCategoryNewTab ?: false)
        if (config?.enableCategoryNewTab == true) {
            newReleasesAdapter = NewReleasesAdapter(SeriesClickHandler(this))
            val gridLayoutManager = GridLayoutManager(requireActivity(), 3)
            newReleasesAdapter?.apply {
                // The adapter's span count matches the grid's 3 columns, so the spanSizeLookup it
                // provides agrees with the layout manager.
                setSpanCount(3)
                gridLayoutManager.spanSizeLookup = spanSizeLookup
                binding.recyclerView.adapter = adapter
            }
            binding.recyclerView.layoutManager = gridLayoutManager


            val padding = resources.getDimensionPixelSize(R.dimen.margin_10dp)
            val paddingBottom = resources.getDimensionPixelSize(R.dimen.margin_26dp)
            // The side padding is the 10dp margin, the bottom padding is the 26dp margin and the
            // top padding is zero.
            binding.recyclerView.setPadding(padding, 0, padding, paddingBottom)

            binding.recyclerView.setSourceScreen("new_n_hot")
            binding.recyclerView.setSourceSection(tab?.slug)

            // Removes any earlier scroll listeners so the grid has only this pagination listener.
            binding.recyclerView.clearOnScrollListeners()
            binding.recyclerView.addOnScrollListener(PaginationScrollListener(this))
        } else {
            // Both flags default to false when config is null.
            val showCategories = config?.showCategoriesInNewTab ?: false
            val showFilters = config?.showCategoryFiltersInNewTab ?: false
            listAdapter =
                SeriesListAdapter(showCategories, showFilters, requireActivity(), InnerTabItemListener(this))
            binding.recyclerView.layoutManager =
                WrapContentLinearLayoutManager(requireActivity())
            binding.recyclerView.adapter = listAdapter
            binding.recyclerView.setSourceScreen("new_n_hot")
            binding.recyclerView.setSourceSection(tab?.slug)
            // Visible-item tracking is turned on only in list mode.
            binding.recyclerView.trackVisibleItems()

            binding.recyclerView.addOnScrollListener(InnerTabScrollListener(this))
        }
        viewModel?.let { vm ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Observation runs in the view lifecycle scope and ends with the view.
                RepeatOnResumedLauncher(this@MivaVikInnerTabFragment, vm).observe()
            }
        }

        binding.states.setListener(InnerTabErrorListener(this))
        // The integer tells the shared click listener which control was tapped: 0 for the fab, 1
        // for the CTA, 2 for sort and 3 for filter.
        binding.fab.setOnClickListener(InnerTabClickListener(this, 0))

        registerRecyclerView(binding.recyclerView)

        binding.ctaButton.setOnClickListener(InnerTabClickListener(this, 1))
        binding.sortButton.setOnClickListener(InnerTabClickListener(this, 2))
        binding.filterButton.setOnClickListener(InnerTabClickListener(this, 3))

        impressionTracker.registerFirstDrawListener(view)
    }

    /**
     * Resets the list adapter first so that the page-1 results replace the old rows instead of
     * being appended to them.
     */
    fun applyFilters() {
        setLoading(true)
        listAdapter?.reset()
        viewModel?.let {
            val tabSlug: String? = tab?.slug
            // Pinned filters are sorted ahead of the others. If filterState holds null, the
            // applied state becomes null and the selected list is empty, but loadSeries still
            // runs.
            val filters = it.filterState.value?.filters?.sortedWith(
                PinnedFirstComparator()
            ).orEmpty()
            val filterState = it.filterState.value?.copy(
                filters = filters,
            )
            it.appliedFilterState.value = filterState
            // Reads back the value just assigned, so selectedFilters comes from the applied,
            // sorted state.
            val filters2 = it.appliedFilterState.value?.filters.orEmpty()
            // Only send the values that are selected
            val selectedFilters = ArrayList(filters2.filter { nrf -> nrf.isSelected })
            it.viewModelScope.launch(
                it.dispatchers.defaultDispatcher
            ) {
                // Runs on the view model's default dispatcher. It can outlive this view, and it
                // has no fixed order relative to loadSeries.
                persistNewReleases(selectedFilters)
            }
            it.loadSeries(
                page = 1,
                categorySlug = tabSlug,
                selectedFilters = selectedFilters
            )
        }
        // The sheet is dismissed even when viewModel is null and nothing was reloaded.
        bottomSheet?.dismiss()
    }

    override fun onItemUpdated(code: Int, message: String, action: String) {
    }

    /**
     * Logs the action, flips item.isSaved at once before the request runs ("save" gives true, any
     * other action gives false), then calls the API or reports CONNECTION_OFF through
     * repository.listener. A null item.id or repository.lang throws.
     */
    fun updateSeriesSaveState(action: String, position: Int, item: Series) {
        AnalyticsLogger.newEvent("new_n_hot")
            .putParam("category_slug", tab?.slug)
            .putParam("series_id", item.id)
            .putParam("action", action)
            .log()

        item.isSaved = action == "save"
        viewModel?.let {
            val seriesId = item.id!!
            val repository = it.module
            if (NetworkUtils.isConnected(repository.context)) {
                val params = HashMap<String, String>()
                params["lang"] = repository.lang!!
                val body = SeriesSaveUnSaveRequestBody(seriesId, action)
                val disposable = repository.apiService.saveUnSaveSeries(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SaveSeriesObserver(repository, action))
                // Kept with the repository's disposables so the request can be disposed along with
                // them.
                repository.disposables.add(disposable)
            } else {
                val errorType = ErrorType.CONNECTION_OFF
                repository.listener.onItemUpdated(errorType.code, errorType.message, action)
            }
        }
        // The row refreshes whatever the network outcome. In grid mode listAdapter is null, so no
        // row is updated here. The position must be a valid index into items.
        listAdapter?.let {
            it.items[position] = item
            it.notifyItemChanged(position)
        }
    }

    override fun onMessage(action: String, message: String) {
        // The action is ignored; only the message is shown.
        showToast(0, message)
    }

    override fun onCategorySeriesLoaded(response: CategorySeriesApiResponse) {
        // Drops responses that arrive after the fragment has detached or while its activity is
        // finishing. The null check comes first, so requireActivity cannot throw here.
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        setLoading(false)
        binding.states.visibility = View.GONE

        response.renewalData?.let { data ->
            if (parentFragment is MivaVikFragment) {
                val parent = parentFragment as MivaVikFragment
                parent.binding.renewalLayout.root.visibility = View.VISIBLE
                val renewalLayout = parent.binding.renewalLayout
                renewalLayout.title.text = data.title ?: ""
                renewalLayout.subtitle.text = data.subTitle ?: ""
                renewalLayout.description.text = data.description ?: ""
                renewalLayout.ctaText.text = data.cta ?: ""
                renewalLayout.ctaButton.setOnClickListener(HomeItemClickListener(parent, data, 3))
            }
        }

        val list = response.items
        if (!list.isNullOrEmpty()) {
            // In grid mode this method adds no items to the adapter.
            if (config?.enableCategoryNewTab != true) {
                listAdapter?.addPage(list as ArrayList<Any>, response.hasMore, list.size)
            }
        } else {
            // The no-series state appears only when nothing is shown yet, so an empty later page
            // keeps the existing rows. If the adapter is null, itemCount is null and no state
            // appears.
            if (binding.recyclerView.adapter?.itemCount == 0) {
                binding.states.apply {
                    setVisibility(View.VISIBLE)
                    showError(
                        "",
                        getString(R.string.no_series),
                        getString(R.string.retry),
                        ErrorType.NO_CONTENT,
                    )
                }
            }
        }

        if (!hasLoggedLoad) {
            hasLoggedLoad = true
            AnalyticsLogger.newEvent("new_hot_api_loaded")
                .putParam("tab", tab?.slug)
                .putParam("page_no", listAdapter?.page)
                .log()
        }

        response.plan?.let { plan ->
            if (!binding.ctaCont.isVisible) {
                premiumPlan = plan
                premiumPlan?.newTabPageCta?.let {
                    AnalyticsLogger.newEvent("payment_funnel")
                        .putParam("status", "viewed")
                        .putParam("source_screen", "new_n_hot")
                        .putParam("source_section", tab?.slug)
                        .putParam("coupon_code", premiumPlan?.appliedCouponCode)
                        .putParam("plan_id", premiumPlan?.id)
                        .log()

                    binding.ctaCont.isVisible = true
                    binding.ctaButton.isVisible = true
                    binding.ctaTitle.text = premiumPlan?.newTabPageCta?.title
                    // The subtitle is hidden when no duration text is present.
                    if (premiumPlan?.newTabPageCta?.durationText != null) {
                        binding.ctaSubtitle.text = premiumPlan?.newTabPageCta?.durationText
                        binding.ctaSubtitle.isVisible = true
                    } else {
                        binding.ctaSubtitle.isVisible = false
                    }
                }
            }
        }
        // Reached by every response that passes the guard, whether it is empty or not.
        eventTracker.stopReadyTrace("success")
    }

    override fun onHomeLoaded(response: HomeAllResponse) {
        // empty
    }

    override fun onError(code: Int, message: String) {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        setLoading(false)
        // The error state replaces content only when nothing is shown yet. In grid mode
        // listAdapter stays null, so the recycler view's item count decides.
        if (listAdapter?.items?.size == 0 ||
            (listAdapter == null && (binding.recyclerView.adapter?.itemCount ?: 0) == 0)
        ) {
            binding.states.setVisibility(View.VISIBLE)
            // A connection-off error gets its own strings; any other code shows the server message
            // with NO_CONTENT.
            if (code == ErrorType.CONNECTION_OFF.code) {
                binding.states.showError(
                    getString(R.string.we_are_in_trouble),
                    getString(R.string.this_is_your_call),
                    getString(R.string.retry),
                    ErrorType.CONNECTION_OFF
                )
            } else {
                binding.states.showError(
                    "",
                    message,
                    getString(R.string.retry),
                    ErrorType.NO_CONTENT
                )
            }
        }

        // Logged on every error that passes the guard, even when the error state stays hidden
        // because content is already on screen.
        AnalyticsLogger.newEvent("new_hot_api_failure")
            .putParam("tab", tab?.slug)
            .putParam("status_code", code)
            .putParam("error_message", message)
            .putParam("page_no", listAdapter?.page)
            .log()

        eventTracker.stopReadyTrace("failure")
    }

    override fun onNetworkError(code: Int, message: String) {
        // empty
    }

    /**
     * Sort and filter stop taking clicks while loading. The grid uses the progress bar and the
     * list uses the shimmer. The binding must already be inflated, because it is lateinit.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.sortButton.isClickable = false
            binding.filterButton.isClickable = false

            if (config?.enableCategoryNewTab == true) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.shimmerLayout.startShimmer()
                binding.shimmerLayout.isVisible = true
            }
        } else {
            binding.sortButton.isClickable = true
            binding.filterButton.isClickable = true

            if (config?.enableCategoryNewTab == true) {
                binding.progressBar.visibility = View.GONE
            } else {
                binding.shimmerLayout.stopShimmer()
                binding.shimmerLayout.isVisible = false
            }
        }
    }

    /**
     * Passes a null context and a span count of 0 to GridLayoutManager.
     */
    inner class WrapContentGridLayoutManager protected constructor() : GridLayoutManager(null, 0) {

        override fun onLayoutChildren(
            recycler: RecyclerView.Recycler?,
            state: RecyclerView.State
        ) {
            // An IndexOutOfBoundsException thrown during layout is logged and swallowed, so that
            // layout pass ends without laying out children instead of crashing.
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens")
            }
        }
    }
}
