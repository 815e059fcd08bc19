/*
 * Shows a premium paywall built from a trial-plan response, and can start a UPI payment from it.
 * onViewCreated reads the arguments into fields and creates the view model. onResume requests the
 * trial plan once, and the view model answers through the PaywallView callbacks. showTrialPlan
 * fills the header, prices, CTAs, benefits, steps and FAQ. When the response asks for a UPI CTA,
 * an order is created and onOrderCreated loads the UPI apps. showPlanList then shows the first
 * app, and a later order with a nonzero attempts count opens the UPI payment activity. Funnel
 * events use the source fields, and onDestroy reports time on screen.
 */
package app.prebook

import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AppsFlyerTracker
import app.billing.BaseFragment
import app.billing.ContainerViewModelFactory
import app.billing.PaymentView
import app.databinding.VideoDetailBinding
import app.json.adapters.InitiatePaymentResponse
import app.listeners.BenefitsAdapter
import app.listeners.PremiumBenefitsAdapter
import app.listeners.PremiumBenefitsHtmlAdapter
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.tracking.PaymentRequestBuilder
import app.tracking.RemoteConfigManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elsator.android.ElsatorApplication
import com.elsator.android.R
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.SubscriptionBreakdown
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payments.PaymentActivityForUPIIntent
import com.elsator.android.views.payments.PaymentActivityV3
import java.util.concurrent.TimeUnit

/**
 * Gets view-model results through PaywallView and payment-screen calls through
 * PaymentScreenCallbacks. Callbacks it does not handle go to the PaywallView defaults through
 * super<PaywallView>, and those defaults are not shown here.
 */
class PremiumFragment : BaseFragment(), PaywallView, PaymentScreenCallbacks {

    /**
     * Set in onViewCreated and scoped to this fragment. Every call on it uses ?., so a callback
     * that runs before it is set does nothing.
     */
    var viewModel: PaywallViewModel? = null
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * because the property is lateinit.
     */
    lateinit var binding: VideoDetailBinding

