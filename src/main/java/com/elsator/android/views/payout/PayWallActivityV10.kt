/*
 * Shows a trial subscription paywall and drives its payment flow. onCreate reads the launch
 * extras, logs the view and asks the PaywallViewModel for the trial plan, and the view model
 * answers through the PaywallView callbacks implemented here. onTrialPlanLoaded fills the header,
 * price texts, benefit and step lists and FAQ, then either requests an order for the UPI button or
 * reveals the fallback action rows. onOrderCreated builds the payment request and hands the order
 * either to the UPI intent screen or to the view model's payment handler, and the failure
 * callbacks fall back to the action rows. The source strings read in onCreate feed every analytics
 * event, pick the paywall type and shape back handling, while the video player is paused, reset
 * and timed across the lifecycle callbacks.
 */
package com.elsator.android.views.payout

import app.billing.PaymentBaseActivity
import app.billing.ViewModelFactory
import app.databinding.VideoDetailBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.listeners.BenefitsAdapter
import app.listeners.PremiumBenefitsAdapter
import app.listeners.PremiumBenefitsHtmlAdapter
import app.model.EventType2
import app.paywall.PaywallActionListener
import app.paywall.PaywallFaqListener
import app.paywall.PaywallVideoListener
import app.paywall.TrialPlanClickListener
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.tracking.PaymentRequestBuilder
import app.tracking.RemoteConfigManager
import app.util.StatusBarUtils
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elsator.android.R
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SubscriptionBreakdown
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.onboarding.defaulttrack.DefaultTrackOnboardingActivity
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payments.PaymentActivityForUPIIntent
import java.util.concurrent.TimeUnit
import app.prebook.PaywallView
import app.prebook.PaywallViewModel

/**
 * Trial paywall screen: shows the trial plan, its benefits, steps and FAQ, and the UPI pay option.
 */
class PayWallActivityV10 : PaymentBaseActivity(), PaywallView {
    /**
     * First app from showPlanList; its name and icon fill the UPI button, and an icon-less copy of
     * it goes to the UPI payment screen.
     */
    var upiAppDetail: UPIAppDetail? = null
    /**
     * Created in onCreate with this activity as its view, so its callbacks land in the overrides
     * below.
     */
    var paymentViewModel: PaywallViewModel? = null
    var premiumPlan: PremiumItemPlan? = null
    var series: Series? = null
    /**
     * Wall-clock milliseconds at onCreate; onDestroy subtracts it to log the seconds spent on
     * screen.
     */
    private var startTime: Long = 0
    /**
     * Read from prefs only when the paywall was opened from signup; otherwise it stays null in the
     * analytics events.
     */
    var facebookDeepLink: String? = null
    var campaignUri: String? = null
    /**
     * Inflated in onCreate; every callback and lifecycle method touches it, so none of them can
     * run before onCreate.
     */
    lateinit var binding: VideoDetailBinding
    /**
     * Assigned in onCreate only when the intent carries "paywall_data"; handleBack reads it.
     */
    private lateinit var paywallData: PaywallData
    /**
     * The latest created order, kept so onOrderCreated can pass it to whichever payment path it
     * picks.
     */
    var orderResponse: CreateOrderResponse? = null
    var subscriptionBreakdown: SubscriptionBreakdown? = null

    var upiAttemptCount = 0

    /**
     * Launch context copied from intent extras in onCreate; each stays empty when its extra is
     * absent and is sent with the analytics events.
     */
    var sourceScreen: String = ""
    var sourceSection: String = ""
    var screen: String = ""
    /**
     * Derived from sourceScreen and screen in onCreate and passed as the paywall type of the trial
     * plan request.
     */
    var screenName: String = ""

