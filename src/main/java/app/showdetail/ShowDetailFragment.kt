/*
 * Shows one show's detail page: it reads a parcelled ShowDetailData from its arguments, asks
 * ShowActionViewModel to load that show by slug, and renders its sections through a
 * HomeDataAdapter in a vertical list. View model state flows into ShowStateCollector for as long
 * as the view exists, and follow actions go back through the same view model. Build the fragment
 * with newInstance so the "show" argument exists, since without it no adapter or list is set up.
 */
package app.showdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.R
import app.billing.ContentFragment
import app.listeners.SpacingItemDecoration
import app.databinding.FragmentShowDetailBinding
import app.model.TabType
import app.util.AppUtils
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.shows.ShowDetailData
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.HomeDataAdapter
import com.elsator.android.views.payments.PaymentActivityV3
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ShowDetailFragment : ContentFragment() {
    var isFirstLoad: Boolean = false

    var isAttached: Boolean = false
    /**
     * Unregistered from both the list and the window decor view in onDestroyView, then cleared.
     */
    var scrollListener: ScrollChangeListener? = null

    var binding: FragmentShowDetailBinding? = null
    var show: Show? = null
    var showData: ShowDetailData? = null
    var adapter: HomeDataAdapter? = null
    var premiumPlan: PremiumItemPlan? = null
    var restartPopup: SubsRestartPopup? = null
    var subscribed: Boolean? = null

    companion object Factory {
        const val DEFAULT_POSITION = 0

        /**
         * Stores the data under the "show" key, which onViewCreated checks before loading
         * anything.
         */
        fun newInstance(showDetailData: ShowDetailData) = ShowDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("show", showDetailData)
            }
        }
    }

    val viewModel by viewModels<ShowActionViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_show_detail, container, false)
        this@ShowDetailFragment.binding = FragmentShowDetailBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the list's observer is still reachable through
        // binding.
        scrollListener?.let {
            binding?.recyclerView?.viewTreeObserver?.removeOnScrollChangedListener(it)
            activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(it)
        }
        scrollListener = null
        isAttached = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            AppUtils.conversationList.add(TabType.SHOW.id)


            appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
            backCard.setOnClickListener(ShowDetailClickListener(this@ShowDetailFragment, 0))
        }




        // Tied to the view lifecycle scope, so collection stops when the view is destroyed and
        // starts again with a new one, and the collector never touches a dead view.
        viewModel.state.onEach(ShowStateCollector(this)).launchIn(viewLifecycleOwner.lifecycleScope)



        if(arguments?.containsKey("show") == true) {
            showData = (arguments?.getParcelable<ShowDetailData>("show"))?.also {
                viewModel.loadShow(1, it.showSlug)
                // Each config flag falls back to false when config is null.
                adapter = HomeDataAdapter(requireActivity(),it.sourceScreen, ShowItemClickListener(it, this), config?.removeCategoryIconTiles?: false, (config?.viewMoreShowChips?: false), (config?.removeSectionIcons ?: false) )

                binding?.apply {
                    val layoutManager =
                        WrapContentLinearLayoutManager(requireActivity())
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = adapter
                    recyclerView.sourceSection = "category"
                    // Adds 16dp of spacing in the decoration's second slot, with zero in all
                    // others.
                    recyclerView.addItemDecoration(
                        SpacingItemDecoration(
                            0,
                            resources.getDimensionPixelSize(R.dimen.space_16_dp),
                            0,
                            0,
                            0,
                            0
                        )
                    )
                    // The list gets the same source screen as the adapter.
                    recyclerView.sourceScreen = it.sourceScreen
                }

            }
        }



    }

    /** The payment screen for the show's plan. */
    fun startPayment(
        plan: PremiumItemPlan?,
        series: Series?,
        screen: String?,
        sourceScreen: String?,
        sourceSection: String?,
        category: Category?,
        isFromHome: Boolean
    ) {
        // Passes every argument through unchanged, and needs the fragment attached to a context.
        PaymentActivityV3.start(
            requireContext(), premiumItemPlan = plan, series = series, screen = screen,
            source = sourceScreen, sourceSection = sourceSection, category = category, isFromHome = isFromHome
        )
    }

    /** The follow button: follows the show, or unfollows one already followed. */
    fun toggleFollow() {
        // Does nothing until the state collector has set show, or when the show has no slug.
        val current = show ?: return
        val slug = current.slug ?: return
        // A null isFollowed counts as not followed, so the action sent is "follow".
        viewModel.performShowAction(slug, if (current.isFollowed == true) "unfollow" else "follow")
    }
}
