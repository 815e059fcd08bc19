/*
 * Shows the watch history as a paged list driven by the view model's state flow. onViewCreated
 * wires the adapter, scroll listener, swipe refresh and back button, then collects PagingState
 * emissions and, for each one, mutates the adapter's items and the empty, retry and loading views.
 * Reloads happen on the first onResume after each view creation, on swipe refresh and on a tap of
 * the retry text. The click handler receives the fragment itself and reads its sourceScreen and
 * config.
 */
package app.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import app.billing.BaseFragment
import app.databinding.LoadingItemBinding
import app.databinding.WatchHistoryBinding
import app.performance.Screen
import app.performance.ScreenTraceTracker
import com.elsator.android.R
import com.elsator.android.mylibrary.CustomSwipeToRefresh
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.widgets.CustomRecyclerView
import com.elsator.android.views.widgets.UIComponentEmptyStates
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WatchHistoryFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WatchHistoryBinding
    var sourceScreen: String? = null
    lateinit var adapter: WatchHistoryAdapter
    /**
     * Set from each page's hasMore flag, so it is true once a page reports no further pages.
     */
    var isLastPage = false
    /**
     * True only while the latest emitted state is Loading; every other state clears it.
     */
    var isLoading = false
    /**
     * Starts true so the first onResume loads data, and is set back to true in onDestroyView so a
     * recreated view reloads once more.
     */
    var needsRefresh = true
    val viewModel: WatchedSeriesViewModel by viewModels()
    /**
     * The load trace is started in onAttach, and a first-draw listener is registered at the end of
     * onViewCreated.
     */
    private val analytics = ScreenTraceTracker(Screen.MyLibrary)

    companion object {
        // Only non-null values are stored in the arguments bundle, so an absent key means no value
        // was given.
        fun newInstance(sourceScreen: String? = null, sourceSection: String? = null) =
            WatchHistoryFragment().apply {
                val b = Bundle()
                if (sourceScreen != null) b.putString("source_screen", sourceScreen)
                if (sourceSection != null) b.putString("source_section", sourceSection)
                arguments = b
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        analytics.startLoadTrace()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, which only supplies layout parameters.
        val view = inflater.inflate(R.layout.watch_history, container, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.history_app_bar
        // The app bar, progress bar, title and toolbar are only checked for presence; they are not
        // passed into the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.history_app_bar) != null) {
            id = R.id.back_button
            val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.back_button)
            if (backButton != null) {
                id = R.id.loading_state
                val loadingView = ViewBindings.findChildViewById<View>(view, R.id.loading_state)
                if (loadingView != null) {
                    val loadingState = LoadingItemBinding.bind(loadingView)
                    id = R.id.progress_bar
                    if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar) != null) {
                        id = R.id.recycler_view
                        val recyclerView = ViewBindings.findChildViewById<CustomRecyclerView>(view, R.id.recycler_view)
                        if (recyclerView != null) {
                            id = R.id.separator
                            val separator = ViewBindings.findChildViewById<View>(view, R.id.separator)
                            if (separator != null) {
                                id = R.id.retry_text
                                val retryText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.retry_text)
                                if (retryText != null) {
                                    id = R.id.error_states
                                    val emptyStates =
                                        ViewBindings.findChildViewById<UIComponentEmptyStates>(view, R.id.error_states)
                                    if (emptyStates != null) {
                                        id = R.id.swipe_refresh
                                        val swipeRefresh =
                                            ViewBindings.findChildViewById<CustomSwipeToRefresh>(view, R.id.swipe_refresh)
                                        if (swipeRefresh != null) {
                                            id = R.id.title_text
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_text) != null) {
                                                id = R.id.toolbar_layout
                                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.toolbar_layout) != null) {
                                                    // The layout's root must be a CoordinatorLayout; any
                                                    // other root type makes this cast throw.
                                                    val root = view as CoordinatorLayout
                                                    binding = WatchHistoryBinding(
                                                        root,
                                                        backButton,
                                                        loadingState,
                                                        recyclerView,
                                                        separator,
                                                        retryText,
                                                        emptyStates,
                                                        swipeRefresh
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Here id holds the last id assigned, which is that of the first view whose lookup
        // returned null; for example, it is recycler_view if that child is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.javaClass
    }

    override fun onDestroyView() {
        super.onDestroyView()
        needsRefresh = true
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag before reloading keeps later resumes of the same view from reloading
        // again.
        if (needsRefresh) {
            needsRefresh = false
            viewModel.reload()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fixed label is set here whatever was passed to newInstance; the click handler and
        // the recycler view read it.
        sourceScreen = "library_history"
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Initialize Adapter & RecyclerView
        adapter = WatchHistoryAdapter(
            context = requireContext(),
            listener = SeriesClickHandler(this)
        )
        binding.recyclerView.adapter = adapter
        // The same layout manager instance goes to the scroll listener, so both work from one set
        // of positions.
        val layoutManager = WrapContentLinearLayoutManager(requireActivity())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.sourceScreen = sourceScreen
        binding.recyclerView.addOnScrollListener(WatchHistoryScrollListener(
            layoutManager,
            this
        ))
        // Pull to refresh reloads; the spinner is cleared by the next state that is not Loading.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.reload()
        }
        // View State Observer
        viewModel.state
            .onEach { state ->
                binding.retryText.visibility = View.GONE
                // Each emission first hides the retry text, the empty states and the loading view
                // and clears isLoading, so each branch below turns on only what its state needs.
                binding.emptyStates.visibility = View.GONE
                binding.loadingState.rootView.visibility = View.GONE
                isLoading = false
                // The swipe spinner keeps spinning only while the state is Loading.
                if (state !is PagingState.Loading) binding.swipeRefresh.isRefreshing = false
                when (state) {
                    is PagingState.FirstPage -> {
                        binding.emptyStates.hide()
                        // A first page replaces whatever the adapter held, so a reload never
                        // duplicates rows.
                        adapter.reset()
                        adapter.appendItems(state.items)
                        if (state.hasMore) {
                            // When more pages exist, a PROGRESS row with no payload is appended as
                            // the last row; NextPage relies on it being last.
                            adapter.items.add(HistoryItem(HistoryItemType.PROGRESS, null))
                            adapter.notifyItemInserted(adapter.items.lastIndex)
                        }
                        isLastPage = state.hasMore.not()
                    }

                    is PagingState.NextPage -> {
                        isLastPage = state.hasMore.not()
                        // Example: ten history rows plus the footer give size 11, so startIndex is
                        // 9, the last history row, and the first new item's payload is passed to
                        // that row as a change payload.
                        val startIndex = adapter.items.size - 2 // minus progress item
                        val firstItem = state.items.firstOrNull()
                        adapter.notifyItemChanged(startIndex, firstItem?.homeDataItem)

                        if (!state.hasMore) {
                            // The bounds check skips removal when the list is empty, where pos
                            // would be -1; otherwise the last row, the footer appended by
                            // FirstPage, is dropped.
                            val pos = adapter.items.size - 1
                            if (pos >= 0 && pos < adapter.items.size) {
                                adapter.items.removeAt(pos)
                                adapter.notifyItemRemoved(pos)
                            }
                        }
                    }

                    is PagingState.Error -> {
                        // The error message is written into the empty-states component's title.
                        binding.emptyStates.setEmptyStateTitleV2(state.message)
                    }

                    PagingState.Loading -> {
                        isLoading = true
                        // Loading also shows the empty-states component's loading indicator.
                        binding.emptyStates.showLoading()
                    }

                    PagingState.Idle -> {
                        binding.retryText.visibility = View.VISIBLE
                        // Each Idle emission sets a fresh listener, so tapping the retry text
                        // always reloads through the current view model.
                        binding.retryText.setOnClickListener { viewModel.reload() }
                    }

                    is PagingState.NoNetwork -> {
                        // With no network, only the loading item's root is made visible.
                        binding.loadingState.rootView.visibility = View.VISIBLE
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The state collector above runs in the view lifecycle scope, so it is cancelled with the
        // view and never touches a stale binding; this line registers the screen trace's
        // first-draw listener on the root view.
        analytics.registerFirstDrawListener(view)
    }
}
