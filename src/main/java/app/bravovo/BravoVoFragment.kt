/*
 * Shows one explore tab as a vertical, paged list plus a plan call-to-action card. onViewCreated
 * reads the tab, category and source screen from the arguments. It builds the adapter with a
 * CategoryItemListener that calls back into this fragment, wires the card click to the purchase
 * screen, and starts collecting ExploreViewModel.state for the life of the view. onResume then
 * asks the view model for a page once per created view, and each ExploreData emission appends rows
 * and may reveal the card. viewModel and sourceScreen are public because the listener reads them.
 */
package app.bravovo

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.billing.BaseFragment
import app.billing.BuySubscriptionFragment
import app.billing.ContainerViewModelFactory
import app.billing.PaymentSource
import app.billing.PlanData
import app.databinding.BravoVoBinding
import app.listeners.SpacingItemDecoration
import app.tracking.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.HomeDataAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BravoVoFragment : BaseFragment() {
    private lateinit var binding: BravoVoBinding

    private var adapter: HomeDataAdapter? = null
    /**
     * Set true in onViewCreated and cleared by the first onResume after it, so each new view
     * triggers one fetch while later resumes of the same view do not.
     */
    private var shouldRefresh = true
    lateinit var sourceScreen: String
    private var selectedPlan: PremiumItemPlan? = null
    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before then, for example from
     * CategoryItemListener, throws.
     */
    lateinit var viewModel: ExploreViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BravoVoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so by the time fetchNextPage is called the page
        // number has been reset and the tab assigned.
        if (shouldRefresh) {
            shouldRefresh = false
            viewModel.fetchNextPage()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        shouldRefresh = true
        viewModel = ContainerViewModelFactory(this).create(ExploreViewModel::class.java)
        // as? gives null when the argument is absent or of another type, and the later !! then
        // throws, so this screen needs both a tab and a category argument.
        val tabArgument = arguments?.getParcelable<Parcelable>("tab") as? ElsatorTab
        val categoryArgument = arguments?.getParcelable<Parcelable>("category") as? Category
        // Throws when the arguments have no source_screen string.
        sourceScreen = arguments?.getString("source_screen")!!
        val tab = tabArgument!!
        val category = categoryArgument!!
        adapter = HomeDataAdapter(
            requireActivity(),
            sourceScreen,
            CategoryItemListener(this, category = category),
            isVertical = true,
            viewMoreShowChips = config?.showViewMore == true,
            removeSectionTextImage = config?.removeSectionIcons == true
        )

        binding.recyclerView.layoutManager =
            WrapContentLinearLayoutManager(
                requireActivity()
            )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.sourceSection = tab.type
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                0,
                resources.getDimensionPixelSize(R.dimen.explore_row_spacing),
                0,
                0,
                0,
                0
            )
        )
        binding.recyclerView.sourceScreen = sourceScreen

        // Logs the plan_selected funnel step with the source screen joined directly to the tab
        // slug, then opens the purchase screen; selectedPlan stays null until a state carrying a
        // plan has arrived.
        binding.ctaCard.setOnClickListener {
            val event = AnalyticsLogger.newEvent("payment_funnel")
            event.putParam("status", "plan_selected")
            event.putParam("source_screen", sourceScreen + tab.slug)
            event.putParam("plan_id", selectedPlan?.id)
            event.log()
            val planData = PlanData(
                selectedPlan,
                sourceScreen,
                BuySubscriptionFragment.FRAG_TAG + tab.slug,
                paymentSource = PaymentSource.PLAN_SERIES
            )
            val fm = BuySubscriptionFragment.newInstance(planData)
            addFragmentToMain(
                fm,
                BuySubscriptionFragment.FRAG_TAG
            )
        }

        // Collection is bound to the view lifecycle scope, so it stops when the view is destroyed
        // and a new collector starts with the next view.
        viewModel.state
            .onEach {
                // Hidden on every emission; only the NoNetwork branch shows it again.
                binding.loadingItem.visibility = View.GONE

                when (it) {
                    is ExploreState.Initial -> {
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    is ExploreState.Error -> {
                        binding.progressBar.visibility = View.GONE
                        // The error state writes its message into the empty-state view.
                        binding.emptyStates.setEmptyStateTitleV2(it.message)
                    }

                    is ExploreState.NoNetwork -> {
                        binding.progressBar.visibility = View.GONE
                        binding.loadingItem.visibility = View.VISIBLE
                    }

                    is ExploreState.ExploreData -> {
                        binding.progressBar.visibility = View.GONE

                        // The first data fills the adapter with the whole list. Later emissions
                        // pass only a slice starting one position before the adapter's current
                        // count, e.g. 10 rows shown and 25 received gives subList(9, 25).
                        val prevSize = adapter?.items?.size ?: 0
                        val items = it.items
                        val totalSize = items.size
                        if (prevSize == 0) {
                            adapter?.appendItems(items as ArrayList<HomeDataItem>, it.hasMore)
                        } else {
                            var startIndex = prevSize - 1
                            val finalItems =
                                (items as ArrayList<HomeDataItem>).subList(startIndex, totalSize)
                            adapter?.appendItems(finalItems, it.hasMore)
                        }

                        if (it.plan != null) {
                            // The card is filled only while its container is hidden, so the viewed
                            // event is logged and selectedPlan set once per view, and later plans
                            // are ignored.
                            if (binding.ctaCont.visibility != View.VISIBLE) {
                                selectedPlan = it.plan
                                // A plan without ctaData still becomes selectedPlan but leaves the
                                // card hidden, so the next emission carrying a plan runs this
                                // branch again.
                                val cta = it.plan.ctaData ?: return@onEach
                                val event = AnalyticsLogger.newEvent("payment_funnel")
                                event.putParam("status", "viewed")
                                event.putParam("source_screen", "explore_" + tab.slug)
                                event.putParam("coupon_code", it.plan.appliedCouponCode)
                                event.putParam("plan_id", it.plan.id)
                                event.log()

                                binding.ctaCont.visibility = View.VISIBLE
                                binding.ctaCard.visibility = View.VISIBLE
                                binding.ctaTitle.text = cta.title
                                // The subtitle is shown only when the plan gives a duration text
                                // and is hidden otherwise.
                                if (cta.durationText != null) {
                                    binding.ctaSubtitle.setText(cta.durationText)
                                    binding.ctaSubtitle.visibility = View.VISIBLE
                                } else {
                                    binding.ctaSubtitle.visibility = View.GONE
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Paging is reset and the tab set after the collector is attached; the fetch itself waits
        // for onResume.
        viewModel.pageNumber = 0
        viewModel.tab = tab
    }
}
