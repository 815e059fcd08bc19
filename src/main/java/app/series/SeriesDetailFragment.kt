/*
 * Shows the intro screen for one series and loads its videos. onViewCreated reads the series and
 * source labels from the arguments and asks a SeriesDelegate to fetch the series' videos. It also
 * logs view and payment-funnel analytics, wires six clickable views to SeriesIntroClickListener by
 * index, and forwards event-bus events to SeriesIntroStateHandler. The delegate answers through
 * the SeriesIntroListener callbacks: onSeriesLoaded fills the header, lock state, action buttons,
 * tags and video list, and onRequestError swaps in the error state. The arguments must carry a
 * series with a slug, as newInstance builds them, because the fetch dereferences that slug.
 */
package app.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexboxLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.VideoUnitAdapter
import app.billing.ContainerViewModelFactory
import app.billing.ContentFragment
import app.billing.PaymentBaseActivity
import app.tracking.ShareManager
import com.elsator.android.views.payments.PaymentActivityV3
import app.databinding.SeriesDetailBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.json.adapters.InitiatePaymentResponse
import app.listeners.SeriesTagAdapter
import app.model.EventType2
import app.model.TabType
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.util.AppUtils
import home.tabs.ResultForwarder
import java.util.concurrent.TimeUnit

class SeriesDetailFragment : ContentFragment(), SeriesIntroBasePresenter.SeriesIntroListener {
    /**
     * Assigned in onCreateView; because it is lateinit, any callback that touches it before the
     * view is created throws.
     */
    lateinit var binding: SeriesDetailBinding
    /**
     * Taken from the arguments in onViewCreated, then replaced by the server's copy in
     * onSeriesLoaded.
     */
    var series: Series? = null
    var sourceScreen = ""
    var sourceSection = ""
    var searchQuery = ""
    /**
     * Starts true, so the screen counts as locked until a load arrives; onSeriesLoaded sets it to
     * "series present and not unlocked".
     */
    var isLocked: Boolean = true
    /**
     * Only overwritten when a load response carries a plan, so a response without one keeps the
     * earlier plan and its coupon code.
     */
    var premiumItemPlan: PremiumItemPlan? = null
    var adapter: VideoUnitAdapter? = null
    /**
     * Built in onViewCreated through ContainerViewModelFactory with this fragment as both owner
     * and listener.
     */
    var viewModel: SeriesDelegate? = null

