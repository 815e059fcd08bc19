/*
 * Shows a paged list of series for one category, group or topic, chosen by a Parcelable argument
 * set through Factory.newInstance. onViewCreated reads the arguments and logs a screen view. It
 * then obtains a CategoryViewModel and requests page 1. The view model reports back through the
 * ContentPresenter.ContentListener callbacks, which fill the SeriesListAdapter2, show empty or
 * error states, or reveal premium CTA and renewal promo views. Retry, swipe-to-refresh and the
 * initial load all issue the same page-1 request built from contentType and slug, so both must be
 * set before any of them runs.
 */
package app.category.ui

import app.R
import app.billing.BaseFragment
import app.billing.ContainerViewModelFactory
import app.databinding.CatalogBinding
import app.error.ErrorType
import app.listeners.SpacingItemDecoration
import app.model.TabType
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.Group
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.Topic
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.SeriesListAdapter2
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payout.PayWallActivityV8

/**
 * Acts as the listener for content, plan and payment-view callbacks, so every callback checks that
 * the fragment is still attached before touching binding.
 */
class CategoryFragment : BaseFragment(), ContentPresenter.ContentListener{
    /**
     * At most one of category, group and topic is set from the arguments; the others stay null.
     */
    var category: Category? = null
    var group: Group? = null
    var topic: Topic? = null
    var sourceSection: String? = null
    var sourceScreen: String? = null
    var slug: String? = null
    /**
     * Set to "categories", "group" or "topic"; it is the fetch type, the list's source section and
     * part of the payment_funnel screen name.
     */
    var contentType: String? = null
    var premiumPlan: PremiumItemPlan? = null

    var viewModel: CategoryViewModel? = null

    lateinit var binding: CatalogBinding

