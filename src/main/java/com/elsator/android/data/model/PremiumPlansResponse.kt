/*
 * Holds the premium plans and paywall payload that Gson fills from JSON by the @SerializedName
 * keys, and carries it between Android components as a hand-written Parcelable. writeToParcel
 * emits the fields in constructor order, and the Parcel constructor reads them back in the same
 * order, passing each one positionally to the primary constructor. Nullable objects get a 0/1
 * presence int in front of them, lists also get their size, and strings use the Parcel's own null
 * handling. Adding, removing or reordering a field means editing the primary constructor, the
 * Parcel constructor and writeToParcel at the same position.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter is nullable and defaults to null, so a key that is absent from the
 * JSON leaves its property null. Screens must null-check each section before using it.
 */
data class PremiumPlansResponse(

    @SerializedName("plans")
    val plans: List<PremiumItemPlan>? = null,

    @SerializedName("series_item")
    var seriesItem: PremiumItemCommon? = null,

    @SerializedName("creator_item")
    var creatorItem: PremiumItemCommon? = null,

    @SerializedName("user_item")
    var userItem: PremiumItemCommon? = null,

    @SerializedName("banner_video")
    val bannerVideo: String? = null,

    @SerializedName("coupon_timer")
    val couponTimer: CouponTimer? = null,

    @SerializedName("benefits_title")
    val benefitsTitle: String? = null,

    @SerializedName("paywall_image_v1")
    val paywallImageV1: String? = null,

    @SerializedName("is_banner_clickable")
    val isBannerClickable: Boolean? = null,

    @SerializedName("plan_duration_popup")
    val planDurationPopup: PlanPopupInfo? = null,

    @SerializedName("unlimited_content_popup")
    val unlimitedContentPopup: PlanPopupInfo? = null,

    @SerializedName("categories_popup")
    val categoriesPopup: PlanPopupInfo? = null,

    @SerializedName("new_series_category_row")
    val newSeriesCategoryRow: PlanPopupInfo? = null,

    @SerializedName("whatsapp_popup")
    val whatsappPopup: PlanPopupInfo? = null,

    @SerializedName("banner")
    val banner: BannerData? = null,

    @SerializedName("benefits")
    val benefits: PostPreExpiryBenefits? = null,

    @SerializedName("cta")
    val cta: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("offer_text")
    val offerText: String? = null,

    @SerializedName("paywall_videos")
    val paywallVideos: List<PaywallVideo>? = null,

    @SerializedName("sub_text")
    val subText: String? = null,

    @SerializedName("user_cohort")
    var userCohort: String? = null,

    @SerializedName("series_banner_data")
    var seriesPaywallData: PremiumItemCommon? = null,

    @SerializedName("prebooking_confirm_popup")
    var prebookingConfirmPopup: PremiumItemCommon? = null,

    @SerializedName("daily_banner_data")
    var dailyPaywallData: PremiumItemCommon? = null,

    @SerializedName("faq")
    var faq: PremiumItemCommon? = null,

    @SerializedName("purchase_price_data")
    var purchasePriceData: PurchasePrice? = null,

    @SerializedName("all_plans_cta")
    var allPlansCta: String? = null,

    @SerializedName("tab_banner_data")
    var tabBannerData: PremiumItemCommon? = null,

    @SerializedName("cta_icon")
    var ctaIcon: String? = null,

    @SerializedName("card_color")
    var cardColor: String? = null,

    @SerializedName("campaign_uri")
    var campaignUri: String? = null,

    @SerializedName("trailer")
    var trailer: Trailer? = null,

    @SerializedName("series")
    var series: Series? = null,

    @SerializedName("show")
    var show: Show? = null,

    @SerializedName("plan")
    val plan: PremiumItemPlan? = null,

    @SerializedName("countdown_item")
    val countdownTimer: CountdownTimer? = null,

    @SerializedName("syllabus_paywall")
    val syllabusPaywall: CourseSyllabusPaywallData? = null

) : Parcelable {
    // The renewal screen's sections (RenewalFragment reads them). They stay out of the constructor,
    // which the generated JSON adapter calls as it is, and out of the parcel; their shapes are not
    // known here.
    var title: String? = null
    var bannerUrl: String? = null
    var isEmiEnabled: String? = null
    var lowPriceTagText: String? = null
    // Typed as Any?, so whatever is stored here keeps its runtime type, and readers must cast it
    // themselves.
    var ctaButtonsData: Any? = null
    var autopayDescriptionData: Any? = null
    var paymentMethodsData: Any? = null
    var iconsSet: Any? = null

    /** The names the paywall screens read the banners by (keys series_banner_data, daily_banner_data). */
    val seriesBannerData: PremiumItemCommon? get() = seriesPaywallData
    // Both getters have no backing field and re-read their var on each access, so reassigning
    // dailyPaywallData or seriesPaywallData changes what they return. Gson works on fields, so
    // these getters add no JSON keys of their own.
    val dailyBannerData: PremiumItemCommon? get() = dailyPaywallData

    // Each nullable value is preceded by a 0/1 presence flag; lists also carry their size.
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else {
                // The count is read before the elements because writeToParcel writes it first. For
                // example, two plans are stored as 1, 2, plan, plan. A negative count read from a
                // corrupt stream makes ArrayList(size) throw IllegalArgumentException.
                val size = parcel.readInt()
                ArrayList<PremiumItemPlan>(size).apply {
                    // parcelableCreator looks up the Parcelable.Creator of PremiumItemPlan,
                    // whereas the other nested types here are read through their CREATOR objects
                    // directly.
                    repeat(size) { add(parcelableCreator<PremiumItemPlan>().createFromParcel(parcel)) }
                }
            },
            if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else CouponTimer.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else PlanPopupInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PlanPopupInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PlanPopupInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PlanPopupInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PlanPopupInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else BannerData.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PostPreExpiryBenefits.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<PaywallVideo>(size).apply {
                    // This reads the paywall videos the same way as the plans list: a flag, then
                    // the size, then each element through PaywallVideo.CREATOR.
                    repeat(size) { add(PaywallVideo.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PurchasePrice.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Trailer.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Series.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Show.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<PremiumItemPlan>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CountdownTimer.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CourseSyllabusPaywallData.CREATOR.createFromParcel(parcel))

    // Every write here must line up with the read at the same position in the Parcel constructor.
    // One missing or extra int shifts every later read, and the later fields come back with wrong
    // values or the read throws. The flags are passed unchanged to each nested writeToParcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The elvis only writes 0 when plans is null. The let block ends in a for loop or a
        // writeToParcel call, which evaluate to Unit, not null. If a block's last expression could
        // be null, an extra 0 would be written after the data and would break the reads that
        // follow.
        plans?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            for (item in it) item.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // The three PremiumItemCommon sections are written in the same order as their three reads
        // through PremiumItemCommon.CREATOR.
        seriesItem?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        creatorItem?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        userItem?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        out.writeString(bannerVideo)
        couponTimer?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        out.writeString(benefitsTitle)
        out.writeString(paywallImageV1)
        // This writes the Boolean as a presence flag followed by 1 or 0, matching the two-step
        // read in the Parcel constructor.
        isBannerClickable?.let { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: out.writeInt(0)
        planDurationPopup?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        unlimitedContentPopup?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        categoriesPopup?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        newSeriesCategoryRow?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        whatsappPopup?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        banner?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        benefits?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        out.writeString(cta)
        out.writeString(name)
        out.writeString(image)
        out.writeString(offerText)
        // An empty list is written as 1, 0 and comes back as an empty list, while a null list is
        // written as 0 and comes back as null.
        paywallVideos?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            for (item in it) item.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeString(subText)
        out.writeString(userCohort)
        // The stored property is written here. The seriesBannerData getter is not written, because
        // it derives from this property after reading.
        seriesPaywallData?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        prebookingConfirmPopup?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        dailyPaywallData?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        faq?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        purchasePriceData?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        out.writeString(allPlansCta)
        tabBannerData?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        out.writeString(ctaIcon)
        out.writeString(cardColor)
        out.writeString(campaignUri)
        trailer?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        series?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        show?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        // plan is written with its own writeToParcel and read back through parcelableCreator, so
        // both sides use PremiumItemPlan's Parcelable implementation.
        plan?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        countdownTimer?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
        // This is the last field, so it matches the last constructor argument. The body properties
        // title through iconsSet are never written, and after recreation they start as null.
        syllabusPaywall?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
    }

    // This returns 0 directly and does not combine the describeContents values of the nested
    // Parcelables.
    override fun describeContents() = 0


    // A companion object named CREATOR produces the static CREATOR field that Android's Parcelable
    // machinery looks up when it rebuilds this class.
    companion object CREATOR : Parcelable.Creator<PremiumPlansResponse> {
        override fun createFromParcel(parcel: Parcel): PremiumPlansResponse {
            // This delegates to the Parcel constructor, so the read order lives in one place.
            return PremiumPlansResponse(parcel)
        }

        /**
         * This returns an array of nulls of the requested size, and the platform fills in the
         * elements.
         */
        override fun newArray(size: Int): Array<PremiumPlansResponse?> {
            return arrayOfNulls(size)
        }

    }
}
