/*
 * Holds one premium subscription plan as read from JSON by Gson, plus a small price type that plan
 * carries. The constructor properties hold the plan's text, prices, coupon state and the
 * call-to-action data for each screen, and only these are written when the plan is put in a
 * Parcel. The body properties are filled by Gson like the rest, but `@IgnoredOnParcel` leaves them
 * out of the Parcel, so a copy read back from a Bundle or Intent has them all null. Many
 * properties are `var`, so selection, coupon and price fields can be changed on the same instance
 * after it is parsed.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds `writeToParcel` and `CREATOR` from the constructor properties alone, so
 * `Coupon`, `PremiumBenefits`, `PurchasePrice`, `PremiumCta`, `UpgradePlanPopUp` and
 * `PostPreExpiryBenefits` must be types it can write. Every parameter has a default, so Kotlin
 * also generates a no-argument constructor. Gson then starts each object from these defaults: a
 * JSON object without `is_selected` yields `isSelected = false`, not an uninitialised value.
 */
@Parcelize
data class PremiumItemPlan(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("plan_type")
    val planType: String? = null,
    @SerializedName("plan_title")
    val planTitle: String? = null,
    @SerializedName("benefits_title")
    val benefitsTitle: String? = null,
    @SerializedName("banner_title")
    val bannerTitle: String? = null,
    @SerializedName("benefits_subtitle")
    val benefitsSubTitle: String? = null,
    @SerializedName("bottom_sheet_title")
    val bottomSheetTitle: String? = null,
    @SerializedName("cta")
    val cta: String? = null,
    @SerializedName("coupon_applied")
    var appliedCouponCode: String? = null,
    @SerializedName("coupon_code")
    var couponCode: String? = null,
    @SerializedName("duration_text")
    val durationText: String? = null,
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @SerializedName("expiry_text")
    val expiryText: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("coupon_timer_text")
    val couponTimerText: String? = null,
    @SerializedName("coupon_timer_timestamp")
    val couponTimerTimestamp: String? = null,
    @SerializedName("ic_bumper_discount")
    val icBumperDiscount: String? = null,
    @SerializedName("is_coupon_valid")
    var isCouponValid: Boolean? = null,
    @SerializedName("is_selected")
    var isSelected: Boolean = false,
    @SerializedName("is_special")
    var isSpecial: Boolean = false,
    @SerializedName("allow_plan_update")
    var allowPlanUpdate: Boolean = false,
    @SerializedName("is_super_saver")
    var isSuperSaver: Boolean = false,
    @SerializedName("is_active_plan")
    var isActivePlan: Boolean = false,
    @SerializedName("lock_plan")
    var lockPlan: Boolean = false,
    @SerializedName("message")
    var lockPlanMessage: String? = null,
    @SerializedName("is_popular")
    var isPopular: Boolean = false,
    @SerializedName("original_price")
    var originalPrice: Int? = null,
    @SerializedName("discounted_price")
    var discountedPrice: Int? = null,
    @SerializedName("discount_id")
    val discountId: Int? = null,
    @SerializedName("trial_price")
    val trialPrice: Int? = null,
    @SerializedName("min_mandate_price")
    val minMandatePrice: Int? = null,
    @SerializedName("trial_validity")
    val trialValidity: Int? = null,
    @SerializedName("discount_percentage")
    var discountPercentage: Int? = null,
    @SerializedName("benefits")
    val benefits: List<String>? = null,
    @SerializedName("coupons")
    var coupons: List<Coupon>? = null,
    @SerializedName("plan_benefits")
    val planBenefits: List<PremiumBenefits>? = null,
    @SerializedName("cta_icon")
    var ctaIcon: String? = null,
    @SerializedName("purchase_price_data")
    var purchasePriceData: PurchasePrice? = null,
    @SerializedName("display_title")
    val displayTitle: String? = null,
    @SerializedName("display_title_v1")
    val displayTitleV1: String? = null,
    @SerializedName("sub_description")
    val subDescription: String? = null,
    @SerializedName("autopay_title")
    val autopayTitle: String? = null,
    @SerializedName("no_autopay_title")
    val noAutopayTitle: String? = null,
    @SerializedName("discount_percentage_title")
    val discountPercentageTitle: String? = null,
    @SerializedName("upgrade_plan_popup")
    val upgradePlanPopup: UpgradePlanPopUp? = null,
    @SerializedName("hide_discount_percentage")
    var hideDiscountPercentage: Boolean = false,
    @SerializedName("category_page_cta")
    var premiumCta: PremiumCta? = null,
    @SerializedName("story_cta")
    var storyCta: PremiumCta? = null,
    @SerializedName("cta_data")
    var ctaData: PremiumCta? = null,
    @SerializedName("home_cta")
    var homeCta: PremiumCta? = null,
    @SerializedName("home_page_cta")
    var homePageCta: PremiumCta? = null,
    @SerializedName("new_tab_page_cta")
    var newTabPageCta: PremiumCta? = null,
    @SerializedName("explore_cta")
    var exploreCta: PremiumCta? = null,
    @SerializedName("locked_series_cta")
    var lockedSeriesCta: PremiumCta? = null,
    @SerializedName("payment_screen_data")
    var paymentScreenData: PostPreExpiryBenefits? = null,
    @SerializedName("show_ad_supported_plan")
    var showAdsPlan: Boolean? = null,
    @SerializedName("no_ads")
    var noAds: Boolean? = null,
    @SerializedName("disable_autopay")
    var disableAutopay: Boolean? = null,
    @SerializedName("show_price_equivalent")
    var showPriceEquivalent: Boolean = false,
    @SerializedName("price_equivalent")
    val priceEquivalent: Int? = null,
    @SerializedName("price_cycle")
    val priceCycle: String? = null,
    @SerializedName("price_subtitle")
    val priceSubtitle: String? = null,
    @SerializedName("trial_price_title")
    val trialPriceTitle: String? = null,
    @SerializedName("enable_revamp_cta")
    val enableRevampCta: Boolean = false,
) : Parcelable {
    /** A plan sold through a tier (its tierCode goes with the order). */
    @IgnoredOnParcel
    @SerializedName("has_tier")
    var hasTier: Boolean? = null
    // The code ties this to `hasTier`. Like every body property, it comes back null after the plan
    // passes through a Parcel, so it must be read from the instance Gson parsed.
    @IgnoredOnParcel
    @SerializedName("tier_code")
    var tierCode: String? = null
    // This is null when the JSON has no `purchase_price_id`, since a nullable body property gets
    // no default from the constructor. Keep it apart from `purchasePrice.id`, which is parsed from
    // a nested object instead.
    @IgnoredOnParcel
    @SerializedName("purchase_price_id")
    var purchasePriceId: Int? = null
    /** Sent with the order in place of a price id when set. */
    @IgnoredOnParcel
    @SerializedName("plan_offer")
    var planOffer: String? = null
    // `PlanPurchasePrice` does not implement Parcelable, so this property can only sit outside the
    // constructor while the class uses Parcelize. It is unrelated to the constructor's
    // `purchasePriceData`, which comes from the `purchase_price_data` key and has a different
    // type.
    @IgnoredOnParcel
    @SerializedName("purchase_price")
    var purchasePrice: PlanPurchasePrice? = null
    // This has three states: null when `is_autopay` is absent, true, or false. Code that reads it
    // must handle null separately from false. It is parsed apart from the constructor's
    // `disableAutopay` key, and nothing here keeps the two consistent.
    @IgnoredOnParcel
    @SerializedName("is_autopay")
    var isAutoPay: Boolean? = null
    // This is an integer amount that stays null, not 0, when `price` is missing. Other price
    // fields such as `originalPrice` and `discountedPrice` come from separate keys, and nothing in
    // this class derives one from another.
    @IgnoredOnParcel
    @SerializedName("price")
    var price: Int? = null
    // This is set only from the `play_store_price` key and is kept apart from `price`. Like them,
    // it is dropped when the plan is parcelled, so a plan passed between screens loses it.
    @IgnoredOnParcel
    @SerializedName("play_store_price")
    var playStorePrice: Int? = null
    /** "monthly" for a plan billed each month. */
    @IgnoredOnParcel
    @SerializedName("billing_period")
    var billingPeriod: String? = null
    /** Payment details sent with the plan; without them the payment screen fetches the plans first. */
    @IgnoredOnParcel
    @SerializedName("payment_info")
    var paymentInfo: String? = null
}

/** The price a plan is bought at: its id goes with the order, its amount is charged. */
data class PlanPurchasePrice(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("amount") val amount: Int? = null
)