    var adapter: SeriesListAdapter2? = null
    /**
     * Each loaded page's items or series are appended here, alongside what the adapter receives.
     */
    val items: ArrayList<Any> = arrayListOf()
    /**
     * Filled only when the host activity is a MainActivity.
     */
    var restartPopup: SubsRestartPopup? = null
    /** Reported with the back-to-top tap. */
    var lastSectionIndex: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is kept in the lateinit field, so reading binding before onCreateView has
        // run throws UninitializedPropertyAccessException.
        val binding = CatalogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's pending subscriptions, so no callback arrives for a destroyed
        // fragment.
        viewModel?.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        if (shouldSkipResume()) return
        if (isVisible) {
        }
    }

    /** A resume that comes before the view exists has nothing to show. */
    private fun shouldSkipResume(): Boolean = view == null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity is MainActivity) {
            restartPopup = (activity as MainActivity).subsRestartPopup
        }

        // The first matching key wins: a bundle holding both "category" and "topic" is treated as
        // a category. Factory.newInstance only ever puts one of them.
        if (arguments != null && arguments!!.containsKey("category")) {
            category = arguments?.getParcelable("category")
            slug = category?.slug
            contentType = "categories"
            // Records the tab type in the shared AppUtils.conversationList, once per
            // onViewCreated.
            AppUtils.conversationList.add(TabType.CATEGORY.id)
        } else if (arguments != null && arguments!!.containsKey("group")) {
            group = arguments?.getParcelable("group")
            slug = group?.slug
            contentType = "group"
            AppUtils.conversationList.add(TabType.GROUP.id)
        } else if (arguments != null && arguments!!.containsKey("topic")) {
            topic = arguments?.getParcelable("topic")
            slug = topic?.slug
            contentType = "topic"
            AppUtils.conversationList.add(TabType.TOPIC.id)
        }
        if (arguments != null && arguments!!.containsKey("source_section")) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments != null && arguments!!.containsKey("source_screen")) {
            sourceScreen = arguments?.getString("source_screen")
        }

        if (category != null) {
            AnalyticsLogger.newEvent("category_screen_viewed")
                .putParam("id", category?.id).putParam("slug", category?.slug)
                .putParam("title", category?.title).log()
        } else if (topic != null) {
            // Topics are logged under topic_id, topic_slug and topic_title, while categories and
            // groups use id, slug and title.
            AnalyticsLogger.newEvent("category_screen_viewed")
                .putParam("topic_id", topic?.id).putParam("topic_slug", topic?.slug)
                .putParam("topic_title", topic?.title).log()
        } else if (group != null) {
            AnalyticsLogger.newEvent("category_screen_viewed")
                .putParam("id", group?.id).putParam("slug", group?.slug)
                .putParam("title", group?.title).log()
        }

        val factory = ContainerViewModelFactory(this)
        // The factory receives this fragment, and fetchCategorySeries asks for page 1. The premium
        // flag is true only when sourceScreen contains "premium": "premium_home" gives true and
        // null gives false. The !! on contentType and slug throws if no known argument key was
        // present or the model had a null slug.
        viewModel = ViewModelProvider(this, factory).get(CategoryViewModel::class.java)
        viewModel?.fetchCategorySeries(
            contentType!!,
            slug!!,
            1,
            sourceScreen != null && sourceScreen!!.contains("premium")
        )

        // This local title may later be replaced by a server title in onCategorySeriesLoaded.
        if (category != null) {
            binding.titleText?.text = category?.title
        } else if (topic != null) {
            binding.titleText?.text = topic?.title
        } else if (group != null) {
            binding.titleText?.text = group?.title
        }

        binding.backButton?.setOnClickListener {
            activity?.finish()
        }

        // Clicks go to SeriesClickListener, which is given this fragment; contentType is passed
        // through to the adapter.
        adapter = SeriesListAdapter2(requireActivity(), "", false, SeriesClickListener(this), contentType)
        binding.recyclerView?.layoutManager =
            WrapContentLinearLayoutManager(requireActivity())
        val spacing = resources.getDimensionPixelSize(R.dimen.no_spacing)
        // Item spacing comes from the no_spacing dimension, applied as one offset value.
        binding.recyclerView?.addItemDecoration(SpacingItemDecoration(0, spacing, 0, 0, 0, 0))
        binding.recyclerView?.adapter = adapter
        binding.recyclerView?.setSourceSection(contentType)

        // The screen tag is the type prefix plus the slug, so a category with slug "drama" gives
        // "category_drama".
        if (category != null) {
            binding.recyclerView?.setSourceScreen("category_" + category?.slug)
        } else if (topic != null) {
            binding.recyclerView?.setSourceScreen("topic_" + topic?.slug)
        } else if (group != null) {
            binding.recyclerView?.setSourceScreen("group_" + group?.slug)
        }

        // Retry repeats the initial page-1 request with the same arguments.
        binding.errorStates?.setListener {
            viewModel?.fetchCategorySeries(
                contentType!!,
                slug!!,
                1,
                sourceScreen != null && sourceScreen!!.contains("premium")
            )
        }

        // The floating button scrolls the list back to the first item.
        binding.fab?.setOnClickListener { binding.recyclerView.smoothScrollToPosition(0) }

        registerRecyclerView(binding.recyclerView)

        binding.swipeRefresh?.setOnRefreshListener {
            // The adapter is reset before refetching page 1, so the reloaded page replaces the old
            // rows instead of being added after them.
            adapter?.reset()
            viewModel?.fetchCategorySeries(
                contentType!!,
                slug!!,
                1,
                sourceScreen != null && sourceScreen!!.contains("premium")
            )
        }

        // All three promo views log the same event and open the paywall with section
        // "category_screen".
        binding.premiumCard.setOnClickListener {
            AnalyticsLogger.newEvent("premium_clicked_on_category_screen").log()
            val newIntent = Intent(activity, PayWallActivityV8::class.java)
            newIntent.putExtra("section","category_screen")
            startActivity(newIntent)
        }
        binding.planPromo.root.setOnClickListener {
            AnalyticsLogger.newEvent("premium_clicked_on_category_screen").log()
            val newIntent = Intent(activity, PayWallActivityV8::class.java)
            newIntent.putExtra("section","category_screen")
            startActivity(newIntent)
        }
        binding.planPromo.ctaCard.setOnClickListener {
            AnalyticsLogger.newEvent("premium_clicked_on_category_screen").log()
            val newIntent = Intent(activity, PayWallActivityV8::class.java)
            newIntent.putExtra("section","category_screen")
            startActivity(newIntent)
        }
    }

    override fun onPlansLoaded(response: PremiumPlansResponse) {
        // Returns early when the fragment is detached or its activity is finishing, and also when
        // there are no plans.
        if (activity == null || activity!!.isFinishing || !isAdded) return
        if (response.plans.isNullOrEmpty()) return
        var plansList : ArrayList<PremiumItemPlan>? = null
        response.plans?.let { re ->
            plansList = ArrayList<PremiumItemPlan>()
            plansList?.addAll(re)
            // Takes the first plan marked isSelected: for plans A (unselected), B (selected) and C
            // (selected), B is chosen. If none is selected, premiumPlan keeps its earlier value.
            for (i in plansList!!.indices) {
                if (plansList!![i].isSelected) {
                    premiumPlan = plansList!![i]
                    break
                }
            }
        }
        premiumPlan?.let {
            // The CTA is shown and the funnel view logged only when the chosen plan has
            // premiumCta. A topic with slug "history" logs screen "topic_history_cta".
            if (it.premiumCta != null) {
                AnalyticsLogger.newEvent("payment_funnel").putParam("status", "viewed")
                    .putParam("screen", "${contentType}_${slug}_cta")
                    .putParam("source_screen", sourceScreen)
                    .putParam("source_section", sourceSection)
                    .putParam("coupon_code", premiumPlan?.appliedCouponCode)
                    .putParam("plan_id", premiumPlan?.id).log()
                binding.ctaContainer.visibility = View.VISIBLE
                binding.ctaTitle.text = premiumPlan?.premiumCta?.title
                binding.ctaDurationText.text = premiumPlan?.premiumCta?.durationText
            }
        }
    }

    override fun onPlansFailure(code: Int, message: String) {
        val activity = activity
        if (activity == null || activity.isFinishing) return
    }

    override fun onCategorySeriesLoaded(response: CategorySeriesApiResponse) {
        // Uses the same attachment guard as the error callback, so a late response after detach
        // does nothing.
        if (!isAdded || activity == null) return
        binding.progressBar?.visibility = View.GONE
        binding.swipeRefresh?.isRefreshing = false
        binding.errorStates?.visibility = View.GONE
        // Show server-provided title for category/topic if present
        response.category?.title?.let { binding.titleText?.text = response.category?.title }
            ?: response.topic?.title?.let { binding.titleText?.text = response.topic?.title }

        // A renewal offer replaces the promo strip with the plan promo card. The CTA text is
        // overwritten only when the server sends one, so a null keeps the layout's default text.
        if (response.subscriptionRenewal != null) {
            binding.promoStrip.visibility = View.GONE
            binding.planPromo.root.visibility = View.VISIBLE
            binding.planPromo.benefitsTitleText.text = response.subscriptionRenewal?.plan?.benefitsTitle ?: ""
            binding.planPromo.benefitsSubTitleText.text = response.subscriptionRenewal?.plan?.benefitsSubTitle ?: ""
            if (response.subscriptionRenewal!!.plan?.cta != null) {
                binding.planPromo.ctaText.text = response.subscriptionRenewal!!.plan?.cta
            }
        }

        // Items take precedence over series. Each page is appended with its hasMore flag and size,
        // and the size is used as the page count for the adapter.
        if (!response.items.isNullOrEmpty()) {
            items.addAll(response.items!!)
            adapter?.addPage(
                response.items as ArrayList<Any>,
                response.hasMore,
                response.items?.size!!
            )
        } else if (!response.series.isNullOrEmpty()) {
            items.addAll(response.series!!)
            adapter?.addPage(response.series as ArrayList<Any>, response.hasMore, response.series!!.size)
        } else if (adapter != null && adapter!!.items.size == 0) {
            binding.errorStates?.visibility = View.VISIBLE
            binding.errorStates?.showError(
                "",
                getString(R.string.coming_soon_content),
                getString(R.string.title_retry),
                ErrorType.NO_CONTENT
            )
        }
        // Success is logged for every response, including ones that bring no content.
        AnalyticsLogger.newEvent("category_items_api_loaded")
            .putParam("status", "success").log()
    }

    override fun onCategorySeriesError(code: Int, message: String?) {
        if (!isAdded || activity == null) return
        binding.progressBar?.visibility = View.GONE
        binding.swipeRefresh?.isRefreshing = false
        // The error view replaces the list only when nothing is loaded yet. Otherwise existing
        // rows stay and only the loaders stop.
        if (adapter == null || adapter!!.items.size == 0) {
            binding.errorStates?.visibility = View.VISIBLE
            // A CONNECTION_OFF code gets the offline text, and any other code shows the server
            // message with the NO_CONTENT style.
            if (code == ErrorType.CONNECTION_OFF.code) {
                binding.errorStates?.showError(
                    getString(R.string.offline_topic_msg),
                    getString(R.string.no_internet),
                    getString(R.string.title_retry),
                    ErrorType.CONNECTION_OFF
                )
            } else {
                binding.errorStates?.showError(
                    "",
                    message,
                    getString(R.string.title_retry),
                    ErrorType.NO_CONTENT
                )
            }
        }
        AnalyticsLogger.newEvent("category_items_api_loaded")
            .putParam("status", "failure").log()
    }
    
    /**
     * Item and video-unit callbacks are accepted but ignored, since this screen loads only
     * category series.
     */
    override fun onCategoryItemsLoaded(
        statusCode: Int,
        response: CategoryItemsResponse,
        pageCursor: String?,
    ) {
    }

    override fun onCategoryItemsError(code: Int, message: String?) {}
    override fun onVideoUnitsLoaded(response: VideoContentUnitsApiResponse, action: String) {}
    override fun onVideoUnitsError(code: Int, message: String?) {}

    // PaymentView's messages as a toast; this page shows no plan, item or coupon lists.
    override fun showMessage(message: String) = showToast(message = message)
    override fun showErrorMessage(message: String) = showToast(message = message)
    override fun showItems(items: ArrayList<*>) {}
    override fun showPlanList(plans: ArrayList<*>) {}
    override fun showCoupons(coupons: ArrayList<*>) {}

    /**
     * Builds the arguments that onViewCreated reads. An item that is not a Category, Group or
     * Topic adds no model key, so contentType stays null and the first fetch's !! throws. Blank
     * source strings are left out, so their fields stay null.
     */
    object Factory {
        @JvmStatic
        fun newInstance(item: Any, sourceScreen: String?, sourceSection: String?): CategoryFragment {
            val fragment = CategoryFragment()
            val bundle = Bundle()
            if (item is Category) {
                bundle.putParcelable("category", item)
            } else if (item is Group) {
                bundle.putParcelable("group", item)
            } else if (item is Topic) {
                bundle.putParcelable("topic", item)
            }
            if (AppUtils.isNotBlank(sourceScreen)) {
                bundle.putString("source_screen", sourceScreen)
            }
            if (AppUtils.isNotBlank(sourceSection)) {
                bundle.putString("source_section", sourceSection)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
    
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
