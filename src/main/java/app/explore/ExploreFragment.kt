/*
 * Shows the explore tab: a list fed by a view model, a search card whose subtitle cycles through
 * hints, and an error view with retry. onCreateView must run first, since it builds the binding
 * that every later method reads; onViewCreated then ties the view model, retry listener, search
 * click and list adapter to it. The first onResume starts loading page 1, and results come back
 * through onExploreLoaded or onExploreError, which drop them if the fragment is detached or its
 * activity is finishing. Loaded items go to the adapter, and an all_categories item supplies the
 * hints that SearchHintTimer rotates.
 */
package app.explore

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.billing.BaseFragment
import app.billing.ContainerViewModelFactory
import app.databinding.ExploreFragmentBinding
import app.error.ErrorType
import app.listeners.HomeAdapter
import app.listeners.SpacingItemDecoration
import app.listeners.ViewClickListener
import app.tracking.AnalyticsLogger
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.ExploreApiResponse
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.widgets.UIComponentErrorStates

class ExploreFragment : BaseFragment(), ExplorePresenter.ExploreListener {
    private val initialPage = 1
    var adapter: HomeAdapter? = null
    /**
     * Index into searchHints of the hint shown now; SearchHintTimer advances it and wraps it back
     * to 0.
     */
    var hintIndex = 0
    /**
     * Timer waiting to show the next hint; SearchHintTimer replaces it on each cycle and onDestroy
     * cancels it.
     */
    var hintTimer: CountDownTimer? = null
    lateinit var binding: ExploreFragmentBinding
    val searchHints = ArrayList<String>()
    var viewModel: ExploreViewModel? = null
    /**
     * Set on the first onResume so the first page load and the viewed event happen once per
     * fragment instance, not on every resume.
     */
    var analyticsSent = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, ContainerViewModelFactory(this))
            .get(ExploreViewModel::class.java)
        // The model outlives a rotation; its results come to this fragment, not the one that made it.
        viewModel?.listener = this
        with(binding.errorStates) {
            setListener(ExploreErrorListener(this@ExploreFragment))
        }
        binding.searchCard.setOnClickListener(ViewClickListener(this, 1))
        val exploreTabClickListener = ExploreTabClickListener(this)
        adapter = HomeAdapter(requireActivity(), exploreTabClickListener)
        binding.recyclerView.run {
            layoutManager = WrapContentLinearLayoutManager(requireActivity())
            adapter = this@ExploreFragment.adapter
            addItemDecoration(SpacingItemDecoration(0, this@ExploreFragment.resources.getDimensionPixelSize(R.dimen.keyline1), 0, 0, 0, 0))
        }
    }

    override fun onResume() {
        super.onResume()
        if (!analyticsSent) {
            analyticsSent = true
            binding.progressBar.visibility = View.VISIBLE
            viewModel?.fetchPage(initialPage)
            AnalyticsLogger.logEvent("explore_tab", "status", "viewed")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pending hint change so SearchHintTimer does not run its onFinish against this
        // fragment after it is destroyed.
        hintTimer?.cancel()
        hintTimer = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.explore_fragment, container, false)
        // id always holds the view being looked up, so the exception at the end names the first
        // required view that was missing.
        var id = R.id.search_icon
        // the search icon is only checked for presence, it is not kept in the binding
        if (ViewBindings.findChildViewById<AppCompatImageView>(inflate, id) != null) {
            id = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(inflate, id)
            if (progressBar != null) {
                id = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, id)
                if (recyclerView != null) {
                    id = R.id.search_card_view
                    val cardView = ViewBindings.findChildViewById<MaterialCardView>(inflate, id)
                    if (cardView != null) {
                        id = R.id.error_states
                        val uIComponentErrorStates = ViewBindings.findChildViewById<UIComponentErrorStates>(inflate, id)
                        if (uIComponentErrorStates != null) {
                            id = R.id.tv_search_subtitle
                            val appCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(inflate, id)
                            if (appCompatTextView != null) {
                                val constraintLayout = inflate as ConstraintLayout
                                this.binding = ExploreFragmentBinding(constraintLayout, progressBar, recyclerView, cardView, uIComponentErrorStates, appCompatTextView)
                                return constraintLayout
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(id)}")
    }

    override fun onExploreError(errCode: Int, errMessage: String) {
        // A reply can arrive after the fragment is detached or its activity is finishing; a null
        // activity counts as finishing, so the views are left alone in those cases.
        if (!isAdded || activity?.isFinishing?:true) {
            return
        }
        binding.progressBar.visibility = View.GONE
        binding.errorStates.visibility = View.VISIBLE
        // Only CONNECTION_OFF gets the no-connection title and text; any other code shows the
        // given message with an empty title and the NO_CONTENT type.
        if (errCode == ErrorType.CONNECTION_OFF.code) {
            binding.errorStates.showError(getString(R.string.error_title_no_connection), getString(R.string.txtNoInternet), getString(R.string.retry), ErrorType.CONNECTION_OFF)
        } else {
            binding.errorStates.showError("", errMessage, getString(R.string.retry), ErrorType.NO_CONTENT)
        }
    }

    override fun onExploreLoaded(exploreApiResponse: ExploreApiResponse) {
        if (!isAdded || activity?.isFinishing?:true) {
            return
        }
        binding.progressBar.visibility = View.GONE
        binding.errorStates.visibility = View.GONE
        // A null or empty item list only hides the progress and error views, leaving the list and
        // hints as they were.
        if (!exploreApiResponse.items.isNullOrEmpty()) {
            adapter?.appendItems(exploreApiResponse.items!!, exploreApiResponse.hasMore)
            // Only the first all_categories item with categories adds hints, one per category, so
            // a title Drama becomes "Search Drama"; the break ends the scan there.
            for (homeResp in exploreApiResponse.items!!) {
                if (homeResp.type == "all_categories" && !homeResp.categoryList.isNullOrEmpty()) {
                    homeResp.categoryList!!.forEach { category ->
                        searchHints.add("Search ${category.title}")
                    }
                    if (searchHints.isNotEmpty()) {
                        // hintIndex is not reset here, so the text shown is whatever hint sits at
                        // the current index.
                        binding.tvSearch.text = searchHints[hintIndex]
                    }
                    break
                }
            }
            // searchHints is never cleared here, so hints from earlier loads stay in the rotation.
            if (!searchHints.isNullOrEmpty()) {
                hintTimer = SearchHintTimer(this).start()
            }
        }
    }

    /**
     * Returns true after jumping to the first item when the list can still scroll up, and false
     * when it is already at the top.
     */
    override fun scrollToTop() = if (binding.recyclerView.canScrollVertically(-1)) {
        binding.recyclerView.scrollToPosition(0)
        true
    } else {
        false
    }
}
