/*
 * Shows the user's library of series in a two-column grid and receives load and unsave results
 * through the LibraryPresenter.ViewCallback methods it implements. onCreateView checks every
 * required view and builds the binding. onViewCreated creates the view model, adapter and click
 * listeners, then requests the first page. LibraryViewModel forwards results to onSeriesLoaded or
 * onError, which hide the progress bar and either append a page or reveal the empty state. Unsave
 * results reach onActionSuccess, which reads the selectedSeries that UnsaveConfirmListener stored
 * before sending the request.
 */
package library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.billing.ContainerViewModelFactory
import app.billing.ContentFragment
import app.databinding.LibraryBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.tracking.AnalyticsLogger
import app.ui.GridSpacingItemDecoration
import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.BookmarkSeriesAdapter
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class LibraryFragment : ContentFragment(), LibraryPresenter.ViewCallback {
    /**
     * Stays null until onViewCreated, so callers such as SeriesItemListener and
     * UnsaveConfirmListener reach it through safe calls.
     */
    var viewModel: LibraryViewModel? = null
    lateinit var binding: LibraryBinding
    var adapter: BookmarkSeriesAdapter? = null
    /**
     * Written by UnsaveConfirmListener.onConfirm just before the unsave request, and read back in
     * onActionSuccess.
     */
    var selectedSeries: Series? = null
    companion object {
        /**
         * The first request asks for INITIAL_PAGE + 1, which is page 1.
         */
        const val INITIAL_PAGE = 0
    }
    override fun onError(code: Int, message: String) {
        // Drops the result when the fragment is detached or its activity is finishing. A null
        // activity also returns here, because null != false is true.
        if (!isAdded || activity?.isFinishing != false) return
        binding.progressBar?.visibility = View.GONE
        showToast(Toast.LENGTH_SHORT, message)
    }

    override fun onSeriesLoaded(response: CategorySeriesApiResponse) {
        if (!isAdded || activity?.isFinishing != false) return
        binding.progressBar?.visibility = View.GONE
        val seriesList = response.items
        if (!seriesList.isNullOrEmpty()) {
            // The list size is passed along with hasMore so that the adapter can append this page.
            adapter?.addPage(seriesList as ArrayList<Any>, response.hasMore, seriesList.size)
        } else {
            // The empty state appears only when nothing has been loaded yet. A null adapter gives
            // null == 0, which is false, so it stays hidden.
            if (adapter?.items?.size == 0) {
                binding.emptyState?.visibility = View.VISIBLE
            }
        }
    }

    override fun onActionError(code: Int, message: String, action: String) {
        // Unsave failures are not shown to the user.
    }

    override fun onActionSuccess(action: String) {
        // Unlike the load callbacks, this only checks attachment and does not check whether the
        // activity is finishing.
        if (!isAdded) return
        selectedSeries?.isSaved = false
        // Broadcasts the series with isSaved set to false so that other screens holding the same
        // series can update it.
        EventBus.dispatch(EventWithArgs(EventType2.UPDATE_SERIES, selectedSeries!!))
    }

    /**
     * Binds views by hand. Each required view is looked up in turn, and id always holds the last
     * ID checked. If progress_bar is absent, for example, the loop of checks stops there and the
     * exception names progress_bar.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_library, container, false)
        var id = R.id.btn_explore
        val btnExplore = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (btnExplore != null) {
            id = R.id.empty_state
            val emptyState = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
            if (emptyState != null) {
                id = R.id.iv_empty
                // iv_empty, tv_empty_title and tv_empty_subtitle must exist but are not kept in
                // the binding.
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                    id = R.id.progress_bar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                    if (progressBar != null) {
                        id = R.id.rcv_series
                        val rcvSeries = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (rcvSeries != null) {
                            id = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                            if (toolbar != null) {
                                id = R.id.tv_empty_title
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                    id = R.id.tv_empty_subtitle
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                        // The cast requires the layout's root to be a
                                        // ConstraintLayout.
                                        val root = view as ConstraintLayout
                                        binding = LibraryBinding(root, btnExplore, emptyState, progressBar, rcvSeries, toolbar)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory receives this fragment, and LibraryViewModel casts it to ViewCallback to
        // deliver results here.
        viewModel = ViewModelProvider(
            this,
            ContainerViewModelFactory(this)
        ).get(LibraryViewModel::class.java)
        adapter = BookmarkSeriesAdapter(
            requireContext(),
            SeriesItemListener(this)
        )
        binding.rcvSeries.layoutManager = WrapContentGridLayoutManager(requireActivity(), 2)
        // The !! throws if the fragment has no activity at this point.
        val spacingPx = activity?.resources?.getDimensionPixelSize(R.dimen.size_spacing_20)!!
        // The span count of 2 must match the grid layout manager's column count for the spacing to
        // line up.
        binding.rcvSeries.addItemDecoration(
            GridSpacingItemDecoration(null, 2, spacingPx, true)
        )
        binding.rcvSeries.adapter = adapter
        // The adapter is attached above before the fetch, because results are added to it on
        // arrival.
        viewModel?.fetchPage(INITIAL_PAGE + 1)
        binding.progressBar?.visibility = View.VISIBLE
        // Mode 0 is the empty-state explore button, and mode 1 is the toolbar back arrow.
        binding.btnExplore.setOnClickListener(NavClickListener(this, 0))
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener(NavClickListener(this@LibraryFragment, 1))
        }
        AnalyticsLogger.logEvent("library", "status", "viewed")
    }

    override fun onResume() {
        super.onResume()
    }
}
