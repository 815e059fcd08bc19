/*
 * Converts PremiumItemPlan values to and from JSON objects with Moshi, using snake_case names that
 * in a few places differ from the Kotlin property names. toJson writes every property in one fixed
 * order and hands lists and nested objects to delegate adapters that Moshi supplies when this
 * adapter is built. fromJson matches each incoming name by its position in the Options table,
 * keeps the value in a local, and clears one bit per constructor parameter across three Int masks
 * to record which parameters were set. If all 66 were set, it calls the primary constructor;
 * otherwise it calls the synthetic defaults constructor, which is found by reflection once and
 * cached in constructorRef. The Options order, the when branch numbers and the bit positions must
 * stay in step with each other and with the constructor's parameter order.
 */
package app.json.adapters

import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.PostPreExpiryBenefits
import com.elsator.android.data.model.PremiumBenefits
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PurchasePrice
import com.elsator.android.data.model.UpgradePlanPopUp
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import java.lang.reflect.ParameterizedType
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The Moshi argument is a plain constructor parameter, not a property, so it is used only by the
 * field initializers below to look up delegate adapters. Inside those initializers the parameter
 * shadows the Options property that is also called moshi, which is why the same name resolves to a
 * Moshi there and to the Options table inside fromJson.
 */
class PremiumItemPlanJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<PremiumItemPlan>("KotshiJsonAdapter(PremiumItemPlan)") {
    /**
     * All delegate adapters are requested eagerly while the constructor runs, so a type Moshi
     * cannot adapt makes construction fail rather than the first read or write. The third argument
     * is a label for the property that Moshi includes when it reports a failed lookup; it does not
     * change how values are encoded.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(nullableListOfString, emptySet(), "benefits")

    /**
     * The element type comes from the ParameterizedType in the companion object, because
     * List::class.java on its own carries no element type and Moshi would not know to build Coupon
     * values.
     */
    private val nullableListOfCouponAdapter: JsonAdapter<List<Coupon>> = moshi.adapter(nullableListOfCoupon, emptySet(), "coupons")

    /**
     * Serves the plan_benefits name, read into and written from planBenefits, with PremiumBenefits
     * elements.
     */
    private val nullableListOfPremiumBenefitsAdapter: JsonAdapter<List<PremiumBenefits>> = moshi.adapter(nullableListOfPremiumBenefits, emptySet(), "planBenefits")

    /**
     * A nested object looked up by its class alone, since PurchasePrice takes no type arguments;
     * it backs purchase_price_data in both directions.
     */
    private val nullablePurchasePriceAdapter: JsonAdapter<PurchasePrice> = moshi.adapter(PurchasePrice::class.java, emptySet(), "purchasePriceData")

    private val nullableUpgradePlanPopUpAdapter: JsonAdapter<UpgradePlanPopUp> = moshi.adapter(UpgradePlanPopUp::class.java, emptySet(), "upgradePlanPopup")

    /**
     * This field and the next seven all ask Moshi for a PremiumCta adapter and differ only in the
     * label. Each one is used only by the toJson and fromJson lines of its own property, so
     * changing the adapter for one property does not affect the others. This one backs the JSON
     * name category_page_cta, stored in premiumCta.
     */
    private val nullablePremiumCtaAdapter: JsonAdapter<PremiumCta> = moshi.adapter(PremiumCta::class.java, emptySet(), "premiumCta")

    /**
     * Used only for story_cta and the storyCta property, despite its name.
     */
    private val nullableNullablePremiumCtaAdapter: JsonAdapter<PremiumCta> = moshi.adapter(PremiumCta::class.java, emptySet(), "storyCta")

    private val nullableCtaDataAdapter: JsonAdapter<PremiumCta> = moshi.adapter(PremiumCta::class.java, emptySet(), "ctaData")

    private val nullableHomeCtaAdapter: JsonAdapter<PremiumCta> = moshi.adapter(PremiumCta::class.java, emptySet(), "homeCta")

    private val nullableHomePageCtaAdapter: JsonAdapter<PremiumCta> = moshi.adapter(PremiumCta::class.java, emptySet(), "homePageCta")

    private val nullableNewTabPageCtaAdapter: JsonAdapter<PremiumCta> = moshi.adapter(PremiumCta::class.java, emptySet(), "newTabPageCta")

    private val nullableExploreCtaAdapter: JsonAdapter<PremiumCta> = moshi.adapter(PremiumCta::class.java, emptySet(), "exploreCta")

