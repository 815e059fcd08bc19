/*
 * Shows a full-screen subscription renewal popup built from a RenewSubscriptionInfo passed in the
 * launching intent, then hands the user on to payment. onCreate does all the work in order: it
 * reads the intent extras, writes today's date to AppPrefs, fills the popup and CTA text, lays out
 * the plan's price block, logs a view event and wires the close and card clicks. The card click
 * passes the plan captured in onCreate to paymentLogic, which delegates to the inherited
 * openPlayBillingOrPaymentScreen. Every extra is optional; a missing one leaves its field null,
 * and the matching views show empty text or keep their layout defaults.
 */
package com.elsator.android.views.payout

import android.graphics.Paint
import android.os.Bundle
import android.view.View

import app.billing.PaymentBaseActivity
import app.databinding.ActivitySubsRenewalBinding
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.util.StatusBarUtils

import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.RenewSubscriptionInfo

import java.text.SimpleDateFormat
import java.util.Date

class SubsRenewalActivity : PaymentBaseActivity() {

    private lateinit var binding: ActivitySubsRenewalBinding
    var renewInfo: RenewSubscriptionInfo? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    private var screen: String? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubsRenewalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.black_0f0f0f))

        if (intent.hasExtra("renew_subscription_info")) {
            renewInfo = intent.getParcelableExtra("renew_subscription_info")
        }
        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")
        }
        if (intent.hasExtra("source_section")) {
            sourceSection = intent.getStringExtra("source_section")
        }
        if (intent.hasExtra("screen")) {
            screen = intent.getStringExtra("screen")
        }

        emptyStateView = binding.emptyStates

        // Update the shown date to today
        val todayDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // Written on every creation, before the user acts and whether or not they buy, formatted
        // in the device's default locale and time zone.
        AppPrefs.putString("subs_popup_shown_date", todayDate)

        // Extract content
        val plan = renewInfo?.plan
        val popup = renewInfo?.popup
        val popupCta = popup?.popupCta

        binding.expireText.text = popup?.expireTitle
        binding.itemTitle.text = popup?.title
        binding.limitedOfferText.text = popup?.limitedOfferTitle
        binding.autopayText.text = popup?.autopayTitle

        // CTA
        binding.ctaTitle.text = popupCta?.title
        binding.ctaOriginalPrice.text = popupCta?.originalPrice
        // OR-ing keeps the view's other paint flags and only adds the strike-through that marks
        // the pre-offer price.
        binding.ctaOriginalPrice.paintFlags = binding.ctaOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.offerText.text = popupCta?.offerTitle
        binding.ctaSubtitle.text = popupCta?.subTitle

        // Plan
        if (plan != null) {
            binding.planTitle.text = plan.title
            // A null discountPercentage counts as 0, so the struck original price and the discount
            // badge appear only for a positive percentage; e.g. 40 with no custom title shows
            // percentage_off filled with "40%".
            if ((plan.discountPercentage ?: 0) > 0) {
                binding.planOriginalPrice.text = getString(R.string.rupee_symbol, plan.originalPrice?.toString())
                binding.planOriginalPrice.paintFlags = binding.planOriginalPrice.paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG
                binding.planOriginalPrice.visibility = View.VISIBLE
                
                if (!plan.hideDiscountPercentage) {
                    if (plan.discountPercentageTitle != null) {
                        binding.discountPercentText.text = plan.discountPercentageTitle
                    } else {
                        binding.discountPercentText.text = getString(R.string.percentage_off, plan.discountPercentage?.toString() + "%")
                    }
                    binding.discountLayout.visibility = View.VISIBLE
                } else {
                    binding.discountLayout.visibility = View.GONE
                }
            } else {
                binding.planOriginalPrice.visibility = View.GONE
                binding.discountLayout.visibility = View.GONE
            }
            if (plan.durationText != null) {
                binding.durationText.text = "/${plan.durationText}"
            }
            binding.discountedPriceText.text = getString(R.string.rupee_symbol, plan.discountedPrice?.toString())

            // A purchase price overrides both the shown price and the discount set above: the
            // percentage is recomputed against originalPrice, e.g. 299 of 999 gives 29.93,
            // truncated to 29, so disc is 71 and the badge reads "71%".
            if (plan.purchasePriceData?.purchasePrice != null) {
                binding.discountedPriceText.text = getString(R.string.rupee_symbol, plan.purchasePriceData?.purchasePrice?.toString())
                // A null originalPrice throws at the !! and the exception is swallowed, leaving
                // the purchase price shown and the discount views as the earlier branch set them.
                try {
                    val disc = 100 - ((plan.purchasePriceData?.purchasePrice!! / plan.originalPrice!!.toFloat()) * 100).toInt()
                    if (disc > 0) {
                        // bumperLayout is only ever made visible here; nothing in this class hides
                        // it again.
                        binding.bumperLayout.visibility = View.VISIBLE
                        binding.discountPercentText.text = getString(R.string.percentage_off, "$disc%")
                        binding.planOriginalPrice.text = getString(R.string.rupee_symbol, plan.originalPrice?.toString())
                        binding.planOriginalPrice.paintFlags = binding.planOriginalPrice.paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG
                        binding.planOriginalPrice.visibility = View.VISIBLE
                        if (!plan.hideDiscountPercentage)
                            binding.discountLayout.visibility = View.VISIBLE
                        else
                            binding.discountLayout.visibility = View.GONE
                    } else {
                        // A purchase price at or above the original hides the badge but leaves
                        // planOriginalPrice as the earlier branch set it.
                        binding.discountLayout.visibility = View.GONE
                    }
                } catch (ignore: Exception) {
                }
            }
            if (plan.isSpecial) {
                binding.specialBadge.visibility = View.VISIBLE
            }

        }
    
        // Logged once per creation with screen fixed to resell_popup; the source fields and plan
        // id may be null when the extras were absent.
        AnalyticsLogger.event("payment_funnel").putParam("status", "resell_popup_viewed").putParam("screen", "resell_popup").putParam("source_screen", sourceScreen).putParam("source_section", sourceSection).putParam("plan_id", renewInfo?.plan?.id).log()

        // Listeners
        binding.closeIcon.setOnClickListener { finish() }
        binding.cardView?.setOnClickListener {
            // plan is the value captured in onCreate and may be null when no renewal info was
            // passed.
            paymentLogic(this, plan, sourceSection, sourceScreen, screen)
        }
    }

    /** The payment flow for the renewal's plan (Play Billing or the payment screen, as configured). */
    fun paymentLogic(
        activity: PaymentBaseActivity,
        plan: PremiumItemPlan?,
        sourceSection: String?,
        sourceScreen: String?,
        screen: String?
    ) {
        activity.openPlayBillingOrPaymentScreen(selectedPlan = plan)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
