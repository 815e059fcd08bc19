/*
 * One category's page. onCreateView inflates the layout into CategoryPageBinding. onViewCreated
 * then reads the arguments, wires the click listeners, adapter, scroll listener and event-bus
 * subscription, and asks CategoryViewModel for page 1. Results come back through the
 * ContentListener callbacks: onCategoryItemsLoaded appends sections, records hasMore and the plan
 * for the CTA, and starts CategoryLoadJob. onCategoryItemsError shows an error state only when no
 * rows exist yet. Both callbacks clear isLoading and hide the spinner.
 */
package app.category.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.billing.BaseFragment
import app.billing.ContainerViewModelFactory
import app.error.ErrorType
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.HomeDataAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.CustomRecyclerView
import com.elsator.android.views.widgets.UIComponentErrorStates
import kotlinx.coroutines.launch

/**
 * One category's page: its sections from the category items api, paged as the list nears its end,
 * with favourite, back, search and buy actions ([CategoryClickListener]) and the favourite coach
 * mark ([CategoryLoadJob]).
 */
class CategoryFragment2 : BaseFragment(), ContentPresenter.ContentListener {

    /**
     * Set from the arguments in onViewCreated. It is null before then, and whenever the bundle has
     * no "category" entry.
     */
    var category: Category? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    /**
     * Comes from "is_home_tab" and is false when absent; true hides the back button.
     */
    var isHomeTab = false
    var viewModel: CategoryViewModel? = null
    var adapter: HomeDataAdapter? = null
    var premiumPlan: PremiumItemPlan? = null
    /**
     * Copied from MainActivity in onViewCreated; it stays null under any other host activity.
     */
    var subsRestartPopup: SubsRestartPopup? = null
    /**
     * Null until the first page arrives, then the hasMore flag of the latest loaded page.
     */
    var hasMore: Boolean? = null
    var isLoading = false
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CategoryPageBinding
    /**
     * Kept so onDestroyView can remove the same listener instance it added.
     */
    private var scrollListener: CategoryScrollListener? = null
    /**
     * This lives on the fragment instance, not the view, so a view rebuilt from the back stack
     * doesn't subscribe to the event bus a second time.
     */
    private var eventsObserved = false

    /**
     * Prefixed to the slug to form the adapter's and list's screen name. Slug "comedy" gives
     * "category_comedy"; a null slug gives "category_null".
     */
    val screenPrefix = "category_"
    val categorySlug: String? get() = category?.slug
    val screenName: String? get() = category?.slug
    val sourceType: String? get() = sourceSection