    private val nullableLockedSeriesCtaAdapter: JsonAdapter<PremiumCta> = moshi.adapter(PremiumCta::class.java, emptySet(), "lockedSeriesCta")

    /**
     * Backs payment_screen_data; the property is paymentScreenData, but its type is
     * PostPreExpiryBenefits.
     */
    private val nullablePostPreExpiryBenefitsAdapter: JsonAdapter<PostPreExpiryBenefits> = moshi.adapter(PostPreExpiryBenefits::class.java, emptySet(), "paymentScreenData")

    /**
     * Pre-encoded names for selectName. A name's position here is both its branch number in
     * fromJson and the bit it clears: positions 0 to 31 use index_0_7, 32 to 63 use index_8_15,
     * and 64 and 65 use index_16_23, always at bit position mod 32. For example, trial_validity
     * sits at 33, so it clears bit 1 of index_8_15 with 0xfffffffd. New names must be appended so
     * that existing positions keep their meaning.
     */
    private val moshi: JsonReader.Options = JsonReader.Options.of("id", "title", "plan_type", "plan_title", "benefits_title", "banner_title", "benefits_subtitle", "bottom_sheet_title", "cta", "coupon_applied", "coupon_code", "duration_text", "sub_title", "expiry_text", "icon", "color", "coupon_timer_text", "coupon_timer_timestamp", "ic_bumper_discount", "is_coupon_valid", "is_selected", "is_special", "allow_plan_update", "is_super_saver", "is_active_plan", "lock_plan", "message", "is_popular", "original_price", "discounted_price", "discount_id", "trial_price", "min_mandate_price", "trial_validity", "discount_percentage", "benefits", "coupons", "plan_benefits", "cta_icon", "purchase_price_data", "display_title", "display_title_v1", "sub_description", "autopay_title", "no_autopay_title", "discount_percentage_title", "upgrade_plan_popup", "hide_discount_percentage", "category_page_cta", "story_cta", "cta_data", "home_cta", "home_page_cta", "new_tab_page_cta", "explore_cta", "locked_series_cta", "payment_screen_data", "show_ad_supported_plan", "no_ads", "disable_autopay", "show_price_equivalent", "price_equivalent", "price_cycle", "price_subtitle", "trial_price_title", "enable_revamp_cta")

