/*
 * Runs the search screen: it reads its launch arguments, hands search settings to SearchViewModel,
 * sets up a horizontal row of filter chips, restyles the platform SearchView and draws every state
 * that the view model's uiState emits. Queries come from SearchQueryListener, and filter taps go
 * through applySelectionCoroutine. Both lead into the view model, whose uiState is then rendered
 * by a new SearchStateCollector for each emission. The working logic lives in companion functions
 * that take the fragment as a parameter, and the instance methods only pass this to them. None of
 * them can run before onCreateView has inflated binding and onViewCreated has created
 * filterChipsAdapter.
 */
package app.search

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.ContentFragment
import app.databinding.SearchFragmentBinding
import app.model.TabType
import app.tracking.AnalyticsLogger
import app.tracking2.ItemStore
import app.ui2.ViewUtils
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.search.filters.FilterChipsAdapter
import com.elsator.android.views.commonAdapter.HomeItemAdapter
import app.listeners.HomeAdapter
import com.elsator.android.views.mainActivity.MainActivity
import java.util.Timer
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SearchFragment : ContentFragment() {

    /**
     * Set in onCreateView. Any companion function that runs before then throws on this property.
     */
    lateinit var binding: SearchFragmentBinding

    val viewModel: SearchViewModel by viewModels()

    var subsRestartPopup: SubsRestartPopup? = null

    var timer: Timer? = null

    var searchType: String? = null

    var categorySlug: String? = null

    var categoryTitle: String? = null

    /**
     * Keeps "home" when the launch arguments carry no "source_screen" key.
     */
    var sourceScreen: String? = "home"

    lateinit var filterChipsAdapter: FilterChipsAdapter

    val visibilityTracker = ViewUtils()

    var resultsAdapter: HomeItemAdapter? = null

    var stateHolder: HomeAdapter? = null

    companion object {
        /** The back-stack tag the search screen is added under. */
        const val TAG = "SearchFragment"

        /**
         * Stores only the values that were given, so the key check in onViewCreated tells "not
         * given" apart from an actual value. searchType is stored only when AppUtils.isNotBlank
         * accepts it. If nothing is stored, arguments stays null, and onViewCreated handles that
         * through its null checks.
         */
        fun newInstance(
            searchType: String? = null,
            sourceScreen: String? = null,
            categorySlug: String? = null,
            categoryTitle: String? = null
        ):
                SearchFragment {
            val fragment = SearchFragment()

            val args = Bundle()
            if (AppUtils.isNotBlank(searchType)) {
                args.putString("search_type", searchType)
            }
            if (sourceScreen != null) {
                args.putString("source_screen", sourceScreen)
            }
            if (categorySlug != null) {
                args.putString("category_slug", categorySlug)
            }
            if (categoryTitle != null) {
                args.putString("category_title", categoryTitle)
            }

            if (!args.isEmpty) {
                fragment.arguments = args
            }
            return fragment
        }

        /**
         * Does nothing if the search field is not focused, so calling it more than once is
         * harmless.
         */
        fun clearSearchFocus(fragment: SearchFragment) {
            fragment.binding.apply {
                if (searchView.hasFocus()) {
                    searchView.clearFocus()
                    AppUtils.hideKeyboard(fragment.requireActivity())
                }
            }
        }

        /**
         * The loading state is shown only when the results adapter is missing or empty. When page
         * 2 is requested with 20 rows already loaded, the list stays on screen. The analytics
         * event logs the SearchView's current text rather than the query argument.
         */
        fun submitSearch(fragment: SearchFragment, query: String, pageNumber: Int, searchStr: String?) {
            val totalItems = fragment.resultsAdapter?.items?.size ?: 0
            if (totalItems == 0) {
                fragment.binding.emptyState.showLoading()
            }
            AnalyticsLogger.newEvent("search").apply {
                putParam("status", "search-query")
                putParam("search_query", fragment.binding.searchView.query?.toString())
                putParam("source_screen", fragment.sourceScreen)
            }.log()
            fragment.viewModel.search(
                fragment.filterChipsAdapter.getSelectedFilters(),
                pageNumber,
                query,
                searchStr
            )
        }

        // Logs an "item_viewed" event for each visible, not yet logged item that is at least 80% on screen.
        fun logViewedItems(fragment: SearchFragment) {
            // Nothing is logged for impressions while explore results are shown.
            if (fragment.viewModel.uiState.value is SearchState.ExploreResultState) {
                return
            }
            fragment.binding.apply {
                // This cast throws if rcvAll uses a different kind of layout manager. The
                // ItemStore cast below is a soft one, and a null result there ends the method.
                val layoutManager: LinearLayoutManager = rcvAll.layoutManager as LinearLayoutManager
                val itemStore = rcvAll.adapter as? ItemStore

                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                if (
                    firstVisiblePosition == RecyclerView.NO_POSITION ||
                    lastVisiblePosition == RecyclerView.NO_POSITION ||
                    itemStore == null
                ) {
                    return
                }

                if (firstVisiblePosition <= lastVisiblePosition) {
                    for (position in firstVisiblePosition..lastVisiblePosition) {
                        val analyticsData = itemStore.getEntry(position)
                        val viewAtPosition = layoutManager.findViewByPosition(position)
                        // Only positions that ItemStore reports as not available are logged, and
                        // each is removed from the store once logged. A row at 79% is skipped now
                        // and can still be logged on a later call, once more of it is on screen.
                        if (viewAtPosition != null && !itemStore.isAvailable(position)) {
                            val coveragePercentage = fragment.visibilityTracker.getVisiblePercentage(viewAtPosition).toInt()
                            if (coveragePercentage >= 80) {

                                AnalyticsLogger
                                    .newEvent("item_viewed").apply {
                                        putParam("source_screen", fragment.sourceScreen)
                                        putParam("search_query", fragment.binding.searchView.query?.toString())
                                        putParam("index", position)
                                        putParam(
                                            "active_filters",
                                            fragment.filterChipsAdapter.getSelectedFilters().map { it.title }.toString()
                                        )

                                        // Each stored analytics property is copied in, with its
                                        // key turned into a string.
                                        for ((propKey, propValue) in analyticsData.properties) {
                                            putParam(propKey.toString(), propValue)
                                        }
                                        itemStore.removeAt(position)
                                    }
                                    .log()
                            }
                        }
                    }
                }
            }
        }
    }

    fun clearSearchFocus() = clearSearchFocus(this)

    fun submitSearch(query: String, pageNumber: Int, searchStr: String?) = submitSearch(this, query, pageNumber, searchStr)

    fun logViewedItems() = logViewedItems(this)

    /**
     * Clears the shared view pool before the adapter is reset, so no recycled holders from the old
     * adapter are kept.
     */
    fun releaseAdapter() {
        binding.rcvAll.recycledViewPool.clear()
        resultsAdapter?.reset()
        resultsAdapter = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchFragmentBinding.inflate(inflater, container, false)
        // The popup comes only from MainActivity. Any other host leaves it null.
        if (activity is MainActivity) {
            subsRestartPopup = (activity as MainActivity).subsRestartPopup
        }

        // Adds the search tab id each time the view is created.
        AppUtils.conversationList.add(TabType.SEARCH.id)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        if (args != null && args.containsKey("search_type")) {
            searchType = args.getString("search_type")
        }

        if (args != null && args.containsKey("source_screen")) {
            sourceScreen = args.getString("source_screen")
        }

        categorySlug = args?.getString("category_slug")
        categoryTitle = args?.getString("category_title")

        // The metadata is built from the remote config flags: a flag counts as true only when
        // config is non-null and the flag is true.
        val searchMetaData = SearchMetaData(
            sourceScreen = sourceScreen ?: "search",
            searchFromCategoryEnabled = config?.showSearchBarInHomeAndCategory == true,
            showExploreInHomeSearch = config?.showExploreInHomeSearch == true,
            showExploreInCategorySearch = config?.showExploreInCategorySearch == true,
            categoryTitle = categoryTitle
        )
        viewModel.setMetaData(searchMetaData)

        AnalyticsLogger
            .newEvent("search")
            .putParam("status", "search-screen-viewed")
            .putParam("source_screen", sourceScreen)
            .log()

        binding.swipeRefresh.setEnabled(false)
        binding.backButton.setOnClickListener { clearSearchFocus(this) }

        // The query is read at tap time. The keyboard is hidden even when a tap is ignored because
        // a search is running.
        filterChipsAdapter = FilterChipsAdapter { filter ->
            val query = binding.searchView.query.toString()
            val job = viewModel.searchJob

            // Ignore filter taps while a search is still running
            if (job == null || !job.isActive) {
                val type = when (filter.filterType) {
                    SearchFilterKind.FILTER -> "category"
                    SearchFilterKind.SORT -> "sort_logic"
                }

                // A filter that is already selected is logged as filter_unselected, and an
                // unselected one as filter_selected.
                val event = if (filter.isSelected) {
                    AnalyticsLogger
                        .newEvent("filter_unselected")
                } else {
                    AnalyticsLogger
                        .newEvent("filter_selected")
                }

                event
                    .putParam("source_screen", viewModel.searchMetaData.sourceScreen)
                    .putParam("source_section", "filter_section")
                    .putParam("type", type)
                    .putParam("title", filter.title)
                    .log()

                // Always asks for page 1, so changing a filter starts the results over. A missing
                // slug or type is passed as an empty string.
                viewModel.viewModelScope.launch {
                    applySelectionCoroutine(viewModel, query, 1, categorySlug ?: "", searchType ?: "", filter)
                }
            }

            AppUtils.hideKeyboardForView(binding.searchView)
        }

        binding.apply {
            val layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            rcvFilters.layoutManager = layoutManager
            rcvFilters.adapter = filterChipsAdapter.adapter
        }

        // Collection is tied to the view lifecycle, so it stops in onDestroyView and starts again
        // with the next view.
        viewModel
            .uiState
            .onEach { SearchStateCollector(this).emit(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        if (isAdded && activity != null) {
            binding.apply {
                // Removing the plate background also removes the default underline of the search
                // field.
                searchView.findViewById<LinearLayout>(R.id.search_plate)
                    ?.background = null

                searchView.findViewById<AutoCompleteTextView>(R.id.search_src_text).apply {
                    // For Text Size
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(R.dimen.search_text_size).toFloat()
                    )

                    // For Hint Text Color
                    setHintTextColor(
                        "#805B5B5B".toColorInt()
                    )

                    // For (Text Field) Text Color
                    setTextColor(
                        ContextCompat.getColor(
                            AppUtils.application,
                            R.color.search_text
                        )
                    )
                    typeface = ResourcesCompat.getFont(
                        requireActivity(),
                        R.font.promontsemibold
                    )

                    isCursorVisible = true

                    // textCursorDrawable can only be set from API 29 (Q) onward, so older devices
                    // keep their default cursor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        textCursorDrawable = null
                    }

                    // The field takes focus as soon as the screen opens.
                    requestFocus()

                    onFocusChangeListener = View.OnFocusChangeListener { _, _ -> }
                }
                // DelayedCacheInit runs in the view lifecycle scope, so it is cancelled if the
                // view goes away first.
                viewLifecycleOwner.lifecycleScope.launch { DelayedCacheInit(this@SearchFragment).run() }

                searchView.findViewById<ImageView>(R.id.search_close_btn).apply {
                    setOnClickListener {
                        // The text is cleared with submit set to false, so no search starts here.
                        searchView.setQuery("", false)
                        val state = viewModel.uiState.value
                        if (state is SearchState.ExploreResultState) {
                            return@setOnClickListener
                        }

                        // In non-explore states, the refresh indicator is shown while recent
                        // searches load. The 100 ms delay keeps it on screen long enough to be
                        // seen.
                        viewLifecycleOwner.lifecycleScope.launch {
                            binding.swipeRefresh.isRefreshing = true
                            viewModel.showRecentSearch()
                            delay(100)
                            binding.swipeRefresh.isRefreshing = false
                        }
                    }
                    setColorFilter(Color.parseColor("#BAB5C6"))
                }

                // A tap on the search icon expands the SearchView.
                searchView.findViewById<ImageView>(R.id.search_mag_icon)
                    .setOnClickListener { searchView.isIconified = false }

                searchView.setOnQueryTextListener(SearchQueryListener(this@SearchFragment))
            }
        }

        // Called last, after the uiState collector is in place, so the state it sets gets
        // rendered.
        viewModel.updateState()
    }
}