    /** The views of the category page that its code reads. */
    class CategoryPageBinding(
        private val rootView: ConstraintLayout,
        val titleText: AppCompatTextView,
        val backButton: AppCompatImageView,
        val searchButton: AppCompatImageView,
        val favoriteButton: AppCompatImageView,
        val recyclerView: CustomRecyclerView,
        val ctaContainer: LinearLayout,
        val loadingView: ProgressBar,
        val states: UIComponentErrorStates,
        val coachMarkOverlay: FrameLayout,
        val coachMarkBubble: View,
        val coachMarkPointer: View,
    ) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_category_page, container, false)
        // The root is cast to ConstraintLayout, so a layout with a different root type fails here
        // with ClassCastException.
        binding = CategoryPageBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.category_title),
            root.findViewById(R.id.category_back),
            root.findViewById(R.id.category_search),
            root.findViewById(R.id.category_favorite),
            root.findViewById(R.id.category_list),
            root.findViewById(R.id.category_cta),
            root.findViewById(R.id.category_loading),
            root.findViewById(R.id.category_states),
            root.findViewById(R.id.coach_mark_overlay),
            root.findViewById(R.id.coach_mark_bubble),
            root.findViewById(R.id.coach_mark_pointer),
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These keys must match the ones newInstance writes; a missing key leaves the field null.
        category = arguments?.getParcelable("category")
        sourceScreen = arguments?.getString("source_screen")
        sourceSection = arguments?.getString("source_section")
        isHomeTab = arguments?.getBoolean("is_home_tab") ?: false
        if (activity is MainActivity) subsRestartPopup = (activity as MainActivity).subsRestartPopup
        // The provider is keyed on this fragment, so the same CategoryViewModel is returned each
        // time the view is recreated.
        viewModel = ViewModelProvider(this, ContainerViewModelFactory(this)).get(CategoryViewModel::class.java)

        binding.titleText.text = category?.title
        // A home tab has no back button; the page sits inside the home pager.
        binding.backButton.visibility = if (isHomeTab) View.GONE else View.VISIBLE
        // Each CategoryClickListener gets the code of the view it is set on: 1 for back, 0 for
        // favourite, 2 for the coach-mark overlay, 3 for the CTA and 5 for search.
        binding.backButton.setOnClickListener(CategoryClickListener(this, 1))
        binding.favoriteButton.setOnClickListener(CategoryClickListener(this, 0))
        // The icon is set once, from the argument's isUserFavorite; a null category shows the
        // inactive icon.
        binding.favoriteButton.setImageResource(
            if (category?.isUserFavorite == true) R.drawable.ic_favorite_active_hq else R.drawable.ic_favorite_inactive_hq
        )
        binding.coachMarkOverlay.setOnClickListener(CategoryClickListener(this, 2))
        binding.ctaContainer.setOnClickListener(CategoryClickListener(this, 3))
        binding.searchButton.setOnClickListener(CategoryClickListener(this, 5))

        // Both config flags come out false when config is null.
        adapter = HomeDataAdapter(
            requireActivity(),
            screenPrefix + category?.slug,
            HomeItemClickListener(this),
            isVertical = false,
            viewMoreShowChips = config?.showViewMore == true,
            removeSectionTextImage = config?.removeSectionIcons == true
        )
        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.sourceScreen = screenPrefix + category?.slug
        scrollListener = CategoryScrollListener(this)
        // A view-tree scroll listener fires on any scroll in the tree, not only this list's, which
        // is why onDestroyView has to remove it.
        binding.recyclerView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        binding.states.setListener(ErrorRetryListener2(this))

        if (!eventsObserved) {
            eventsObserved = true
            // If viewModel, presenter or the manager is null, the safe-call chain skips add and
            // never evaluates its argument. No subscription is then made, even though
            // eventsObserved is already true.
            viewModel?.presenter?.disposableManager?.add(
                EventBus.observeEvents(EventWithArgs::class.java).subscribe { UiThreadEventHandler(this).invoke(it) }
            )
        }

        // The spinner shows until a callback hides it. Page numbering starts at 1, and the
        // redesign flag defaults to false without config.
        showLoading(true)
        viewModel?.loadCategoryItems(category, 1, null, config?.isCategoryPageRedesignEnabled ?: false)
    }

    override fun onDestroyView() {
        scrollListener?.let {
            // The listener is removed from both observers before super, so scrolls stop reaching a
            // fragment whose views are going away.
            binding.recyclerView.viewTreeObserver.removeOnScrollChangedListener(it)
            activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(it)
        }
        scrollListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only when the fragment itself is destroyed, not when just its view is.
        viewModel?.clearDisposables()
    }

    /**
     * The plan CTA without a paywall: the payment screen for the plan, tagged with the CTA's
     * screen and the page's source.
     */
    fun showPaymentBottomSheet(
        plan: PremiumItemPlan?,
        paymentCallback: Any?,
        fragmentScreen: String,
        source_screen: String?,
        source_section: String?,
        category: Category?
    ) {
        // The parameters are used here, not the fragment's own fields, so the caller decides the
        // screen, source and category.
        PaymentActivityV3.start(
            requireContext(),
            premiumItemPlan = plan,
            screen = fragmentScreen,
            source = source_screen,
            sourceSection = source_section,
            category = category
        )
    }

    fun showLoading(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
        binding.loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCategoryItemsLoaded(index: Int, response: CategoryItemsResponse, slug: String?) {
        // A response can arrive after the fragment is detached, and getString would then throw for
        // want of a context.
        if (!isAdded || activity == null) return
        showLoading(false)
        isLoading = false
        hasMore = response.hasMore
        // The response's title is used only when the argument category had none.
        response.category?.let { if (category?.title == null) binding.titleText.text = it.title }
        // A page without a plan keeps the earlier one, so once any page has returned a plan the
        // CTA stays shown.
        if (response.plan != null) premiumPlan = response.plan
        binding.ctaContainer.visibility = if (premiumPlan != null) View.VISIBLE else View.GONE
        val items = response.items.orEmpty()
        // The empty state appears only when this page is empty and nothing was shown before; an
        // empty third page after two full ones just appends nothing.
        if (items.isEmpty() && (adapter?.items?.size ?: 0) == 0) {
            binding.states.visibility = View.VISIBLE
            binding.states.showError("", getString(R.string.coming_soon_content), getString(R.string.retry), ErrorType.NO_CONTENT)
        } else {
            binding.states.visibility = View.GONE
            adapter?.sourceSection = slug
            adapter?.appendItems(items, response.hasMore)
        }
        // Launched in the view's lifecycle scope, so the job is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch { CategoryLoadJob(this@CategoryFragment2, response).load(this) }
    }

    override fun onCategoryItemsError(errorCode: Int, errorMessage: String?) {
        if (!isAdded || activity == null) return
        showLoading(false)
        isLoading = false
        // A failed later page keeps the rows already shown.
        if ((adapter?.items?.size ?: 0) == 0) {
            binding.states.visibility = View.VISIBLE
            // CONNECTION_OFF's code picks the connection message; any other code shows the given
            // message, or empty text when it is null.
            if (errorCode == ErrorType.CONNECTION_OFF.code) {
                binding.states.showError(
                    getString(R.string.connection_error_title), getString(R.string.connection_error_msg),
                    getString(R.string.retry), ErrorType.CONNECTION_OFF
                )
            } else {
                binding.states.showError("", errorMessage ?: "", getString(R.string.retry), ErrorType.NO_CONTENT)
            }
        }
    }

    /**
     * These ContentListener callbacks don't apply to this page and do nothing.
     */
    override fun onCategorySeriesLoaded(response: CategorySeriesApiResponse) {}
    override fun onCategorySeriesError(errorCode: Int, errorMessage: String?) {}
    override fun onVideoUnitsLoaded(response: VideoContentUnitsApiResponse, action: String) {}
    override fun onVideoUnitsError(errorCode: Int, errorMessage: String?) {}

    // PaymentView's messages as a toast; this page shows no plan, item or coupon lists.
    override fun showMessage(message: String) = showToast(message = message)
    override fun showErrorMessage(message: String) = showToast(message = message)
    override fun showItems(items: ArrayList<*>) {}
    override fun showPlanList(plans: ArrayList<*>) {}
    override fun showCoupons(coupons: ArrayList<*>) {}

    /**
     * The arguments written here are the keys onViewCreated reads, and the bundle is restored when
     * the fragment is recreated, which constructor arguments would not be.
     */
    companion object FACTORY {
        @JvmStatic
        fun newInstance(
            category: Category,
            sourceScreen: String?,
            sourceSection: String?,
            isHomeTab: Boolean = false
        ): CategoryFragment2 = CategoryFragment2().apply {
            arguments = Bundle().apply {
                putParcelable("category", category)
                putString("source_screen", sourceScreen)
                putString("source_section", sourceSection)
                putBoolean("is_home_tab", isHomeTab)
            }
        }
    }
}
