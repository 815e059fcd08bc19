/*
 * Shows a profile's series either as a two-column grid or as a single-column list, and keeps that
 * list in step with edits. The layout is picked once in onViewCreated from isCurrentUser, taken
 * from the parent ProfileFragment, and from isPremiumUser, and only the matching adapter field is
 * set. The first page is requested from the parent's view model on the first onResume after
 * attaching, and insertOrUpdateSeries later patches the list adapter in place.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.ContentFragment
import app.databinding.ListScreenBinding
import app.error.ErrorType
import app.paging.PagingHolder
import app.listeners.SpacingItemDecoration
import app.ui.GridSpacingItemDecoration
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.LiveSeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesAdapter6
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import kotlin.jvm.internal.Ref

class SelfProfileVideosFragment : ContentFragment() {

    lateinit var binding: ListScreenBinding

    var firstVisiblePosition = 0
    var listAdapter: LiveSeriesAdapter? = null
    var gridAdapter: SeriesAdapter6? = null

    var pageNumber = 0
    var userId = 0
    var hasResumed = false
    var isLoading = false

    /**
     * Matches by id among the list adapter's Series items: a match is replaced where it stands,
     * and a miss goes to the top. With items [A id 5, B id 7], a series with id 7 replaces B at
     * index 1, while id 9 makes the list [new, A, B]. In grid mode listAdapter is null, so no item
     * changes, but the scroll and error-view steps below still run.
     */
    fun insertOrUpdateSeries(series: Series) {
        val adapter = listAdapter
        if (adapter != null) {
            val items = adapter.items
            val index = items.indexOfFirst { it is Series && it.id == series.id }
            if (index >= 0) {
                items[index] = series
                adapter.notifyItemChanged(index)
            } else {
                items.add(0, series)
                adapter.notifyItemInserted(0)
            }
        }

        // The error view is hidden only once the list holds at least one item; an empty list
        // leaves it as it was.
        binding.recyclerView?.scrollToPosition(0)
        if ((listAdapter?.items?.size ?: 0) > 0) {
            binding.errorStates?.visibility = View.GONE
        }
    }

    val items = ArrayList<Series>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ListScreenBinding.inflate(inflater, container)
        return binding.rootView
    }

    override fun onDetach() {
        super.onDetach()
        hasResumed = false
    }

    /**
     * hasResumed makes page 1 load once per attach. Later resumes skip it, and onDetach clears the
     * flag so a fresh attach loads again. The flag is set even when the parent is not a
     * ProfileFragment, so later resumes don't try a load.
     */
    override fun onResume() {
        super.onResume()
        if (!hasResumed) {
            val parent = parentFragment
            if (parent is ProfileFragment) {
                parent.viewModel?.loadSeriesPage(userId, 1)
            }
            hasResumed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        val holder = ViewModelProvider(activity).get(PagingHolder::class.java)
        val args = arguments
        // userId keeps its prior value when the arguments lack user_id.
        if (args != null && args.containsKey("user_id")) {
            userId = arguments?.getInt("user_id") ?: -1
        }

        val parent = parentFragment
        if (parent is ProfileFragment) {
            isCurrentUser = parent.isCurrentUser
        }

        // Viewers who are neither the profile owner nor premium get a two-column grid with a
        // footer. The owner and premium viewers get the linear list with top and bottom item
        // padding.
        if (!isCurrentUser && !isPremiumUser) {
            gridAdapter = SeriesAdapter6(requireActivity(), SeriesActionListener(this))
                .apply { hasFooter = true }
            binding.recyclerView?.layoutManager = WrapContentGridLayoutManager(requireActivity(), 2)
            binding.recyclerView?.let { recyclerView ->
                val spacing = this.activity?.resources?.getDimensionPixelSize(R.dimen.float_0)
                val gridSpacing = GridSpacingItemDecoration(null, 2, spacing!!, true)
                recyclerView.addItemDecoration(gridSpacing)
            }
            binding.recyclerView?.adapter = gridAdapter
        } else {
            listAdapter = LiveSeriesAdapter(
                requireActivity(),
                ArrayList(),
                SeriesItemClickListener(this)
            )
            binding.recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
            binding.recyclerView?.let { recyclerView ->
                val spacing1 = resources.getDimensionPixelSize(R.dimen.series_item_top_padding)
                val spacing2 = resources.getDimensionPixelSize(R.dimen.series_item_bottom_padding)
                recyclerView.addItemDecoration(SpacingItemDecoration(0, 0, 0, spacing1, spacing2, 0))
            }
            binding.recyclerView?.adapter = listAdapter
        }

        // The empty-state message differs by layout and is shown when the adapter built above
        // holds no items.
        if (!isCurrentUser && !isPremiumUser) {
            val adapter = gridAdapter
            if (adapter != null && adapter.items.size == 0) {
                binding.errorStates?.visibility = View.VISIBLE
                binding.errorStates?.showError("", getString(R.string.no_series_text), "", ErrorType.NO_CONTENT)
            } else {
                binding.errorStates?.visibility = View.GONE
            }
        } else {
            val adapter = listAdapter
            if (adapter != null && adapter.items.size == 0) {
                binding.errorStates?.visibility = View.VISIBLE
                binding.errorStates?.showError("", getString(R.string.no_series_message), "", ErrorType.NO_CONTENT)
            } else {
                binding.errorStates?.visibility = View.GONE
            }
        }

        binding.errorStates?.visibility = View.GONE
        binding.errorStates?.setListener(ErrorStateListener(this))
        binding.addButton?.setOnClickListener(ScrollToTopClickListener(this, 0))

        val layoutManager = binding.recyclerView?.layoutManager as LinearLayoutManager
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        // The Ref wrapper gives the scroll listener a mutable boolean, starting at true, that it
        // shares with this method's scope.
        val bool = Ref.BooleanRef().apply { element = true }

        binding.recyclerView?.addOnScrollListener(ProfileScrollListener(this, bool))
        binding.refreshLayout?.setOnRefreshListener(ProfileActionListener(this, 1))
    }


}
