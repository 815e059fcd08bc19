/*
 * Shows saved or liked series, chosen by the "type" argument, in a three-column grid driven by
 * SavedAndLikedAdapter. onViewCreated sets the view model's filter and sets up the grid, padding,
 * scroll listener and back button. It also collects view model state into SavedLikedStateCollector
 * for the view's lifetime. The adapter's click callback logs series_open, then opens the paywall,
 * bottom sheet or series. The first onResume runs after onViewCreated, so the filter is already
 * set when page 1 is requested.
 */
package com.elsator.android.mylibrary.savedandliked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.elsator.android.R
import app.billing.BaseFragment
import app.databinding.SavedAndLikedBinding
import app.wellano.SavedLikedType
import app.series.SeriesActions
import app.showdetail.CoroutineDispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.tracking.AnalyticsLogger

class SavedAndLikedFragment : BaseFragment() {
    val viewModel: SavedAndLikedViewModel by viewModels()
    lateinit var binding: SavedAndLikedBinding
    /**
     * Limits the initial load to one per fragment instance; later resumes, such as returning from
     * a series screen, request nothing.
     */
    private var firstResume = true

    companion object {
        const val INITIAL_PAGE = 0
    }

    lateinit var adapter: SavedAndLikedAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.saved_and_liked, container, false)
        binding = SavedAndLikedBinding.bind(view)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            if (!viewModel.isLoading) {
                // Runs in the view model's scope on the IO dispatcher, so the load is tied to the
                // view model rather than the fragment's view.
                viewModel.viewModelScope.launch(CoroutineDispatchers.ioDispatcher) {
                    viewModel.loadPage(1)
                }
            }
        }
    }

    /**
     * Set in onViewCreated before the adapter or scroll listener can read it; serves as the
     * source_screen value and as the parent passed on navigation.
     */
    var sourceScreen=""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type: SavedLikedType =
            SavedLikedType.valueOf(arguments?.getString("type")!!)
        viewModel.filter = type
        sourceScreen = when (type) {
            SavedLikedType.SAVED -> "library_saved"
            SavedLikedType.LIKED -> "library_liked"
        }
        adapter = SavedAndLikedAdapter { _, series ->
            val evt = AnalyticsLogger.newEvent("series_open")
            evt.putParam("series_id", series.id)
            evt.putParam("series_title", series.title)
            evt.putParam("series_slug", series.slug)
            evt.putParam("meta", series.meta)
            evt.putParam("status", "series_clicked")
            evt.putParam("source_screen", sourceScreen)
            evt.log()

            if (series.isLocked) {
                // Unlike the library row handler, sourceScreen goes in as the parent and no source
                // section is passed.
                addPaywallScreen(series, null, null, sourceScreen, null, null)
            } else {
                if (config?.hideSeriesBottomSheet == false) {
                    SeriesActions.newInstance(series, sourceScreen, null, extras = null).show(parentFragmentManager, "b")
                } else {
                    openSeries(series, sourceScreen, null, null)
                }
            }
        }
        val layoutManager = GridLayoutManager(requireActivity(), 3)
        // Epoxy's spanSizeLookup uses the controller's span count, so it is set to match the
        // GridLayoutManager's 3 columns.
        adapter.setSpanCount(3)
        layoutManager.spanSizeLookup = adapter.spanSizeLookup

        binding.recyclerView.adapter = adapter.adapter
        binding.recyclerView.layoutManager = layoutManager

        val margin = requireContext().resources.getDimensionPixelSize(R.dimen._16sdp)
        binding.recyclerView.setPadding(
            margin,
            margin,
            margin,
            requireContext().resources.getDimensionPixelSize(R.dimen._24sdp)
        )
        binding.recyclerView.setSourceScreen(sourceScreen)

        binding.recyclerView.addOnScrollListener(SavedLikedScrollListener(this))
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Each emission gets a new SavedLikedStateCollector; launching in the view lifecycle scope
        // ends collection when the view is destroyed.
        viewModel.state.onEach { SavedLikedStateCollector(this).collect(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
