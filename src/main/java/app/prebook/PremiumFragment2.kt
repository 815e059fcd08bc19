package app.prebook

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AppsFlyerTracker
import app.billing.ContentFragment
import app.billing.PaymentBaseActivity
import app.databinding.VideoFeedBinding
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.tracking.RemoteConfigManager
import app.util.DateUtils2
import com.elsator.android.ElsatorApplication
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.views.commonAdapter.CouponAdapter
import com.elsator.android.views.commonAdapter.PlanAdapter
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.payout.PayWallViewModel
import com.elsator.android.views.payout.PayoutContract
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The premium tab's default paywall (ContainerFragment shows it when neither trial paywall is
 * configured): the plans the backend holds with their coupons, banners, FAQ and offer timer; the
 * buy button opens the payment screen. Its rows' listeners (PaymentActionClickListener's actions,
 * PlanSelectListener, CouponSelectListener, QnaClickListener, PremiumCountdownTimer, BannerAutoScroll,
 * FreshchatLauncher) read and drive it through the members below.
 */
class PremiumFragment2 : ContentFragment(), PayoutContract.PayoutListener, PaymentScreenCallbacks {
    lateinit var binding: VideoFeedBinding
    var viewModel: PayWallViewModel? = null
    val bannerAdapter = ImageListAdapter()
    var bannerJob: Job? = null
    var countdownTimer: CountDownTimer? = null

    var screen: String? = "premium_tab"
    var sourceScreen: String? = "premium_tab"
    var sourceSection: String? = null
    var sourceSectionIndex: Int? = null
    /** The paywall type the plans are asked for (the backend's source). */
    var entryType: String? = "premium_tab"
    var sourceId: String? = entryType
    var series: Series? = null
    var show: Show? = null
    var planList: MutableList<PremiumItemPlan>? = null
    var selectedPlan: PremiumItemPlan? = null
    /** Set while plans are asked for again after a coupon was removed; sent with the payment. */
    var isPlanUpdatePending = false
    /** A coupon handed over by a link, applied when the plans are asked for again. */
    var couponCode: String? = null

    companion object FACTORY {
        fun newInstance(
            sourceSectionIndex: Int?,
            screen: String?,
            sourceScreen: String?,
            sourceSection: String?
        ): PremiumFragment2 {
            val fragment = PremiumFragment2()
            val args = Bundle()
            sourceSectionIndex?.let { args.putInt("source_section_index", it) }
            screen?.let { args.putString("screen", it) }
            sourceScreen?.let { args.putString("source_screen", it) }
            sourceSection?.let { args.putString("source_section", it) }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoFeedBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            if (args.containsKey("source_section_index")) sourceSectionIndex = args.getInt("source_section_index")
            args.getString("screen")?.let { screen = it }
            args.getString("source_screen")?.let { sourceScreen = it }
            args.getString("source_section")?.let { sourceSection = it }
        }
        viewModel = ViewModelProvider(this, PayWallViewModel.Factory(this))[PayWallViewModel::class.java]
        binding.viewPager.adapter = bannerAdapter
        binding.viewPager.isUserInputEnabled = false
        binding.bottomLayout.setOnClickListener(PaymentActionClickListener(this, 2))
        binding.dateText.setOnClickListener(PaymentActionClickListener(this, 3))
        binding.itemBinding3Holder.couponRemoveButton.setOnClickListener(PaymentActionClickListener(this, 4))
        binding.itemBinding3Holder.couponChangeButton.setOnClickListener(PaymentActionClickListener(this, 5))
        binding.itemBinding3Holder.couponApplyButton.setOnClickListener(PaymentActionClickListener(this, 6))
        binding.itemBinding1Holder.submitButton.setOnClickListener(PaymentActionClickListener(this, 0))
        binding.itemBinding1Holder.helperText.setOnClickListener(PaymentActionClickListener(this, 1))
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status", "viewed")
            .putParam("screen", screen)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .log()
        binding.emptyStates.showProgress()
        viewModel?.getPremiumPlans(entryType, true, null, null, null, series?.id, sourceScreen, sourceSection, sourceSectionIndex)
    }