    @Volatile
    private var constructorRef: Constructor<PremiumItemPlan>? = null
    /**
     * A null plan becomes a JSON null. Otherwise every property is written under its fixed name,
     * and null properties go through the writer as null, so whether they appear as "name": null or
     * are left out depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PremiumItemPlan?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // Names are written in the same order as the Options table. Reading does not depend on
            // that order, because fromJson dispatches on each name wherever it appears.
            writer.beginObject()
            writer.name("id")
            writer.value(value.id)
            writer.name("title")
            writer.value(value.title)
            writer.name("plan_type")
            writer.value(value.planType)
            writer.name("plan_title")
            writer.value(value.planTitle)
            writer.name("benefits_title")
            writer.value(value.benefitsTitle)
            writer.name("banner_title")
            writer.value(value.bannerTitle)
            writer.name("benefits_subtitle")
            writer.value(value.benefitsSubTitle)
            writer.name("bottom_sheet_title")
            writer.value(value.bottomSheetTitle)
            writer.name("cta")
            writer.value(value.cta)
            // The JSON name coupon_applied carries appliedCouponCode, while coupon_code just below
            // carries couponCode; the two are easy to swap when editing.
            writer.name("coupon_applied")
            writer.value(value.appliedCouponCode)
            writer.name("coupon_code")
            writer.value(value.couponCode)
            writer.name("duration_text")
            writer.value(value.durationText)
            writer.name("sub_title")
            writer.value(value.subTitle)
            writer.name("expiry_text")
            writer.value(value.expiryText)
            writer.name("icon")
            writer.value(value.icon)
            writer.name("color")
            writer.value(value.color)
            writer.name("coupon_timer_text")
            writer.value(value.couponTimerText)
            writer.name("coupon_timer_timestamp")
            // couponTimerTimestamp is a String property, so it is written as a JSON string,
            // matching the nextString call that reads it.
            writer.value(value.couponTimerTimestamp)
            writer.name("ic_bumper_discount")
            writer.value(value.icBumperDiscount)
            writer.name("is_coupon_valid")
            // isCouponValid is a nullable Boolean, so a null here goes out as JSON null rather
            // than false.
            writer.value(value.isCouponValid)
            writer.name("is_selected")
            // isSelected and the other non-null Booleans always produce true or false, never null.
            writer.value(value.isSelected)
            writer.name("is_special")
            writer.value(value.isSpecial)
            writer.name("allow_plan_update")
            writer.value(value.allowPlanUpdate)
            writer.name("is_super_saver")
            writer.value(value.isSuperSaver)
            writer.name("is_active_plan")
            writer.value(value.isActivePlan)
            writer.name("lock_plan")
            writer.value(value.lockPlan)
            writer.name("message")
            // The JSON name message maps to the lockPlanMessage property, and fromJson reads it
            // into a local called message.
            writer.value(value.lockPlanMessage)
            writer.name("is_popular")
            writer.value(value.isPopular)
            writer.name("original_price")
            // Prices and ids are Int? properties and are written as JSON numbers, or as null when
            // unset.
            writer.value(value.originalPrice)
            writer.name("discounted_price")
            writer.value(value.discountedPrice)
            writer.name("discount_id")
            writer.value(value.discountId)
            writer.name("trial_price")
            writer.value(value.trialPrice)
            writer.name("min_mandate_price")
            writer.value(value.minMandatePrice)
            writer.name("trial_validity")
            writer.value(value.trialValidity)
            writer.name("discount_percentage")
            writer.value(value.discountPercentage)
            writer.name("benefits")
            // The delegate writes either a JSON array or null for this name; the name is emitted
            // first because the delegate writes only the value.
            nullableListOfStringAdapter.toJson(writer, value.benefits)
            writer.name("coupons")
            nullableListOfCouponAdapter.toJson(writer, value.coupons)
            writer.name("plan_benefits")
            nullableListOfPremiumBenefitsAdapter.toJson(writer, value.planBenefits)
            writer.name("cta_icon")
            writer.value(value.ctaIcon)
            writer.name("purchase_price_data")
            nullablePurchasePriceAdapter.toJson(writer, value.purchasePriceData)
            writer.name("display_title")
            writer.value(value.displayTitle)
            writer.name("display_title_v1")
            writer.value(value.displayTitleV1)
            writer.name("sub_description")
            writer.value(value.subDescription)
            writer.name("autopay_title")
            writer.value(value.autopayTitle)
            writer.name("no_autopay_title")
            writer.value(value.noAutopayTitle)
            writer.name("discount_percentage_title")
            writer.value(value.discountPercentageTitle)
            writer.name("upgrade_plan_popup")
            nullableUpgradePlanPopUpAdapter.toJson(writer, value.upgradePlanPopup)
            writer.name("hide_discount_percentage")
            writer.value(value.hideDiscountPercentage)
            writer.name("category_page_cta")
            // The JSON name category_page_cta maps to the premiumCta property.
            nullablePremiumCtaAdapter.toJson(writer, value.premiumCta)
            writer.name("story_cta")
            nullableNullablePremiumCtaAdapter.toJson(writer, value.storyCta)
            writer.name("cta_data")
            nullableCtaDataAdapter.toJson(writer, value.ctaData)
            writer.name("home_cta")
            nullableHomeCtaAdapter.toJson(writer, value.homeCta)
            writer.name("home_page_cta")
            nullableHomePageCtaAdapter.toJson(writer, value.homePageCta)
            writer.name("new_tab_page_cta")
            nullableNewTabPageCtaAdapter.toJson(writer, value.newTabPageCta)
            writer.name("explore_cta")
            nullableExploreCtaAdapter.toJson(writer, value.exploreCta)
            writer.name("locked_series_cta")
            nullableLockedSeriesCtaAdapter.toJson(writer, value.lockedSeriesCta)
            writer.name("payment_screen_data")
            nullablePostPreExpiryBenefitsAdapter.toJson(writer, value.paymentScreenData)
            writer.name("show_ad_supported_plan")
            // The JSON name show_ad_supported_plan maps to the showAdsPlan property.
            writer.value(value.showAdsPlan)
            writer.name("no_ads")
            writer.value(value.noAds)
            writer.name("disable_autopay")
            writer.value(value.disableAutopay)
            writer.name("show_price_equivalent")
            writer.value(value.showPriceEquivalent)
            writer.name("price_equivalent")
            writer.value(value.priceEquivalent)
            writer.name("price_cycle")
            writer.value(value.priceCycle)
            writer.name("price_subtitle")
            writer.value(value.priceSubtitle)
            writer.name("trial_price_title")
            writer.value(value.trialPriceTitle)
            writer.name("enable_revamp_cta")
            writer.value(value.enableRevampCta)
            // Closes the object opened above. Each writer.name call must be followed by exactly
            // one value, or the writer rejects the next call.
            writer.endObject()
        }
    }

    /**
     * Reads one plan object, or a JSON null. A name that appears twice is handled twice: the later
     * value replaces the earlier one, and clearing the same bit again changes nothing. Any value
     * of the wrong JSON type makes the reader throw, so no partial plan is returned.
     */
    override fun fromJson(reader: JsonReader): PremiumItemPlan? {
        // A null token becomes a null plan. nextNull consumes the token so that the reader is
        // positioned after it for the caller.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        // beginObject throws if the next token is anything other than an object start, such as an
        // array or a string.
        reader.beginObject()
        // Nullable locals start at null. If a name is missing, the value passed for it does not
        // matter, because its mask bit stays set and the defaults constructor substitutes its own
        // default.
        var id: Int? = null
        var title: String? = null
        var planType: String? = null
        var planTitle: String? = null
        var benefitsTitle: String? = null
        var bannerTitle: String? = null
        var benefitsSubTitle: String? = null
        var bottomSheetTitle: String? = null
        var cta: String? = null
        var appliedCouponCode: String? = null
        var couponCode: String? = null
        var durationText: String? = null
        var subTitle: String? = null
        var expiryText: String? = null
        var icon: String? = null
        var color: String? = null
        var couponTimerText: String? = null
        var couponTimerTimestamp: String? = null
        var icBumperDiscount: String? = null
        var isCouponValid: Boolean? = null
        // The non-null Booleans need a placeholder value. false is passed even when the property's
        // own default may differ, and it is overridden in the reflective path whenever the bit is
        // still set.
        var isSelected: Boolean = false
        var isSpecial: Boolean = false
        var allowPlanUpdate: Boolean = false
        var isSuperSaver: Boolean = false
        var isActivePlan: Boolean = false
        var lockPlan: Boolean = false
        var message: String? = null
        var isPopular: Boolean = false
        var originalPrice: Int? = null
        var discountedPrice: Int? = null
        var discountId: Int? = null
        var trialPrice: Int? = null
        var minMandatePrice: Int? = null
        var trialValidity: Int? = null
        var discountPercentage: Int? = null
        var benefits: List<String>? = null
        var coupons: List<Coupon>? = null
        var planBenefits: List<PremiumBenefits>? = null
        var ctaIcon: String? = null
        var purchasePriceData: PurchasePrice? = null
        var displayTitle: String? = null
        var displayTitleV1: String? = null
        var subDescription: String? = null
        var autopayTitle: String? = null
        var noAutopayTitle: String? = null
        var discountPercentageTitle: String? = null
        var upgradePlanPopup: UpgradePlanPopUp? = null
        var hideDiscountPercentage: Boolean = false
        var premiumCta: PremiumCta? = null
        var storyCta: PremiumCta? = null
        var ctaData: PremiumCta? = null
        var homeCta: PremiumCta? = null
        var homePageCta: PremiumCta? = null
        var newTabPageCta: PremiumCta? = null
        var exploreCta: PremiumCta? = null
        var lockedSeriesCta: PremiumCta? = null
        var paymentScreenData: PostPreExpiryBenefits? = null
        var showAdsPlan: Boolean? = null
        var noAds: Boolean? = null
        var disableAutopay: Boolean? = null
        var showPriceEquivalent: Boolean = false
        var priceEquivalent: Int? = null
        var priceCycle: String? = null
        var priceSubtitle: String? = null
        var trialPriceTitle: String? = null
        var enableRevampCta: Boolean = false
        // A set bit means the parameter at that position keeps its default value.
        var index_0_7 = -1
        // The three masks start as -1, with all bits set. Only 66 bits are ever cleared: all 32 of
        // index_0_7, all 32 of index_8_15, and bits 0 and 1 of index_16_23. That is why the
        // completeness check later compares the last mask with -4 rather than 0.
        var index_8_15 = -1
        var index_16_23 = -1
        // The loop runs until the object's closing brace, so properties may arrive in any order
        // and extra properties are allowed.
        while (reader.hasNext()) {
            // selectName returns the matching position in the Options table, or -1 when the name
            // is not listed. In the unknown case, skipName and skipValue discard the pair so that
            // the loop stays aligned on the next name.
            when (reader.selectName(moshi)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Pattern used by most scalar branches. A JSON null is consumed and leaves the
                // local at null. The bit is cleared either way, so an explicit null replaces the
                // constructor's default with null, while an absent name keeps the default. nextInt
                // throws if the value cannot be read as an Int.
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextInt()
                    }
                    // 0xfffffffe is every bit except bit 0, so this clears only bit 0. The literal
                    // exceeds Int.MAX_VALUE, so Kotlin types it as a Long, and toInt() brings it
                    // back to the Int bit pattern.
                    index_0_7 = index_0_7 and 0xfffffffe.toInt()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    // Clears bit 1. After id and title have both been seen, index_0_7 is -1 with
                    // bits 0 and 1 cleared, which is -4.
                    index_0_7 = index_0_7 and 0xfffffffd.toInt()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        planType = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xfffffffb.toInt()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        planTitle = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xfffffff7.toInt()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        benefitsTitle = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xffffffef.toInt()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bannerTitle = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xffffffdf.toInt()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        benefitsSubTitle = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xffffffbf.toInt()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bottomSheetTitle = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xffffff7f.toInt()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cta = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xfffffeff.toInt()
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        appliedCouponCode = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xfffffdff.toInt()
                }
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        couponCode = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xfffffbff.toInt()
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        durationText = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xfffff7ff.toInt()
                }
                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTitle = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xffffefff.toInt()
                }
                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        expiryText = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xffffdfff.toInt()
                }
                14 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        icon = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xffffbfff.toInt()
                }
                15 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        color = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xffff7fff.toInt()
                }
                16 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        couponTimerText = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xfffeffff.toInt()
                }
                17 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // The timestamp is read as a string, so a bare JSON number here makes
                        // nextString throw only if the reader refuses to coerce it. It is stored
                        // exactly as text.
                        couponTimerTimestamp = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xfffdffff.toInt()
                }
                18 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        icBumperDiscount = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xfffbffff.toInt()
                }
                19 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // isCouponValid is nullable, so it follows the same rule as the strings: a
                        // JSON null stores null and still clears bit 19.
                        isCouponValid = reader.nextBoolean()
                    }
                    index_0_7 = index_0_7 and 0xfff7ffff.toInt()
                }
                // Pattern for non-null Boolean properties. The bit is cleared only when a real
                // boolean arrives. For "is_selected": null, bit 20 stays set, the reflective path
                // is taken, and the constructor's own default for isSelected applies instead of
                // the false placeholder.
                20 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isSelected = reader.nextBoolean()
                        index_0_7 = index_0_7 and 0xffefffff.toInt()
                    }
                }
                21 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isSpecial = reader.nextBoolean()
                        index_0_7 = index_0_7 and 0xffdfffff.toInt()
                    }
                }
                22 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        allowPlanUpdate = reader.nextBoolean()
                        index_0_7 = index_0_7 and 0xffbfffff.toInt()
                    }
                }
                23 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isSuperSaver = reader.nextBoolean()
                        index_0_7 = index_0_7 and 0xff7fffff.toInt()
                    }
                }
                24 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isActivePlan = reader.nextBoolean()
                        index_0_7 = index_0_7 and 0xfeffffff.toInt()
                    }
                }
                25 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        lockPlan = reader.nextBoolean()
                        index_0_7 = index_0_7 and 0xfdffffff.toInt()
                    }
                }
                26 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Stored in the local message, which is later passed as lockPlanMessage.
                        message = reader.nextString()
                    }
                    index_0_7 = index_0_7 and 0xfbffffff.toInt()
                }
                27 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isPopular = reader.nextBoolean()
                        index_0_7 = index_0_7 and 0xf7ffffff.toInt()
                    }
                }
                28 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Position 28 clears bit 28 of index_0_7. The same position-equals-bit
                        // rule holds for every branch up to 31.
                        originalPrice = reader.nextInt()
                    }
                    index_0_7 = index_0_7 and 0xefffffff.toInt()
                }
                29 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        discountedPrice = reader.nextInt()
                    }
                    index_0_7 = index_0_7 and 0xdfffffff.toInt()
                }
                30 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        discountId = reader.nextInt()
                    }
                    index_0_7 = index_0_7 and 0xbfffffff.toInt()
                }
                31 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        trialPrice = reader.nextInt()
                    }
                    // Position 31 clears the sign bit. 0x7fffffff fits in an Int, so unlike the
                    // other masks it needs no toInt().
                    index_0_7 = index_0_7 and 0x7fffffff
                }
                32 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        minMandatePrice = reader.nextInt()
                    }
                    // Position 32 is the first one handled by index_8_15, at bit 0, so its mask
                    // repeats the one used for position 0.
                    index_8_15 = index_8_15 and 0xfffffffe.toInt()
                }
                33 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        trialValidity = reader.nextInt()
                    }
                    index_8_15 = index_8_15 and 0xfffffffd.toInt()
                }
                34 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        discountPercentage = reader.nextInt()
                    }
                    index_8_15 = index_8_15 and 0xfffffffb.toInt()
                }
                35 -> {
                    // There is no null check here. A JSON null is left to the delegate list
                    // adapter, and the bit is cleared whatever it returns, so a null list
                    // overrides the constructor default just like the scalar fields.
                    benefits = nullableListOfStringAdapter.fromJson(reader)
                    index_8_15 = index_8_15 and 0xfffffff7.toInt()
                }
                36 -> {
                    coupons = nullableListOfCouponAdapter.fromJson(reader)
                    index_8_15 = index_8_15 and 0xffffffef.toInt()
                }
                37 -> {
                    planBenefits = nullableListOfPremiumBenefitsAdapter.fromJson(reader)
                    index_8_15 = index_8_15 and 0xffffffdf.toInt()
                }
                38 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        ctaIcon = reader.nextString()
                    }
                    index_8_15 = index_8_15 and 0xffffffbf.toInt()
                }
                39 -> {
                    // Nested objects are read by their delegate in one call, which consumes the
                    // whole value, including any fields nested inside it.
                    purchasePriceData = nullablePurchasePriceAdapter.fromJson(reader)
                    index_8_15 = index_8_15 and 0xffffff7f.toInt()
                }
                40 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        displayTitle = reader.nextString()
                    }
                    index_8_15 = index_8_15 and 0xfffffeff.toInt()
                }
                41 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        displayTitleV1 = reader.nextString()
                    }
                    index_8_15 = index_8_15 and 0xfffffdff.toInt()
                }
                42 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subDescription = reader.nextString()
                    }
                    index_8_15 = index_8_15 and 0xfffffbff.toInt()
                }
                43 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        autopayTitle = reader.nextString()
                    }
                    index_8_15 = index_8_15 and 0xfffff7ff.toInt()
                }
                44 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        noAutopayTitle = reader.nextString()
                    }
                    index_8_15 = index_8_15 and 0xffffefff.toInt()
                }
                45 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        discountPercentageTitle = reader.nextString()
                    }
                    index_8_15 = index_8_15 and 0xffffdfff.toInt()
                }
                46 -> {
                    upgradePlanPopup = nullableUpgradePlanPopUpAdapter.fromJson(reader)
                    index_8_15 = index_8_15 and 0xffffbfff.toInt()
                }
                47 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // hideDiscountPercentage is a non-null Boolean. A null value keeps bit 15
                        // of index_8_15 set, so the constructor default survives.
                        hideDiscountPercentage = reader.nextBoolean()
                        index_8_15 = index_8_15 and 0xffff7fff.toInt()
                    }
                }
                48 -> {
                    // The JSON name category_page_cta fills premiumCta. Each of the following CTA
                    // branches uses its own delegate field.
                    premiumCta = nullablePremiumCtaAdapter.fromJson(reader)
                    index_8_15 = index_8_15 and 0xfffeffff.toInt()
                }
                49 -> {
                    storyCta = nullableNullablePremiumCtaAdapter.fromJson(reader)
                    index_8_15 = index_8_15 and 0xfffdffff.toInt()
                }
                50 -> {
                    ctaData = nullableCtaDataAdapter.fromJson(reader)
                    index_8_15 = index_8_15 and 0xfffbffff.toInt()
                }
                51 -> {
                    homeCta = nullableHomeCtaAdapter.fromJson(reader)
                    index_8_15 = index_8_15 and 0xfff7ffff.toInt()
                }
                52 -> {
                    homePageCta = nullableHomePageCtaAdapter.fromJson(reader)
                    index_8_15 = index_8_15 and 0xffefffff.toInt()
                }
                53 -> {
                    newTabPageCta = nullableNewTabPageCtaAdapter.fromJson(reader)
                    index_8_15 = index_8_15 and 0xffdfffff.toInt()
                }
                54 -> {
                    exploreCta = nullableExploreCtaAdapter.fromJson(reader)
                    index_8_15 = index_8_15 and 0xffbfffff.toInt()
                }
                55 -> {
                    lockedSeriesCta = nullableLockedSeriesCtaAdapter.fromJson(reader)
                    index_8_15 = index_8_15 and 0xff7fffff.toInt()
                }
                56 -> {
                    // The paymentScreenData property has type PostPreExpiryBenefits, which its
                    // delegate reads as a whole nested object.
                    paymentScreenData = nullablePostPreExpiryBenefitsAdapter.fromJson(reader)
                    index_8_15 = index_8_15 and 0xfeffffff.toInt()
                }
                57 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // showAdsPlan, noAds and disableAutopay are nullable Booleans, so these
                        // three clear their bits even for a JSON null, unlike showPriceEquivalent
                        // just below.
                        showAdsPlan = reader.nextBoolean()
                    }
                    index_8_15 = index_8_15 and 0xfdffffff.toInt()
                }
                58 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        noAds = reader.nextBoolean()
                    }
                    index_8_15 = index_8_15 and 0xfbffffff.toInt()
                }
                59 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disableAutopay = reader.nextBoolean()
                    }
                    index_8_15 = index_8_15 and 0xf7ffffff.toInt()
                }
                60 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // showPriceEquivalent is non-null, so only a real boolean clears bit 28 of
                        // index_8_15.
                        showPriceEquivalent = reader.nextBoolean()
                        index_8_15 = index_8_15 and 0xefffffff.toInt()
                    }
                }
                61 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        priceEquivalent = reader.nextInt()
                    }
                    index_8_15 = index_8_15 and 0xdfffffff.toInt()
                }
                62 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        priceCycle = reader.nextString()
                    }
                    index_8_15 = index_8_15 and 0xbfffffff.toInt()
                }
                63 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        priceSubtitle = reader.nextString()
                    }
                    // Position 63 clears the sign bit of index_8_15, which is the last bit of that
                    // mask.
                    index_8_15 = index_8_15 and 0x7fffffff
                }
                64 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        trialPriceTitle = reader.nextString()
                    }
                    // Position 64 moves on to index_16_23, at bit 0.
                    index_16_23 = index_16_23 and 0xfffffffe.toInt()
                }
                65 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        enableRevampCta = reader.nextBoolean()
                        // Position 65 is the last, at bit 1 of index_16_23. Like the other
                        // non-null Booleans, it clears its bit only for a non-null value, so a
                        // fully read object leaves index_16_23 at -4.
                        index_16_23 = index_16_23 and 0xfffffffd.toInt()
                    }
                }
            }
        }
        // Consumes the closing brace. It is reached only after hasNext reports no more names, so
        // the reader is positioned right after this object for the caller.
        reader.endObject()
        // Every parameter was read, so the primary constructor can be used directly.
        if (index_0_7 == 0 && index_8_15 == 0 && index_16_23 == -4) {
            // Reached only when index_0_7 and index_8_15 are 0 and index_16_23 is -4, which means
            // all 66 names were seen and the ten non-null Booleans had real values. Every argument
            // is therefore a parsed value, and no constructor default is needed.
            return PremiumItemPlan(
                id = id,
                title = title,
                planType = planType,
                planTitle = planTitle,
                benefitsTitle = benefitsTitle,
                bannerTitle = bannerTitle,
                benefitsSubTitle = benefitsSubTitle,
                bottomSheetTitle = bottomSheetTitle,
                cta = cta,
                appliedCouponCode = appliedCouponCode,
                couponCode = couponCode,
                durationText = durationText,
                subTitle = subTitle,
                expiryText = expiryText,
                icon = icon,
                color = color,
                couponTimerText = couponTimerText,
                couponTimerTimestamp = couponTimerTimestamp,
                icBumperDiscount = icBumperDiscount,
                isCouponValid = isCouponValid,
                isSelected = isSelected,
                isSpecial = isSpecial,
                allowPlanUpdate = allowPlanUpdate,
                isSuperSaver = isSuperSaver,
                isActivePlan = isActivePlan,
                lockPlan = lockPlan,
                lockPlanMessage = message,
                isPopular = isPopular,
                originalPrice = originalPrice,
                discountedPrice = discountedPrice,
                discountId = discountId,
                trialPrice = trialPrice,
                minMandatePrice = minMandatePrice,
                trialValidity = trialValidity,
                discountPercentage = discountPercentage,
                benefits = benefits,
                coupons = coupons,
                planBenefits = planBenefits,
                ctaIcon = ctaIcon,
                purchasePriceData = purchasePriceData,
                displayTitle = displayTitle,
                displayTitleV1 = displayTitleV1,
                subDescription = subDescription,
                autopayTitle = autopayTitle,
                noAutopayTitle = noAutopayTitle,
                discountPercentageTitle = discountPercentageTitle,
                upgradePlanPopup = upgradePlanPopup,
                hideDiscountPercentage = hideDiscountPercentage,
                premiumCta = premiumCta,
                storyCta = storyCta,
                ctaData = ctaData,
                homeCta = homeCta,
                homePageCta = homePageCta,
                newTabPageCta = newTabPageCta,
                exploreCta = exploreCta,
                lockedSeriesCta = lockedSeriesCta,
                paymentScreenData = paymentScreenData,
                showAdsPlan = showAdsPlan,
                noAds = noAds,
                disableAutopay = disableAutopay,
                showPriceEquivalent = showPriceEquivalent,
                priceEquivalent = priceEquivalent,
                priceCycle = priceCycle,
                priceSubtitle = priceSubtitle,
                trialPriceTitle = trialPriceTitle,
                enableRevampCta = enableRevampCta,
            )
        } else {
            // Some values are missing; the synthetic defaults constructor fills them in from the bit masks.
            val localConstructor = constructorRef
                ?: PremiumItemPlan::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        String::class.java, Boolean::class.javaPrimitiveType,
                        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, List::class.java, List::class.java, List::class.java, String::class.java,
                        PurchasePrice::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, UpgradePlanPopUp::class.java, Boolean::class.javaPrimitiveType, PremiumCta::class.java, PremiumCta::class.java,
                        PremiumCta::class.java, PremiumCta::class.java, PremiumCta::class.java, PremiumCta::class.java, PremiumCta::class.java,
                        PremiumCta::class.java, PostPreExpiryBenefits::class.java, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
                        String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { constructorRef = it }
            // Arguments follow the constructor's parameter order, then the three masks, then null
            // for the DefaultConstructorMarker slot. The constructor applies its own default to
            // each parameter whose bit is still set. For example, if only cta_icon is absent,
            // index_8_15 is 64 (bit 6), so ctaIcon takes its default. An exception thrown inside
            // the constructor reaches the caller wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                    id,
                    title,
                    planType,
                    planTitle,
                    benefitsTitle,
                    bannerTitle,
                    benefitsSubTitle,
                    bottomSheetTitle,
                    cta,
                    appliedCouponCode,
                    couponCode,
                    durationText,
                    subTitle,
                    expiryText,
                    icon,
                    color,
                    couponTimerText,
                    couponTimerTimestamp,
                    icBumperDiscount,
                    isCouponValid,
                    isSelected,
                    isSpecial,
                    allowPlanUpdate,
                    isSuperSaver,
                    isActivePlan,
                    lockPlan,
                    message,
                    isPopular,
                    originalPrice,
                    discountedPrice,
                    discountId,
                    trialPrice,
                    minMandatePrice,
                    trialValidity,
                    discountPercentage,
                    benefits,
                    coupons,
                    planBenefits,
                    ctaIcon,
                    purchasePriceData,
                    displayTitle,
                    displayTitleV1,
                    subDescription,
                    autopayTitle,
                    noAutopayTitle,
                    discountPercentageTitle,
                    upgradePlanPopup,
                    hideDiscountPercentage,
                    premiumCta,
                    storyCta,
                    ctaData,
                    homeCta,
                    homePageCta,
                    newTabPageCta,
                    exploreCta,
                    lockedSeriesCta,
                    paymentScreenData,
                    showAdsPlan,
                    noAds,
                    disableAutopay,
                    showPriceEquivalent,
                    priceEquivalent,
                    priceCycle,
                    priceSubtitle,
                    trialPriceTitle,
                    enableRevampCta,
                    index_0_7,
                    index_8_15,
                    index_16_23,
                    null,
            )
        }
    }

    /**
     * Built once when the class is loaded and shared by every adapter instance.
     */
    companion object {
        /**
         * Describes List<String> to Moshi; the next two lines describe List<Coupon> and
         * List<PremiumBenefits> in the same way for their list adapters.
         */
        private val nullableListOfString: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)

        private val nullableListOfCoupon: ParameterizedType = Types.newParameterizedType(List::class.java, Coupon::class.java)

        private val nullableListOfPremiumBenefits: ParameterizedType = Types.newParameterizedType(List::class.java, PremiumBenefits::class.java)
    }
}