    /**
     * Stays "premium_tab" unless the arguments carry "source_screen". onPlanChanged,
     * onSeriesPurchase and onPurchaseTracked can later overwrite it, even with null.
     */
    var sourceScreen: String? = "premium_tab"
    var sourceSection: String? = null
    var sourceSectionIndex: Int? = null
    var screen: String? = null
    var startTime: Long = 0
    var series: Series? = null
    var show: Show? = null
    var promoCode: String? = null
    /**
     * Keeps the trial-plan request and the viewed events in onResume to one run per fragment
     * instance. Without it, every return to the screen would fetch the plan and log the events
     * again.
     */
    var paywallShown: Boolean = false
    /**
     * Set from the "screen" argument: "premium_tab" gives "tab" and "locked_series" gives
     * "series". Any other value leaves it empty, and then onResume logs no viewed events.
     */
    var paywallSource = ""
    var selectedPlan: PremiumItemPlan? = null
    var orderResponse: CreateOrderResponse? = null
    var breakdown: SubscriptionBreakdown? = null
    /**
     * Reset to 0 in showTrialPlan. onOrderCreated reads it to choose between loading UPI apps (0)
     * and opening the UPI payment screen (above 0, with upiCont visible).
     */
    var attempts: Int = 0
    /**
     * The first app from the last non-empty showPlanList call. Its name and icon appear in
     * upiCont, and a copy of it goes to the UPI payment activity.
     */
    var selectedUpiApp: UPIAppDetail? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The only place the binding is created. Every later view access goes through it.
        binding = VideoDetailBinding.inflate(inflater, container)
        return binding.root
    }

    /**
     * Empty on purpose, like showErrorMessage, showCoupons and showError. These callbacks change
     * nothing on this screen.
     */
    override fun showItems(items: ArrayList<Any>) {
    }

    override fun showTrialPlan(response: TrialPremiumPlanResponse) {
        // The PaywallView default runs first, before any UI work, even if the fragment is
        // detached.
        super<PaywallView>.showTrialPlan(response)
        // With no activity, or with a finishing or detached fragment, the whole response is
        // dropped and nothing is bound.
        activity?.let { activity ->
            if (activity.isFinishing || !this.isAdded) {
                return
            }

            binding.emptyStates.hide()
            binding.scrollContent.setVisibility(View.VISIBLE)

            // Stored so that later steps reuse them: createOrder, onOrderCreated (disableAutopay)
            // and the "invalid_paywall" event.
            selectedPlan = response.plan
            breakdown = response.subscriptionBreakdown
            val tabBannerData = response.tabBannerData

            // Only the first header source that is present is used. The order is tab banner image,
            // series paywall image, daily paywall image, banner video, then no header. For
            // example, a response with both a series image and a banner video shows the series
            // image only. The tab-banner branch does not change imageIcon1 or imageIcon2.
            if (tabBannerData?.imageUrl != null) {
                ImageLoader.loadWithDrawable(binding.ivTopImg, tabBannerData.imageUrl)
                binding.layoutContainer.setVisibility(View.GONE)
                binding.ivTopImg.setVisibility(View.VISIBLE)
                binding.imageIcon4.setVisibility(View.VISIBLE)
                binding.dividerBottom.setVisibility(View.GONE)
            } else if (response.seriesPaywallData
                    ?.imageUrl != null
            ) {
                ImageLoader.loadWithDrawable(
                    binding.ivTopImg,
                    response.seriesPaywallData?.imageUrl
                )
                binding.layoutContainer.setVisibility(View.GONE)
                binding.ivTopImg.setVisibility(View.VISIBLE)
                binding.imageIcon4.setVisibility(View.VISIBLE)
                binding.dividerBottom.setVisibility(View.GONE)
                binding.imageIcon1.setVisibility(View.GONE)
                binding.imageIcon2.setVisibility(View.VISIBLE)
            } else if (response.dailyPaywallData
                    ?.imageUrl != null
            ) {
                ImageLoader.loadWithDrawable(
                    binding.ivTopImg,
                    response.dailyPaywallData?.imageUrl
                )
                binding.layoutContainer.setVisibility(View.GONE)
                binding.ivTopImg.setVisibility(View.VISIBLE)
                binding.imageIcon4.setVisibility(View.VISIBLE)
                binding.dividerBottom.setVisibility(View.GONE)
                binding.imageIcon1.setVisibility(View.GONE)
                binding.imageIcon2.setVisibility(View.VISIBLE)
            } else if (response.bannerVideo != null) {
                binding.layoutContainer.setVisibility(View.VISIBLE)
                val videoUri = Uri.parse(response.bannerVideo)
                if (videoUri != null) {
                    binding.videoPlayer.loadVideo(videoUri, response.bannerVideoDuration, "")
                }
                binding.imageIcon1.setVisibility(View.VISIBLE)
                binding.imageIcon2.setVisibility(View.GONE)
                binding.ivTopImg.setVisibility(View.GONE)
                binding.imageIcon4.setVisibility(View.GONE)
                binding.dividerBottom.setVisibility(View.VISIBLE)
            } else {
                binding.ivTopImg.setVisibility(View.GONE)
                binding.imageIcon4.setVisibility(View.GONE)
                binding.dividerBottom.setVisibility(View.VISIBLE)
            }

            binding.commentsText.setText(response.trialData?.subscriptionTitle)
            binding.dateText.setText(response.trialData?.cancelTitle)
            binding.durationText.setText(response.trialData?.durationTitle)

            // A server-supplied price title wins. Otherwise trialPrice is formatted into
            // R.string.price.
            if (response.trialData?.trialPriceTitle != null) {
                binding.priceText.setText(response.trialData?.trialPriceTitle)
            } else {
                binding.priceText.setText(
                    getString(
                        R.string.price,
                        response.trialData?.trialPrice.toString()
                    )
                )
            }

            binding.ratingText.setText(response.limitedOffer?.title)
            ImageLoader.loadWithDrawable(
                binding.ivLimited,
                response.limitedOffer?.icon
            )

            // The CTA texts and the listeners on sharesText and dateText are set only when buyCta
            // exists. Without buyCta, both views keep whatever listeners they had before.
            if (response.buyCta != null) {
                if (response.buyCta?.cancelTitle != null) {
                    binding.sharesText.setVisibility(View.VISIBLE)
                    binding.sharesText.setText(
                        Html.fromHtml(
                            response.buyCta?.cancelTitle?.replace("\n", "<br>"),
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    )
                } else {
                    binding.sharesText.setVisibility(View.GONE)
                }

                // The trailing number tells PremiumCtaClickListener which CTA was tapped: 0 here,
                // 1 for dateText and 2 for the trial-steps cancel link.
                binding.sharesText.setOnClickListener(PremiumCtaClickListener(response, this@PremiumFragment, 0))
                binding.dateText.setOnClickListener(PremiumCtaClickListener(response, this@PremiumFragment, 1))
                binding.viewsText.setText(response.buyCta?.title)
                binding.tagText.setText(response.buyCta?.title)

                // The same test as the price choice above. With a price title, the buy title moves
                // to descriptionText and titleText and viewsText are hidden. Without one,
                // titleText shows the formatted buyCta price.
                if (response.trialData?.trialPriceTitle != null) {
                    binding.descriptionText.setText(response.buyCta?.title)
                    binding.descriptionText.setVisibility(View.VISIBLE)
                    binding.titleText.setVisibility(View.GONE)
                    binding.viewsText.setVisibility(View.GONE)
                } else {
                    binding.titleText.setText(
                        getString(
                            R.string.price,
                            response.buyCta?.trialPrice.toString()
                        )
                    )
                }
            }

            // The skip CTA text is shown only when present, so a second response without it hides
            // the view again.
            if (response.skipCta != null) {
                binding.authorText.setVisibility(View.VISIBLE)
                binding.authorText.setText(response.skipCta)
            } else {
                binding.authorText.setVisibility(View.GONE)
            }

            if (response.benefits?.title != null) {
                binding.subtitleText.setText(response.benefits?.title)
                binding.subtitleText.setVisibility(View.VISIBLE)
            } else {
                binding.subtitleText.setVisibility(View.GONE)
            }

            // A new adapter and layout manager are set on every response that has a benefits list.
            // A response without one leaves the old list in place.
            response.benefits?.benefitsList?.let {
                val adapter =
                    BenefitsAdapter(requireContext(), it)
                binding.recyclerFirst.setLayoutManager(
                    WrapContentLinearLayoutManager(
                        this.requireContext()
                    )
                )
                binding.recyclerFirst.setAdapter(adapter)
                binding.recyclerFirst.setVisibility(View.VISIBLE)
            }

            // The details list is copied with toMutableList before it goes to the adapter, so the
            // adapter does not hold the response's own list.
            response.benefits?.benefitsDetails?.let { details ->
                binding.cardPrimary.setVisibility(View.VISIBLE)
                val adapter =
                    PremiumBenefitsHtmlAdapter(requireContext(), details.toMutableList())
                binding.recyclerSecond.setLayoutManager(
                    LinearLayoutManager(
                        this.requireContext(),
                        RecyclerView.VERTICAL,
                        false
                    )
                )
                binding.recyclerSecond.setAdapter(adapter)
            }

            // The steps card and its title are shown only when the response has steps.
            response.trialSteps?.steps?.let { steps ->
                binding.highlightPriceText.setText(response.trialSteps?.title)
                binding.cardFooter.setVisibility(View.VISIBLE)
                val adapter =
                    PremiumBenefitsAdapter(requireContext(), steps)
                binding.recyclerThird.setLayoutManager(
                    LinearLayoutManager(
                        this.requireContext(),
                        RecyclerView.VERTICAL,
                        false
                    )
                )
                binding.recyclerThird.setAdapter(adapter)
            }

            // The newlines are turned into <br> before Html.fromHtml, so line breaks survive the
            // HTML parse. The same is done for the buy CTA cancel title above.
            if (response.trialSteps?.cancelCta?.title != null) {
                binding.likesText.setVisibility(View.VISIBLE)
                binding.likesText.setText(
                    Html.fromHtml(
                        response.trialSteps?.cancelCta?.title?.replace("\n", "<br>"),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
                binding.likesText.setOnClickListener(PremiumCtaClickListener(response, this@PremiumFragment, 2))
            }

            Log.d("premiumPlanresponse", "-----1")
            // On the UPI path, the fallback payment layouts stay as they are until showPlanList or
            // onPaymentFailure shows them.
            if (response.showUpiCta) {
                Log.d("premiumPlanresponse", "-----2")
                // No tap has been made on this plan's order yet.
                attempts = 0
                // Starts the chain createOrder, onOrderCreated (attempts is 0 here), loadUpiApps,
                // then showPlanList.
                viewModel?.createOrder(selectedPlan, false)
            } else {
                // Without a UPI CTA, the regular payment layouts are shown at once.
                binding.linearLayoutSecondary.setVisibility(View.VISIBLE)
                binding.linearLayoutActions.setVisibility(View.VISIBLE)
            }

            // The FAQ is built only for a non-empty list. It is also built only while its
            // RecyclerView has no adapter, so later responses (for example after a coupon) keep
            // the first FAQ.
            response.faq?.let { faq ->
                if (faq.faqList != null && faq.faqList?.isNotEmpty() == true) {
                    if (binding.includedHeader.recyclerview?.getAdapter() == null) {
                        binding.includedHeader.root.setVisibility(View.VISIBLE)
                        binding.includedHeader.title.setText(faq.title)

                        val adapter =
                            PremiumQnaAdapter(
                                requireContext(),
                                FaqClickListener(this@PremiumFragment)
                            )
                        // Adds the whole list as one page. The count is the list size, or 0 when
                        // the list is null.
                        adapter.addPage(
                            faq.faqList as ArrayList<Any>,
                            false,
                            faq.faqList?.size ?: 0
                        )

                        binding.includedHeader.recyclerview.setLayoutManager(
                            LinearLayoutManager(
                                this.requireContext(),
                                RecyclerView.VERTICAL,
                                false
                            )
                        )
                        binding.includedHeader.recyclerview.setSourceScreen(sourceScreen)
                        binding.includedHeader.recyclerview.setAdapter(adapter)
                        binding.includedHeader.recyclerview.reload()
                    }
                }
            }
        }
    }

    override fun showErrorMessage(error: String) {
    }

    override fun showCoupons(items: ArrayList<Any>) {
    }

    /**
     * An empty list hides nothing; it only shows the regular payment layouts. A non-empty list
     * shows upiCont with the first app and logs "upi_cta_viewed".
     */
    override fun showPlanList(items: ArrayList<UPIAppDetail>) {
        if (items.isNotEmpty()) {
            // Only index 0 is used. The rest of the list is ignored.
            selectedUpiApp = items[0] as UPIAppDetail
            binding.labelText.setText(selectedUpiApp?.name)

            // A package name containing either substring gets a bundled icon. Any other package
            // keeps the current image. An exception here is reported to Crashlytics, and the CTA
            // is still shown.
            try {
                if (selectedUpiApp?.packageName?.contains("phonepe") == true) {
                    binding.imageIcon6.setImageResource(R.drawable.ic_phonepe)
                } else if (selectedUpiApp?.packageName?.contains("google") == true) {
                    binding.imageIcon6.setImageResource(R.drawable.ic_gpay)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // Apart from onPaymentFailure, this is the only place upiCont is made visible.
            // onOrderCreated checks this before it opens the UPI payment screen.
            binding.upiCont.setVisibility(View.VISIBLE)
            binding.linearLayoutActions.setVisibility(View.VISIBLE)

            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "upi_cta_viewed")
                .putParam("screen", this.screen)
                .putParam("source_screen", this.sourceScreen)
                .putParam("source_section", this.sourceSection)
                .putParam("series_id", this.series?.id)
                .putParam("is_curated_series", this.series?.isCuratedSeries)
                .log()
        } else {
            // Logged when no UPI app came back. The screen then falls back to the regular payment
            // layouts.
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "upi_cta_view_empty")
                .putParam("screen", this.screen)
                .putParam("source_screen", this.sourceScreen)
                .putParam("source_section", this.sourceSection)
                .putParam("series_id", this.series?.id)
                .putParam("is_curated_series", this.series?.isCuratedSeries)
                .log()

            binding.linearLayoutSecondary.setVisibility(View.VISIBLE)
            binding.linearLayoutActions.setVisibility(View.VISIBLE)
        }
    }

    override fun showError(error: String) {
    }

    /**
     * Overwrites sourceScreen with the caller's value, which may be null. onPlanChanged changes no
     * UI.
     */
    override fun onPlanChanged(from: String?) {
        this.sourceScreen = from
    }

    override fun onDismiss(from: String?) {
        this.sourceSection = from
    }

    /**
     * Reloads the paywall for a series. The series is replaced only when one is given, but the
     * source fields are always overwritten.
     */
    override fun onSeriesPurchase(series: Series?, from: String?, type: String?) {
        if (series != null) {
            this.series = series
        }
        this.sourceScreen = from
        this.sourceSection = type

        binding.emptyStates?.showLoading()
        // The same request as in onResume, but without seriesId. Its result comes back through
        // showTrialPlan.
        viewModel?.getTrialPremiumPlan(
            paywallSource,
            true,
            null,
            null,
            sourceScreen = from,
            sourceSection = type,
            sourceSectionIndex = sourceSectionIndex
        )
    }

    override fun onError(couponCode: String?) {
        this.promoCode = couponCode
    }

    /**
     * Stores the coupon and the sources, then reloads the trial plan for planId. The second
     * argument is false only when a coupon code is present.
     */
    override fun onPurchaseTracked(planId: Int?, from: String, type: String, couponCode: String?) {
        this.promoCode = couponCode
        this.sourceScreen = from
        this.sourceSection = type

        binding.emptyStates?.showLoading()

        // Copied into a local val so the null check smart-casts the value.
        val code = promoCode
        if (code != null) {
            viewModel?.getTrialPremiumPlan(
                paywallSource,
                false,
                code,
                planId,
                sourceScreen = sourceScreen,
                sourceSection = sourceSection,
                sourceSectionIndex = sourceSectionIndex
            )
        } else {
            viewModel?.getTrialPremiumPlan(
                paywallSource,
                true,
                code,
                planId,
                sourceScreen = sourceScreen,
                sourceSection = sourceSection,
                sourceSectionIndex = sourceSectionIndex
            )
        }
    }

    override fun onPaymentMethodSelected(paymentMethod: String) {
        super<PaywallView>.onPaymentMethodSelected(paymentMethod)
    }

    override fun onSubscriptionDetails(details: SubscriptionDetailApiResponse) {
        super<PaywallView>.onSubscriptionDetails(details)
    }

    override fun onPlansLoaded(plans: PremiumPlansResponse) {
        super<PaywallView>.onPlansLoaded(plans)
    }

    /**
     * Runs once an order exists. It stores the order, sets up payment basics and logs success.
     * Then it either opens the UPI payment activity or loads UPI apps for this order.
     */
    override fun onOrderCreated(order: CreateOrderResponse) {
        // Checked before the activity so that a callback arriving after detach does not touch the
        // binding.
        if (!this.isAdded) return
        activity?.let { activity ->
            if (activity.isFinishing) return

            binding.emptyStates.hide()
            orderResponse = order
            // The plan's autopay flag is copied onto the order, so the payment screen gets it with
            // the order.
            orderResponse?.disableAutopay = selectedPlan?.disableAutopay

            // Remote-config values are the defaults. The user's own email and phone replace them
            // below.
            var email = RemoteConfigManager.getString("premium_email")
            var phone = RemoteConfigManager.getString("premium_support_phone")
            // Email is replaced only when it is not blank. Phone is replaced when it has any
            // characters, so a phone of only spaces still replaces the default.
            if (user?.email?.isNotBlank() == true) {
                email = user?.email.toString()
            }
            if ((user?.phone?.length ?: 0) > 0) {
                phone = user?.phone.toString()
            }

            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "upi_cta_create_order_success")
                .putParam("screen", this.screen)
                .putParam("source_screen", this.sourceScreen)
                .putParam("source_section", this.sourceSection)
                .putParam("series_id", this.series?.id)
                .putParam("is_curated_series", this.series?.isCuratedSeries)
                .log()

            // Whole amount with "00" appended
            val amount = ((orderResponse?.dealPrice?.toInt() ?: 0).toString() + "00").toInt()
            // For example, a dealPrice of 149 gives "149" + "00" = "14900", so the amount is
            // 14900. A null order or price gives "000", which is 0. A joined string above
            // Int.MAX_VALUE makes toInt throw NumberFormatException.
            PaymentRequestBuilder.setBasics(amount, email ?: "", phone)

            // upiCont is made visible only in showPlanList, after at least one UPI app was found.
            // On the first order for a plan, the UPI apps for that order are loaded instead of
            // starting payment. Only an order made by a tap on the shown app (attempts is set by
            // that tap) goes straight to the UPI payment screen.
            if (binding.upiCont.getVisibility() == View.VISIBLE && attempts > 0) {
                // The selected app itself is unchanged. Only the copy sent to the activity has its
                // icon cleared.
                val iconRemoved = selectedUpiApp?.copy(icon = null)
                PaymentActivityForUPIIntent.IntentLauncher.launch(
                    requireActivity(),
                    selectedPlan,
                    this.series,
                    "upi_pay_cta",
                    this.sourceScreen,
                    this.sourceSection,
                    this.show,
                    orderResponse,
                    iconRemoved
                )
            } else {
                // The first order for a plan, or any order while upiCont is hidden, fetches UPI
                // apps. The result comes back through showPlanList.
                viewModel?.loadUpiApps(requireContext(), orderResponse)
            }
        }
    }

    override fun onOrderVerified(order: Order) {
        super<PaywallView>.onOrderVerified(order)
    }

    override fun onSubscriptionFailure(code: Int, message: String) {
        super<PaywallView>.onSubscriptionFailure(code, message)
    }

    override fun onPlansRefreshed(plans: PremiumPlansResponse) {
        super<PaywallView>.onPlansRefreshed(plans)
    }

    override fun onUserUpdated(user: InitiatePaymentResponse) {
        super<PaywallView>.onUserUpdated(user)
    }

    /**
     * Treated as a failed order on the UPI path. It clears loading, logs the code and message, and
     * shows the regular payment layouts. upiCont stays hidden.
     */
    override fun onPaymentFailure(code: Int, message: String) {
        binding.emptyStates.hide()

        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status", "upi_cta_create_order_failed")
            .putParam("screen", this.screen)
            .putParam("source_screen", this.sourceScreen)
            .putParam("source_section", this.sourceSection)
            .putParam("series_id", this.series?.id)
            .putParam("error_message", message)
            .putParam("status_code", code)
            .putParam("is_curated_series", this.series?.isCuratedSeries)
            .log()

        binding.linearLayoutSecondary.setVisibility(View.VISIBLE)
        binding.linearLayoutActions.setVisibility(View.VISIBLE)
    }

    override fun onPlansFailure(code: Int, message: String) {
        super<PaywallView>.onPlansFailure(code, message)
    }

    override fun onRestoreFailure(code: Int, message: String) {
        super<PaywallView>.onRestoreFailure(code, message)
    }

    override fun onVerifyFailure(code: Int, message: String) {
        super<PaywallView>.onVerifyFailure(code, message)
    }

    override fun onRequestFailure(code: Int, message: String) {
        super<PaywallView>.onRequestFailure(code, message)
    }

    /**
     * The default handler runs first. Only an attached fragment with a live activity then shows
     * the error state and the message toast.
     */
    override fun onOrderFailure(code: Int, message: String) {
        super<PaywallView>.onOrderFailure(code, message)

        activity?.let { activity ->
            if (!activity.isFinishing && this.isAdded) {
                binding.emptyStates.showError()
                showToast(0, message)
            }
        }
    }

    override fun onUserFailure(code: Int, message: String) {
        super<PaywallView>.onUserFailure(code, message)
    }

    override fun onConfigLoaded(config: Config) {
        super<PaywallView>.onConfigLoaded(config)
    }

    /** The payment screen for the plan; whether it is paid is for the payment flow to say. */
    fun openPaymentScreen(
        plan: PremiumItemPlan?,
        series: Series?,
        screen: String?,
        sourceScreen: String?,
        sourceSection: String?,
        isTrial: Boolean,
        breakdown: SubscriptionBreakdown?
    ) {
        // The show passed on is this fragment's field, not a parameter. The isTrial argument is
        // not forwarded.
        PaymentActivityV3.start(
            requireContext(), premiumItemPlan = plan, series = series, screen = screen,
            source = sourceScreen, sourceSection = sourceSection, show = show,
            subscriptionBreakdown = breakdown
        )
    }

    /**
     * Builds a new tracker on every call, bound to the application instance.
     */
    fun getPurchaseTracker(): AppsFlyerTracker = AppsFlyerTracker(ElsatorApplication.getInstance())

    /**
     * Leaves this screen through the base fragment's popBackStackSafely.
     */
    fun closeScreen() = popBackStackSafely()

    override fun onResume() {
        super.onResume()

        // The player shows its play icon again each time the screen resumes. onPause pauses
        // playback.
        binding.videoPlayer?.showPlayIcon()
        // The bottom navigation is hidden only when the host is MainActivity. Other hosts are left
        // alone.
        if (getActivity() is MainActivity) {
            (getActivity() as MainActivity).setBottomNavVisible(false)
        }

        // Runs only once per fragment instance, because paywallShown is set right after the
        // request.
        if (!paywallShown) {
            // A user who is already premium only gets an "invalid_paywall" event. The trial plan
            // is still requested below.
            if (this.user?.isPremium == true) {
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "invalid_paywall")
                    .putParam("screen_class", "paywallfragment10")
                    .putParam("screen", this.screen)
                    .putParam("source_screen", this.sourceScreen)
                    .putParam("source_section", this.sourceSection)
                    .putParam("series_id", this.series?.id)
                    .putParam("is_locked", this.series?.isLocked)
                    .putParam("plan_id", selectedPlan?.id)
                    .log()
            }

            // Unlike onSeriesPurchase, this request passes the series id, so a locked-series
            // paywall loads for that series.
            viewModel?.getTrialPremiumPlan(
                paywallSource,
                true,
                null,
                null,
                seriesId = series?.id,
                sourceScreen = sourceScreen,
                sourceSection = sourceSection,
                sourceSectionIndex = sourceSectionIndex
            )
            // Set after the request is sent. A later onResume does not refetch, even if this
            // request fails.
            paywallShown = true

            AppsFlyerTracker(ElsatorApplication.getInstance()).logInitiatedCheckout(screen, sourceScreen, sourceSection)

            // The "tab" and "series" branches log the same two events. Only the order of
            // parameters differs.
            if (paywallSource == "tab") {
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "viewed")
                    .putParam("screen", screen)
                    .putParam("source_screen", sourceScreen)
                    .putParam("is_curated_series", series?.isCuratedSeries)
                    .putParam("source_section", sourceSection)
                    .putParam("series_id", series?.id)
                    .putParam("show_slug", show?.slug)
                    .log()

                AnalyticsLogger.newEvent("paywall_viewed")
                    .putParam("screen", screen)
                    .putParam("source_screen", sourceScreen)
                    .putParam("source_section", sourceSection)
                    .putParam("is_curated_series", series?.isCuratedSeries)
                    .putParam("series_id", series?.id)
                    .putParam("show_slug", show?.slug)
                    .log()
            } else if (paywallSource == "series") {
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "viewed")
                    .putParam("screen", screen)
                    .putParam("source_screen", sourceScreen)
                    .putParam("source_section", sourceSection)
                    .putParam("is_curated_series", series?.isCuratedSeries)
                    .putParam("series_id", series?.id)
                    .putParam("show_slug", show?.slug)
                    .log()

                AnalyticsLogger.newEvent("paywall_viewed")
                    .putParam("screen", screen)
                    .putParam("source_screen", sourceScreen)
                    .putParam("source_section", sourceSection)
                    .putParam("is_curated_series", series?.isCuratedSeries)
                    .putParam("series_id", series?.id)
                    .putParam("show_slug", show?.slug)
                    .log()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer?.pausePlayback()
    }

    /**
     * Logs time on screen for every screen except "premium_tab", including a null screen. The
     * player is then reset.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (screen != "premium_tab") {
            // startTime is set in onViewCreated. For example, 95,400 ms is truncated to 95 seconds
            // below.
            val timeSpent = System.currentTimeMillis() - startTime
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "time_spent")
                .putParam("screen", screen)
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("is_curated_series", series?.isCuratedSeries)
                .putParam("total_duration", TimeUnit.MILLISECONDS.toSeconds(timeSpent))
                .putParam("series_id", series?.id)
                .putParam("show_slug", show?.slug)
                .log()
        }

        // Any exception from resetting the player is ignored, so that destroy still finishes.
        try {
            binding.videoPlayer.reset()
        } catch (_: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The time spent on screen reported in onDestroy is measured from here.
        startTime = System.currentTimeMillis()
        AppPrefs.getUser()

        // The factory gets this fragment, and the view model is scoped to it. This has to happen
        // before onResume, which uses viewModel to request the plan.
        viewModel = ViewModelProvider(
            this,
            ContainerViewModelFactory(this)
        )[PaywallViewModel::class.java]

        // Each value is read only when its key is present, so the field defaults (such as
        // sourceScreen "premium_tab") stay in place otherwise. newInstance writes these keys only
        // for non-null values.
        val bundle = arguments
        if (bundle != null && bundle.containsKey("source_screen")) {
            sourceScreen = bundle.getString("source_screen")
        }
        if (bundle != null && bundle.containsKey("source_section")) {
            sourceSection = bundle.getString("source_section")
        }
        if (bundle != null && bundle.containsKey("source_section_index")) {
            sourceSectionIndex = bundle.getInt("source_section_index")
        }

        binding.imageIcon4.setImageResource(R.drawable.ic_lock)

        // Maps the screen argument to paywallSource. onResume uses paywallSource for the request
        // and the events.
        if (bundle != null && bundle.containsKey("screen")) {
            screen = bundle.getString("screen")
            if (screen != null && screen == "premium_tab") {
                paywallSource = "tab"
            } else if (screen == "locked_series") {
                paywallSource = "series"
            }
        }

        if (bundle != null && bundle.containsKey("series")) {
            series = bundle.getParcelable("series")
        }

        if (bundle != null && bundle.containsKey("show")) {
            show = bundle.getParcelable("show")
        }

        // The loading state stays until a response hides it: showTrialPlan, onOrderCreated or
        // onPaymentFailure, or showError from onOrderFailure.
        binding.emptyStates?.showLoading()

        // The trailing number tells PaymentClickListener which of five views was tapped, from 0 to
        // 4.
        binding.cardVideo.setOnClickListener(PaymentClickListener(this, 0))
        binding.layoutActions?.setOnClickListener(PaymentClickListener(this, 1))
        binding.cardSecondary?.setOnClickListener(PaymentClickListener(this, 2))
        binding.imageIcon1?.setOnClickListener(PaymentClickListener(this, 3))
        binding.imageIcon2?.setOnClickListener(PaymentClickListener(this, 4))

        // This is a static WebView setting, so it applies to the whole process and not just this
        // screen.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * Returns the "screen" argument, or null when none was passed.
     */
    override fun getScreenName(): String? {
        return screen
    }

    companion object {
        /**
         * Only non-null values are written to the arguments. onViewCreated tests each key, so a
         * missing key keeps the field default. sourceSectionIndex has no default and must be
         * passed, even as null.
         */
        fun newInstance(
            series: Series? = null,
            show: Show? = null,
            sourceSectionIndex: Int?,
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null
        ): PremiumFragment {
            val fragment = PremiumFragment()
            val arguments = Bundle()
            if (sourceScreen != null) {
                arguments.putString("source_screen", sourceScreen)
            }
            if (sourceSection != null) {
                arguments.putString("source_section", sourceSection)
            }
            if (sourceSectionIndex != null) {
                arguments.putInt("source_section_index", sourceSectionIndex)
            }
            if (screen != null) {
                arguments.putString("screen", screen)
            }
            if (series != null) {
                arguments.putParcelable("series", series)
            }
            if (show != null) {
                arguments.putParcelable("show", show)
            }
            // The fragment gets its inputs only through these arguments. onViewCreated reads them
            // back.
            fragment.setArguments(arguments)
            return fragment
        }
    }
}