    companion object {
        /**
         * The bundle keys written here are exactly the ones onViewCreated reads back.
         */
        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            searchQuery: String? = null
        ): SeriesDetailFragment {
            return SeriesDetailFragment().apply {
                arguments = Bundle().apply {
                    // If series is omitted, the key is absent, and the fetch in onViewCreated then
                    // throws on the null slug.
                    if (series != null) {
                        putParcelable("series", series)
                    }
                    // The search query is stored even when blank, but the source labels must pass
                    // AppUtils.isValidString; an absent key leaves the field at its default "".
                    searchQuery?.let { putString("search_query", it) }
                    if (AppUtils.isValidString(sourceScreen)) {
                        putString("source_screen", sourceScreen)
                    }
                    if (AppUtils.isValidString(sourceSection)) {
                        putString("source_section", sourceSection)
                    }
                }
            }
        }
    }

    /** The payment screen for the series' plan. */
    fun openPaymentScreen(plan: PremiumItemPlan?, series: Series?, screen: String?, sourceScreen: String?, sourceSection: String?) {
        // The plan, series and source labels pass through unchanged to the payment activity, keyed
        // by the screen name the caller supplies.
        PaymentActivityV3.start(requireContext(), premiumItemPlan = plan, series = series, screen = screen, source = sourceScreen, sourceSection = sourceSection)
    }

    /** Shares the series; packageName "*" offers every app. */
    fun shareSeries(series: Series, packageName: String?, medium: String?, source: String?) {
        // The host activity is passed only if it is a PaymentBaseActivity; otherwise the safe cast
        // hands null to ShareManager.
        ShareManager(activity as? PaymentBaseActivity, series, null, packageName, medium, source)
    }

    // Payment funnel events are only logged for users without premium.
    fun logPaymentFunnel(status: String, errorMessage: String? = null, statusCode: Int? = null) {
        // The user is copied to a local so the null check smart-casts; with no user, nothing is
        // logged.
        val currentUser = user
        if (currentUser != null && !currentUser.isPremium) {
            val event = AnalyticsLogger.event("payment_funnel")
            event.addProperty("screen", "series_detail_intro")
            event.addProperty("status", status)
            event.addProperty("source_screen", sourceScreen)
            event.addProperty("source_section", sourceSection)
            event.addProperty("series_slug", series?.slug)
            event.addProperty("series_title", series?.title)
            // Stays null until a load response has supplied a plan.
            event.addProperty("coupon_code", premiumItemPlan?.couponCode)
            event.addProperty("error_message", errorMessage)
            event.addProperty("status_code", statusCode)
            event.addProperty("series_id", series?.id)
            event.send()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SeriesDetailBinding.inflate(inflater, container, false)
        // The root's LayoutTransition may be absent, hence the safe call; with one, only the
        // root's own children animate and ancestors are not animated.
        binding.root.layoutTransition?.setAnimateParentHierarchy(false)
        return binding.root
    }

    override fun onSeriesLoaded(response: SeriesApiResponse) {
        // The response can arrive after the fragment is detached; in that case the whole update is
        // skipped.
        if (isAdded) {
            binding.emptyStates.hide()
            binding.contentView.visibility = View.VISIBLE
            series = response.series
            isLocked = series != null && !series!!.isUnlocked
            // With a null series, string templating yields the text "null Topics".
            binding.tvTopics.text = "${series?.topicsCount} Topics"
            binding.tvInfo.text = "${series?.displayInfo}"
            // The duration must be non-null or the !! throws. It is read as seconds: 45 shows
            // "45s", while 150 becomes 2 minutes, because toMinutes truncates, and shows "2m".
            val videoDurationUnit = series?.duration!!.toInt()
            val videoDuration = if (videoDurationUnit < 60) {
                "${videoDurationUnit}s"
            } else {
                "${TimeUnit.SECONDS.toMinutes(videoDurationUnit.toLong())}m"
            }
            binding.tvDuration.text = videoDuration
            binding.tvDescription.text = series?.description

            if (response.plan != null) {
                premiumItemPlan = response.plan
            }

            binding.tvSubtitle?.text = series?.subtitle
            ImageLoader.loadImage(binding.seriesImageIv, series?.image)
            ImageLoader.loadBlurImage(binding.ivImageBlur, series?.image)
            // When locked, the buy button shows and its label is chosen in order: buy now if
            // buyable, else free trial if freeTrial is set, else see plans. When unlocked, the
            // unlock button replaces it.
            if (isLocked) {
                binding.buyBtn.visibility = View.VISIBLE
                binding.unlockBtn.visibility = View.GONE
                if (series?.isBuyable == true) {
                    binding.buyBtn.text = getString(R.string.buy_now)
                } else {
                    if (series?.freeTrial != null) {
                        binding.buyBtn.text = getString(R.string.Free_Trial)
                    } else {
                        binding.buyBtn.text = getString(R.string.see_plans)
                    }
                }
            } else {
                binding.buyBtn.visibility = View.GONE
                binding.unlockBtn.visibility = View.VISIBLE
            }

            val tagList = series?.tags
            if (!tagList.isNullOrEmpty()) {
                // The adapter and layout manager are cleared before new ones are set, so a
                // repeated load rebuilds the tag list from scratch.
                binding.tagsRv.adapter = null
                binding.tagsRv.layoutManager = null
                val flexboxLayoutManager = FlexboxLayoutManager(binding.tagsRv.context)
                binding.tagsRv.layoutManager = flexboxLayoutManager
                binding.tagsRv.setHasFixedSize(false)
                val tagAdapter = SeriesTagAdapter(requireContext(), tagList, NoOpStringIntAction.INSTANCE)
                binding.tagsRv.adapter = tagAdapter
            } else {
                binding.tvTags.visibility = View.GONE
                binding.tagsRv.visibility = View.GONE
            }
            if (series?.isSaved == true) {
                binding.ivBookmark.setImageResource(R.drawable.ic_bookmark_black)
            } else {
                binding.ivBookmark.setImageResource(R.drawable.shape_rounded_background_transparent)
            }

            // A null or empty unit list leaves whatever adapter the list already had.
            if (!response.videoContentUnits.isNullOrEmpty()) {
                if (binding.unitsRv.adapter != null) {
                    binding.unitsRv.adapter = null
                }
                // isLocked is fixed into the adapter when it is built, so the rows reflect the
                // lock state only as of this load. The adapter starts empty and gets its first
                // page through addPage.
                adapter = VideoUnitAdapter(
                    requireContext(),
                    arrayListOf(),
                    isLocked,
                    SeriesIntroItemListener(this)
                )
                binding.unitsRv.layoutManager = WrapContentLinearLayoutManager(requireContext())
                binding.unitsRv.adapter = adapter
                // The page is passed with the server's hasMore flag and the number of units in
                // this response.
                adapter?.addPage(
                    response.videoContentUnits as ArrayList<Any>,
                    response.hasMore,
                    response.videoContentUnits.size
                )
            }
        }
    }

    override fun onActionSuccess(action: String) {
        if (isAdded) {
            // Only "save" shows a toast, but the update event below is posted for every successful
            // action.
            when (action) {
                "save" -> {
                    showToast(0, getString(R.string.item_saved))
                }
            }
            // Listeners of UPDATE_SERIES receive the fragment's current series; the !! throws if
            // no series is set.
            EventBus.post(EventWithArgs(EventType2.UPDATE_SERIES, series!!))
        }
    }

    override fun onActionFailed(errorCode: Int, message: String, action: String) {

    }

    override fun onRequestError(errorCode: Int, message: String) {
        // The server message becomes the title of the error state, replacing the loading state
        // shown in onViewCreated.
        binding.emptyStates.showErrorState()
        binding.emptyStates.setEmptyStateTitleV2(message)
    }

    override fun onSubscriptionDetails(response: SubscriptionDetailApiResponse) {
        super.onSubscriptionDetails(response)
    }

    override fun onPlansLoaded(response: PremiumPlansResponse) {
    }

    override fun onTrialPlanLoaded(response: TrialPremiumPlanResponse) {
        super.onTrialPlanLoaded(response)
    }

    override fun onSubscriptionError(errorCode: Int, message: String) {
        super.onSubscriptionError(errorCode, message)
    }

    override fun onVerifyFailure(errorCode: Int, message: String) {
        super.onVerifyFailure(errorCode, message)
    }

    override fun showMessage(paymentMethod: String) {
        super<SeriesIntroBasePresenter.SeriesIntroListener>.showMessage(paymentMethod)
    }

    override fun onOrderCreated(response: CreateOrderResponse) {
        super.onOrderCreated(response)
    }

    override fun onOrderVerified(response: com.elsator.android.data.model.Order) {
        super.onOrderVerified(response)
    }

    override fun onUserUpdated(response: InitiatePaymentResponse) {
        super.onUserUpdated(response)
    }

    override fun onPlansRefreshed(response: PremiumPlansResponse) {
        super.onPlansRefreshed(response)
    }

    override fun onRestoreFailure(errorCode: Int, message: String) {
    }

    override fun showErrorMessage(error: String) {
    }

    override fun onError(error: String) {
    }

    override fun onOrderFailure(errorCode: Int, message: String) {
        super.onOrderFailure(errorCode, message)
    }

    override fun onSubscriptionFailure(errorCode: Int, message: String) {
        super.onSubscriptionFailure(errorCode, message)
    }

    override fun showItems(items: ArrayList<*>) {
    }

    override fun showCoupons(items: ArrayList<*>) {
    }

    override fun showPlanList(items: ArrayList<*>) {

    }

    override fun onPlansFailure(errorCode: Int, message: String) {
        super.onPlansFailure(errorCode, message)
    }

    override fun onPaymentFailure(errorCode: Int, message: String) {
        super.onPaymentFailure(errorCode, message)
    }

    override fun onUserFailure(errorCode: Int, message: String) {
        super.onUserFailure(errorCode, message)
    }

    override fun onConfigLoaded(config: Config) {
        super.onConfigLoaded(config)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each key is read only if present, so a missing key keeps the field's default.
        if (arguments != null && arguments!!.containsKey("series")) {
            series = arguments!!.getParcelable("series")
        }
        if (arguments != null && arguments!!.containsKey("source_screen")) {
            // newInstance stores these strings only when non-null, so the !! holds for bundles it
            // built.
            sourceScreen = arguments!!.getString("source_screen")!!
        }
        if (arguments != null && arguments!!.containsKey("source_section")) {
            sourceSection = arguments!!.getString("source_section")!!
        }
        if (arguments != null && arguments!!.containsKey("search_query")) {
            searchQuery = arguments!!.getString("search_query")!!
        }
        viewModel = ViewModelProvider(
            this,
            ContainerViewModelFactory(this)
        )[SeriesDelegate::class.java]
        // Loading stays visible until onSeriesLoaded hides the empty states or onRequestError
        // replaces them with the error state.
        binding.emptyStates.showLoading()
        // The delegate reports the result through onSeriesLoaded or onRequestError on this
        // fragment.
        viewModel?.fetchSeriesVideos(series?.slug!!, series?.variant)
        // Each time the view is created, another entry is appended to the shared AppUtils list.
        AppUtils.conversationList.add(TabType.SERIES_INFO_SCREEN.id)
        // Each of the six views gets its own listener instance; the index 0 to 5 is the only thing
        // that tells them apart.
        binding.backBtn.setOnClickListener(SeriesIntroClickListener(this, 0))
        val event = AnalyticsLogger.event("series_detail_intro")
        event.addProperty("status", "viewed")
        event.addProperty("series_id", series?.id)
        event.addProperty("series_title", series?.title)
        event.addProperty("series_slug", series?.slug)
        event.addProperty("source_screen", sourceScreen)
        event.addProperty("source_section", sourceSection)
        event.send()
        // Logged right after the view event, and only when the user is loaded and not premium.
        logPaymentFunnel("viewed")
        // The label is built at runtime from the app name resource.
        binding.unlockBtn.text = "Unlock with ${getString(R.string.app_name)} plus"
        binding.unlockBtn.setOnClickListener(SeriesIntroClickListener(this, 1))

        binding.buyBtn.setOnClickListener(SeriesIntroClickListener(this, 2))

        binding.startBtn.setOnClickListener(SeriesIntroClickListener(this, 3))

        binding.followBtn.setOnClickListener(SeriesIntroClickListener(this, 4))

        binding.ivBookmark.setOnClickListener(SeriesIntroClickListener(this, 5))

        // The subscription is added to the repository cache's disposables, so it lives as long as
        // that container rather than the view; if the repository or cache is null, nothing
        // subscribes. Every EventWithArgs goes through ResultForwarder with 21 to the state
        // handler.
        viewModel?.repository?.cache?.let {
            it.addDisposable(
                EventBus.listen(EventWithArgs::class.java).subscribe(
                    ResultForwarder(21, SeriesIntroStateHandler(this) as (Any?) -> Unit)
                )
            )
        }
    }
}