    /**
     * Only the first app of a non-empty list is used; an empty list shows the secondary rows
     * instead of the UPI button.
     */
    override fun showPlanList(items: ArrayList<UPIAppDetail>) {
        if (items.isNotEmpty()) {
            upiAppDetail = items[0]
            binding.labelText.text = upiAppDetail?.name
            try {
                // The package name is compared case-insensitively with two literals; any other app
                // keeps the layout's default icon.
                if (upiAppDetail?.packageName?.equals("phonepe", true) == true) {
                    binding.imageIcon6.setImageResource(R.drawable.ic_fluent_pay_24_filled)
                } else if (upiAppDetail?.packageName?.equals("google", true) == true) {
                    binding.imageIcon6.setImageResource(R.drawable.ic_google_pay)
                }
            } catch (e: Exception) {
                // An icon failure is recorded to Crashlytics and the button is still shown.
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // Making upiCont visible is what later makes onOrderCreated choose the UPI intent
            // path.
            binding.upiCont.visibility = View.VISIBLE
            binding.linearLayoutActions.visibility = View.VISIBLE

            AnalyticsLogger.newEvent("payment_funnel").apply {
                putParam("status", "upi_cta_viewed")
                putParam("screen", screen)
                putParam("source_screen", sourceScreen)
                putParam("source_section", sourceSection)
                putParam("series_id", series?.id)
                putParam("is_curated_series", series?.isCurated)
            }.send()
        } else {
            AnalyticsLogger.newEvent("payment_funnel").apply {
                putParam("status", "upi_cta_view_empty")
                putParam("screen", screen)
                putParam("source_screen", sourceScreen)
                putParam("source_section", sourceSection)
                putParam("series_id", series?.id)
                putParam("is_curated_series", series?.isCurated)
            }.send()

            // Without any UPI app the secondary row is revealed, so the screen still offers a way
            // forward.
            binding.linearLayoutSecondary.visibility = View.VISIBLE
            binding.linearLayoutActions.visibility = View.VISIBLE
        }
    }

    override fun onOrderFailure(errorCode: Int, message: String) {
        // Skipped while the activity is finishing; otherwise shows the error state and toasts the
        // server message.
        if (!isFinishing) {
            binding.emptyStates.showError()
            showToast(0, message)
        }
    }

    /**
     * Leaves the paywall depending on where it was opened from.
     */
    fun handleBack() {
        // The onboarding flag wins over the source checks and returns early; the paywall itself is
        // not finished on this path.
        if (this.paywallData.showDefaultTrackOnboarding) {
            this.binding.videoPlayer.pausePlayback()
            startActivity(
                Intent(
                    this,
                    DefaultTrackOnboardingActivity::class.java
                )
            )
            return
        }

        // From signup the main screen opens; from the upgrade section the CTA date is saved, the
        // hide event posted and the screen finished; any other source does nothing here.
        if (sourceScreen.equals("signup", true)) {
            this.binding.videoPlayer.pausePlayback()
            MainActivity.launch(this)
        } else if (sourceSection.equals("upgrade", true)) {
            AppPrefs.saveUpgradePlanCtaShownDate()
            EventBus.post(EventWithArgs(EventType2.HIDE_UPGRADE_PLAN_CTA))
            finish()
        }
    }

    override fun onOrderCreated(response: CreateOrderResponse) {
        binding.emptyStates.hide()
        this.orderResponse = response

        // Copies the plan's autopay flag onto the order before it is handed to either payment
        // path.
        response.disableAutopay = premiumPlan?.disableAutopay

        // Remote config supplies default contact values, replaced below by the user's own email or
        // phone when those are present.
        var premiumEmail = RemoteConfigManager.getString("premium_email")
        var premiumPhone = RemoteConfigManager.getString("premium_support_phone")

        if (currentUser?.email != null && !currentUser?.email.isNullOrBlank()) {
            premiumEmail = currentUser?.email.toString()
        }

        if (currentUser?.phone != null && currentUser?.phone!!.isNotEmpty()) {
            premiumPhone = currentUser?.phone.toString()
        }

        AnalyticsLogger.newEvent("payment_funnel").apply {
            putParam("status", "upi_cta_create_order_success")
            putParam("screen", screen)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("series_id", series?.id)
            putParam("is_curated_series", series?.isCurated)
        }.send()

        // Amount in smallest currency units, made by appending "00": dealPrice 149.0 gives 149 and
        // then 14900; 149.5 also gives 14900 because toInt drops the fraction; a null price gives
        // "000", which parses to 0.
        PaymentRequestBuilder.setBasics(
            Integer.parseInt("${orderResponse?.dealPrice?.toInt() ?: 0}00"),
            premiumEmail ?: "",
            premiumPhone
        )

        // The visibility set by showPlanList decides the path: the UPI button launches the UPI
        // intent screen, anything else goes to the view model's handler.
        if (binding.upiCont.visibility == View.VISIBLE) {
            val detail = upiAppDetail?.copy(icon = null)

            PaymentActivityForUPIIntent.IntentLauncher.launch(
                this,
                premiumPlan,
                series,
                "upi_pay_cta",
                sourceScreen,
                sourceSection,
                null,
                orderResponse,
                detail
            )
        } else {
            // Nothing is launched when the view model or its payment handler is null.
            paymentViewModel?.let { it.paymentHandler?.launch(this, orderResponse) }
        }
    }

    /**
     * Logs the failure under the create-order status with the message and code, then shows the
     * fallback rows so the user can pick another way to pay.
     */
    override fun onPaymentFailure(status: Int, message: String) {
        binding.emptyStates.hide()
        AnalyticsLogger.newEvent("payment_funnel").apply {
            putParam("status", "upi_cta_create_order_failed")
            putParam("screen", screen)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("series_id", series?.id)
            putParam("error_message", message)
            putParam("status_code", status)
            putParam("is_curated_series", series?.isCurated)
        }.send()

        binding.linearLayoutSecondary.visibility = View.VISIBLE
        binding.linearLayoutActions.visibility = View.VISIBLE
    }

    /**
     * Ignored once the activity is finishing; otherwise hides the loading state and binds every
     * section of the response.
     */
    override fun onTrialPlanLoaded(response: TrialPremiumPlanResponse) {
        if (!isFinishing) {
            binding.emptyStates.hide()
            binding.cardPrimary.visibility = View.VISIBLE
            premiumPlan = response.plan
            subscriptionBreakdown = response.subscriptionBreakdown

            // The header uses the first image found in the tab banner, daily or series data; each
            // image branch shows ivTopImg and icons 4 and 3 and hides icons 1 and 2.
            if (response.tabBannerData?.imageUrl != null) {
                ImageLoader.loadWithDrawable(binding.ivTopImg, response.tabBannerData!!.imageUrl!!)
                binding.layoutContainer.visibility = View.GONE
                binding.ivTopImg.visibility = View.VISIBLE
                binding.imageIcon4.visibility = View.VISIBLE
                binding.imageIcon2.visibility = View.GONE
                binding.imageIcon1.visibility = View.GONE
                binding.imageIcon3.visibility = View.VISIBLE
            } else if (response.dailyPaywallData?.imageUrl != null) {
                ImageLoader.loadWithDrawable(binding.ivTopImg, response.dailyPaywallData!!.imageUrl!!)
                binding.layoutContainer.visibility = View.GONE
                binding.ivTopImg.visibility = View.VISIBLE
                binding.imageIcon4.visibility = View.VISIBLE
                binding.imageIcon2.visibility = View.GONE
                binding.imageIcon1.visibility = View.GONE
                binding.imageIcon3.visibility = View.VISIBLE
            } else if (response.seriesPaywallData?.imageUrl != null) {
                ImageLoader.loadWithDrawable(binding.ivTopImg, response.seriesPaywallData?.imageUrl)
                binding.layoutContainer.visibility = View.GONE
                binding.ivTopImg.visibility = View.VISIBLE
                binding.imageIcon4.visibility = View.VISIBLE
                binding.imageIcon2.visibility = View.GONE
                binding.imageIcon1.visibility = View.GONE
                binding.imageIcon3.visibility = View.VISIBLE
            } else {

                // With no image, the video container and icon 1 appear only when a banner video is
                // present; the top image and icons 4 and 2 are hidden either way.
                if (response.bannerVideo != null) {
                    binding.layoutContainer.visibility = View.VISIBLE
                    val uri: Uri? = Uri.parse(response.bannerVideo)
                    if (uri != null) binding.videoPlayer.loadVideo(
                        uri,
                        response.bannerVideoDuration,
                        ""
                    )

                    binding.imageIcon1.visibility = View.VISIBLE
                    binding.imageIcon3.visibility = View.GONE
                }

                binding.ivTopImg.visibility = View.GONE
                binding.imageIcon4.visibility = View.GONE
                binding.imageIcon2.visibility = View.GONE
            }

            binding.commentsText.text = response.trialData?.subscriptionTitle
            binding.dateText.text = response.trialData?.cancelTitle
            binding.durationText.text = response
                .trialData?.durationTitle
            // A server-supplied price title wins; otherwise the trial_plan_rule1 string is
            // formatted with the price, and a null price formats as the text "null".
            if (response.trialData?.trialPriceTitle != null) {
                binding.priceText.text = response.trialData?.trialPriceTitle
            } else {
                binding.priceText.text =
                    getString(R.string.trial_plan_rule1, response.trialData?.trialPrice.toString())
            }

            binding.titleText.text = response.limitedOffer?.title

            ImageLoader.loadWithDrawable(binding.ivLimited, response.limitedOffer?.icon)

            // Newlines become <br> because Html.fromHtml collapses raw line breaks into spaces.
            if (response.buyCta != null) {
                if (response.buyCta?.cancelTitle != null) {
                    binding.cancelCtaText.visibility = View.VISIBLE
                    binding.cancelCtaText.text = Html.fromHtml(
                        response.buyCta?.cancelTitle?.replace("\n", "<br>"),
                        Html.FROM_HTML_MODE_COMPACT
                    )

                    binding.tagText.text = response.buyCta?.title
                } else {
                    binding.cancelCtaText.visibility = View.GONE
                }
                binding.descriptionText.text = response.buyCta?.title

                // The same price-title test chooses between showing trialPriceText or filling
                // durationTitleText for the buy CTA.
                if (response.trialData?.trialPriceTitle != null) {
                    binding.trialPriceText.text = response.buyCta?.title
                    binding.trialPriceText.visibility = View.VISIBLE
                    binding.durationTitleText.visibility = View.GONE
                    binding.descriptionText.visibility = View.GONE
                } else {
                    binding.durationTitleText.text = getString(
                        R.string.trial_plan_rule1,
                        response.buyCta?.trialPrice.toString()
                    )
                }

                // Each clickable text gets a TrialPlanClickListener with its own index: 0 here, 1
                // for the date text, 2 for the steps cancel text.
                binding.cancelCtaText.setOnClickListener(
                    TrialPlanClickListener(
                        response,
                        this,
                        0
                    )
                )
                binding.dateText.setOnClickListener(
                    TrialPlanClickListener(
                        response,
                        this,
                        1
                    )
                )
            }

            // The skip CTA text is shown only when the response sends one.
            if (response.skipCta != null) {
                binding.ratingText.visibility = View.VISIBLE
                binding.ratingText.text = response.skipCta
            } else {
                binding.ratingText.visibility = View.GONE
            }

            if (response.benefits?.title != null) {
                binding.subtitleText.text = response.benefits?.title
                binding.subtitleText.visibility = View.VISIBLE
            } else {
                binding.subtitleText.visibility = View.GONE
            }

            // Benefit titles use the wrap-content manager; the HTML details get a separate card
            // and a plain vertical list.
            if (response.benefits?.benefitsList != null) {
                val benefitAdapter =
                    BenefitsAdapter(this, response.benefits!!.benefitsList!!)
                binding.recyclerFirst.layoutManager =
                    WrapContentLinearLayoutManager(this)
                binding.recyclerFirst.adapter = benefitAdapter
                binding.recyclerFirst.visibility = View.VISIBLE
            }
            if (response.benefits?.benefitsDetails != null) {
                binding.cardBenefits.visibility = View.VISIBLE
                val benefitAdapter =
                    PremiumBenefitsHtmlAdapter(this, response.benefits!!.benefitsDetails!!.toMutableList())
                binding.recyclerSecond.layoutManager =
                    LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                binding.recyclerSecond.adapter = benefitAdapter
            }

            // Trial steps fill the footer card only when a steps list exists.
            if (response.trialSteps?.steps != null) {
                binding.stepsTitleText.text = response.trialSteps?.title
                binding.cardFooter.visibility = View.VISIBLE
                val benefitAdapter =
                    PremiumBenefitsAdapter(this, response.trialSteps!!.steps!!)
                binding.recyclerThird.layoutManager =
                    LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                binding.recyclerThird.adapter = benefitAdapter
            }
            if (response.trialSteps?.cancelCta?.title != null) {
                binding.likesText.visibility = View.VISIBLE
                binding.likesText.text = Html.fromHtml(
                    response.trialSteps?.cancelCta?.title?.replace("\n", "<br>"),
                    Html.FROM_HTML_MODE_COMPACT
                )

                binding.likesText.setOnClickListener(
                    TrialPlanClickListener(response, this, 2)
                )
            }

            // With the UPI CTA the order is requested at once and its outcome returns through the
            // order callbacks; otherwise the fallback rows appear immediately.
            if (response.showUpiCta) {
                paymentViewModel?.createOrder(premiumPlan, false)
            } else {
                binding.linearLayoutSecondary.visibility = View.VISIBLE
                binding.linearLayoutActions.visibility = View.VISIBLE
            }

            // The FAQ is built only for a non-empty list and only while the list has no adapter,
            // so a second plan load does not rebuild it.
            response.faq?.let { faqData ->
                if (faqData.faqList.isNullOrEmpty()) {
                    return@let
                }
                if (binding.includedHeader.recyclerview.adapter == null) {
                    binding.includedHeader.root.visibility = View.VISIBLE
                    binding.includedHeader.title.text = faqData.title
                    val factory = PremiumQnaAdapter(this, PaywallFaqListener(this))
                    factory.addPage(faqData.faqList as ArrayList<Any>, false, faqData.faqList?.size ?: 0)
                    binding.includedHeader.recyclerview.layoutManager =
                        LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    binding.includedHeader.recyclerview.sourceScreen = sourceScreen
                    binding.includedHeader.recyclerview.adapter = factory
                    binding.includedHeader.recyclerview.reload()
                }
            }
        }
    }

    /**
     * From signup the system back press is ignored entirely.
     */
    override fun onBackPressed() {
        if (!sourceScreen.equals("signup", true)) {
            super.onBackPressed()
        }
    }

    /**
     * The binding must be inflated before anything else touches views, and the loading state is
     * shown before the trial plan request whose callback hides it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = VideoDetailBinding.inflate(layoutInflater, null)
        setContentView(binding.root)
        StatusBarUtils.setColor(
            this, resources
                .getColor(R.color.black)
        )

        // Each extra is read only when present; a present extra holding null would throw at the
        // non-null assertion.
        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")!!
        }

        if (intent.hasExtra("screen")) {
            screen = intent.getStringExtra("screen")!!
        }


        if (intent.hasExtra("source_section")) {
            sourceSection = intent.getStringExtra("source_section")!!
        }

        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra<Series>("series")!!
        }

        if (intent.hasExtra("paywall_data")) {
            // A present extra that yields no parcel falls back to PaywallData(false).
            this.paywallData = intent.getParcelableExtra<PaywallData>("paywall_data") ?: PaywallData(false)
        }

        // "for_you" as source screen or "top_nav" as screen both give "series"; any other pair
        // uses sourceScreen, so "signup" stays "signup".
        screenName = if (sourceScreen.equals("series", true) || sourceScreen.equals("for_you", true)) {
            "series"
        } else if (screen.equals("category", true) || screen.equals("top_nav", true) || screen.equals("show", true)) {
            "series"
        } else {
            sourceScreen
        }

        paymentViewModel = ViewModelProvider(this, PaywallViewModel.Factory(this)).get(PaywallViewModel::class.java)
        if (sourceScreen.equals("signup", true)) {
            facebookDeepLink = AppPrefs.fbAppLink
        }

        campaignUri = AppPrefs.campaignUri

        // Every opening of this screen saves the daily paywall shown date.
        AppPrefs.saveDailyPaywallShownDate()
        binding.imageIcon4.setImageResource(R.drawable.ic_baseline_keyboard_arrow_left_24)

        apiClient.logInitiatedCheckout(screen, sourceScreen, sourceSection)

        // A blocked user gets an invalid_paywall event, but the screen still loads as usual.
        if (currentUser != null && currentUser!!.isBlocked) {
            AnalyticsLogger.newEvent("payment_funnel").apply {
                putParam("status", "invalid_paywall")
                putParam("screen_class", "paywallactivity10")
                putParam("screen", screen)
                putParam("source_screen", sourceScreen)
                putParam("source_section", sourceSection)
                putParam("series_id", series?.id)
                putParam("is_locked", series?.isLocked)
                putParam("plan_id", premiumPlan?.id)
            }.send()
        }

        AnalyticsLogger.newEvent("payment_funnel").apply {
            putParam("screen", screen)
            putParam("status", "viewed")
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("coupon_code", premiumPlan?.appliedCouponCode)
            putParam("series_id", series?.id)
            putParam("facebook_deep_link", facebookDeepLink)
            putParam("campaign_uri", campaignUri)
        }.send()

        AnalyticsLogger.newEvent("paywall_viewed").apply {
            putParam("screen", screen)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("coupon_code", premiumPlan?.appliedCouponCode)
            putParam("series_id", series?.id)
            putParam("facebook_deep_link", facebookDeepLink)
            putParam("campaign_uri", campaignUri)
        }.send()

        // Each clickable view gets a PaywallActionListener with its own index from 0 to 5.
        binding.imageIcon1.setOnClickListener ( PaywallActionListener( this, 0 ) )
        emptyStateView = binding.emptyStates
        binding.imageIcon3.setOnClickListener ( PaywallActionListener( this, 1 ) )
        binding.ratingText.setOnClickListener ( PaywallActionListener( this, 2 ) )

        binding.emptyStates.showLoading()

        binding.cardVideo.setOnClickListener( PaywallActionListener( this, 3 ) )

        binding.layoutActions?.setOnClickListener( PaywallActionListener( this, 4 ) )
        binding.cardAction.setOnClickListener( PaywallActionListener( this, 5 ) )

        // This static call turns off WebView debugging for every WebView in the app process, not
        // just this screen.
        WebView.setWebContentsDebuggingEnabled(false)

        // isRefresh is true on every open, and the result arrives in onTrialPlanLoaded.
        paymentViewModel?.getTrialPremiumPlan(
            paywallType = this.screenName,
            isRefresh = true,
            sourceId = null,
            planId = null,
            seriesId = series?.id,
            sourceScreen = sourceScreen,
            sourceSection = sourceSection
        )

        binding.videoPlayer.playPauseClickListener = PaywallVideoListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Elapsed milliseconds are truncated to whole seconds: 95400 ms logs as 95.
        val time = System.currentTimeMillis() - startTime
        AnalyticsLogger.newEvent("payment_funnel").apply {
            putParam("status", "time_spent")
            putParam("total_duration",
                TimeUnit.MILLISECONDS.toSeconds(time)
            )
            putParam("screen", screen)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("coupon_code", premiumPlan?.appliedCouponCode)
            putParam("plan_id", premiumPlan?.id)
            putParam("series_id", series?.id)
            putParam("facebook_deep_link", facebookDeepLink)
            putParam("campaign_uri", campaignUri)
        }.send()
        // Any error while resetting the player is swallowed so destruction finishes.
        try {
            binding.videoPlayer?.reset()
        } catch (e: Exception) {}
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen leaves the foreground.
        binding.videoPlayer?.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        // On return only the play icon is shown; playback does not restart by itself.
        binding.videoPlayer?.showPlayIcon()
    }
}