    override fun getScreenName(): String? = screen

    /** A coupon link's code, kept for the plans asked for when the page is shown. */
    override fun onError(message: String?) {
        couponCode = message
    }

    override fun onPlanChanged(planId: String?) {
        sourceScreen = planId
    }

    override fun onDismiss(reason: String?) {
        sourceSection = reason
    }

    /** Shown for a series: the plans again for that series (a null series keeps the one held). */
    override fun onSeriesPurchase(series: Series?, totalAmount: String?, date: String?) {
        series?.let { this.series = it }
        sourceScreen = totalAmount
        sourceSection = date
        reloadPlans(null)
    }

    /**
     * The page shown from elsewhere (a tab change, a link, a push): the plans again for where the
     * user came from, with the plan and coupon the link named.
     */
    override fun onPurchaseTracked(groupId: Int?, from: String, type: String, sourceOption: String?) {
        sourceOption?.let { couponCode = it }
        sourceScreen = from
        sourceSection = type
        reloadPlans(groupId)
    }

    /** Asks for the plans again once the page has its view (before that, onViewCreated asks). */
    private fun reloadPlans(planId: Int?) {
        if (view == null) return
        binding.emptyStates.showProgress()
        val code = couponCode
        viewModel?.getPremiumPlans(entryType, code == null, code, planId, null, series?.id, sourceScreen, sourceSection, sourceSectionIndex)
    }

    override fun onPlansLoaded(response: PremiumPlansResponse) {
        if (!isAdded) return
        binding.emptyStates.hide()
        isPlanUpdatePending = false
        planList = response.plans?.toMutableList()
        selectedPlan = planList?.firstOrNull { it.isSelected } ?: planList?.firstOrNull()
        planList?.let { list ->
            val adapter = PlanAdapter(requireContext(), list)
            adapter.planListener = PlanSelectListener(this)
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.recyclerView.adapter = adapter
        }
        response.cta?.let { binding.dateText.text = it }
        val banner = response.tabBannerData ?: response.seriesBannerData
        val imageUrls = banner?.imageUrls
        if (!imageUrls.isNullOrEmpty()) {
            bannerAdapter.items = imageUrls
            bannerAdapter.notifyDataSetChanged()
            bannerJob?.cancel()
            bannerJob = viewLifecycleOwner.lifecycleScope.launch { BannerAutoScroll(this@PremiumFragment2).run(this) }
        } else if (banner?.imageUrl != null) {
            ImageLoader.loadWithDrawable(binding.ivTopImg, banner.imageUrl)
        }
        response.faq?.faqList?.takeIf { it.isNotEmpty() }?.let { faqList ->
            val faqAdapter = PremiumQnaAdapter(requireContext(), QnaClickListener(this))
            faqAdapter.addPage(ArrayList<Any>(faqList), false, faqList.size)
            binding.itemBinding5Holder.title.text = response.faq?.title
            binding.itemBinding5Holder.recyclerview.layoutManager = LinearLayoutManager(requireContext())
            binding.itemBinding5Holder.recyclerview.adapter = faqAdapter
        }
        startCountdown(response)
        bindPlanDetails()
    }

    /** The answer to a coupon applied or removed: the same plans with their prices again. */
    override fun onPlansRefreshed(response: PremiumPlansResponse) = onPlansLoaded(response)

    override fun onPlansFailure(code: Int, message: String) {
        if (isAdded) binding.emptyStates.showError()
    }

    /** The offer timer, when the plans carry one that ends in the future. */
    private fun startCountdown(response: PremiumPlansResponse) {
        val timer = response.countdownTimer ?: return
        val target = timer.countdownTimer ?: return
        val left = DateUtils2.toCalendar(target).timeInMillis - Calendar.getInstance().timeInMillis
        countdownTimer?.cancel()
        countdownTimer = null
        if (left <= 0) return
        binding.listLayout.visibility = View.VISIBLE
        binding.episodeText.text = timer.title
        countdownTimer = PremiumCountdownTimer(left, this, response, timer.showTimerChanges ?: false, timer.lastNMinutes).start()
    }

    /** The selected plan's price, duration and coupon rows. */
    fun bindPlanDetails() {
        val plan = selectedPlan
        binding.viewCountText.text = getString(R.string.rupeePrice, plan?.discountedPrice?.toString())
        binding.likeCountText.text = plan?.durationText
        val coupon = binding.itemBinding3Holder
        if (plan?.isCouponValid == true) {
            coupon.couponAppliedView.visibility = View.VISIBLE
            coupon.couponInputArea.visibility = View.GONE
            coupon.couponAppliedText.text = plan.appliedCouponCode
            coupon.couponList.visibility = View.GONE
            showCouponError(null)
        } else {
            coupon.couponAppliedView.visibility = View.GONE
            coupon.couponInputArea.visibility = View.VISIBLE
            // A code the backend refused (isCouponValid false) says so under the input.
            showCouponError(if (plan?.isCouponValid == false) getString(R.string.enter_a_valid_coupon) else null)
            val coupons = plan?.coupons
            if (!coupons.isNullOrEmpty()) {
                val couponAdapter = CouponAdapter(null, coupons, requireContext())
                couponAdapter.listener = CouponSelectListener(this)
                coupon.couponList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                coupon.couponList.adapter = couponAdapter
                coupon.couponList.visibility = View.VISIBLE
            } else {
                coupon.couponList.visibility = View.GONE
            }
        }
    }

    /** The coupon's refusal under its input, or none. */
    private fun showCouponError(message: String?) {
        val error = binding.itemBinding3Holder.couponErrorText
        error.text = message
        error.visibility = if (message.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /** A coupon call the backend answered with an error: its message under the coupon input. */
    override fun onSubscriptionFailure(code: Int, message: String) {
        if (!isAdded) return
        binding.emptyStates.hide()
        showCouponError(message)
    }

    /** Asks for the plans again with the code applied to the selected plan. */
    fun applyCoupon(couponCode: String) {
        if (binding.emptyStates.isProgressVisible()) return
        binding.emptyStates.showProgress()
        viewModel?.applyCoupon(selectedPlan?.id, sourceScreen ?: "", couponCode)
    }

    /** The payment screen for the plan; whether it is paid is for the payment flow to say. */
    fun proceedToPayment(
        plan: PremiumItemPlan?,
        series: Series?,
        screen: String?,
        sourceScreen: String?,
        sourceSection: String?,
        show: Show?,
        isPlanUpdatePending: Boolean
    ) {
        if (plan == null || isPlanUpdatePending) return
        PaymentActivityV3.start(
            requireContext(), premiumItemPlan = plan, series = series, screen = screen,
            source = sourceScreen, sourceSection = sourceSection, show = show
        )
    }

    fun getChatClient(): AppsFlyerTracker = AppsFlyerTracker(ElsatorApplication.getInstance())

    /** The user's properties for the support chat, when the host activity keeps them. */
    fun prepareFreshchat() {
        (activity as? PaymentBaseActivity)?.updateFreshchatUserProperties()
    }

    /** Feedback from the support row: to the support chat's WhatsApp number, or by mail. */
    fun sendFeedback(message: String, useEmail: Boolean) {
        val text = "Device - ${Build.MANUFACTURER} ${Build.MODEL}\nFeedback:\n$message"
        val intent = if (!useEmail) {
            android.content.Intent(android.content.Intent.ACTION_VIEW).setData(
                android.net.Uri.parse(
                    "https://api.whatsapp.com/send?phone=" +
                        RemoteConfigManager.getString("feedback_contact_no") + "&text=" + android.net.Uri.encode(text)
                )
            )
        } else {
            android.content.Intent(android.content.Intent.ACTION_SENDTO)
                .setData(android.net.Uri.parse("mailto:" + RemoteConfigManager.getString("feedback_email_id")))
                .putExtra(android.content.Intent.EXTRA_TEXT, text)
        }
        try {
            startActivity(intent)
        } catch (e: Exception) {
            showToast(0, "No app to send the message")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bannerJob?.cancel()
        countdownTimer?.cancel()
        countdownTimer = null
        viewModel?.clearDisposables()
    }
}
