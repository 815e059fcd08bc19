/*
 * Holds the trial and premium paywall payload that Gson fills from the JSON keys named in
 * @SerializedName, and lets Android pass it between components as a Parcelable. Every constructor
 * parameter has a default, so a key missing from the JSON leaves null, zero or false.
 * writeToParcel and the Parcel constructor share one fixed field order. Each nested object is
 * preceded by an int flag, 1 when present and 0 when null, while strings, the long and the boolean
 * are written directly. The CREATOR companion sends unparceling into that constructor, so both
 * methods must change together whenever a field is added, removed or reordered.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class TrialPremiumPlanResponse(

    @SerializedName("plan")
    val plan: PremiumItemPlan? = null,

    @SerializedName("trial_data")
    val trialData: TrialData? = null,
    @SerializedName("limited_offer")
    val limitedOffer: PremiumItemCommon? = null,

    @SerializedName("benefits")
    val benefits: PostPreExpiryBenefits? = null,

    @SerializedName("trial_steps")
    val trialSteps: PostPreExpiryBenefits? = null,

    @SerializedName("cancel_popup")
    val cancelPopup: PremiumCta? = null,

    @SerializedName("buy_cta")
    val buyCta: PremiumCta? = null,

    @SerializedName("faq")
    var faq: PremiumItemCommon? = null,

    @SerializedName("banner_video")
    val bannerVideo:String? = null,

    @SerializedName("banner_video_duration_s")
    val bannerVideoDuration:Long = 0L,

    @SerializedName("skip_cta")
    val skipCta:String? = null,

    @SerializedName("tab_banner_data")
    val tabBannerData:PremiumItemCommon? = null,

    @SerializedName("daily_banner_data")
    val dailyPaywallData:PremiumItemCommon? = null,
    @SerializedName("series_banner_data")
    var seriesPaywallData:PremiumItemCommon? = null,
    @SerializedName("signup_banner_data")
    var signupPaywallData:PremiumItemCommon? = null,

    @SerializedName("payment_app_name_in_buy_now_cta")
    val showUpiCta:Boolean = false,

    @SerializedName("subscription_breakdown")
    val subscriptionBreakdown:SubscriptionBreakdown? = null,

    ) : Parcelable {
    /**
     * Reads fields back by position, exactly as writeToParcel wrote them; a 0 flag yields null
     * without calling the nested creator, and any other value hands the following bytes to that
     * type's creator.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<PremiumItemPlan>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TrialData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PostPreExpiryBenefits.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PostPreExpiryBenefits.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PremiumCta.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PremiumCta.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,

        if (parcel.readInt() == 0) null else SubscriptionBreakdown.CREATOR.createFromParcel(parcel),
    ) {
    }

    /**
     * For example, with only buyCta and showUpiCta set, the stream starts with six 0 ints, then 1
     * and the buyCta bytes, and later a 1 for showUpiCta followed by a final 0 for
     * subscriptionBreakdown.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (plan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plan.writeToParcel(parcel, flags)
        }
        if (trialData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trialData.writeToParcel(parcel, flags)
        }
        if (limitedOffer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            limitedOffer.writeToParcel(parcel, flags)
        }
        if (benefits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            benefits.writeToParcel(parcel, flags)
        }
        if (trialSteps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trialSteps.writeToParcel(parcel, flags)
        }
        if (cancelPopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cancelPopup.writeToParcel(parcel, flags)
        }
        if (buyCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            buyCta.writeToParcel(parcel, flags)
        }
        // faq is a var, so Kotlin will not smart-cast the property after a null check; the local
        // val snapshot lets faq.writeToParcel compile against one consistent value.
        val faq = faq
        if (faq == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            faq.writeToParcel(parcel, flags)
        }
        parcel.writeString(bannerVideo)
        parcel.writeLong(bannerVideoDuration)
        parcel.writeString(skipCta)

        if (tabBannerData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tabBannerData.writeToParcel(parcel, flags)
        }

        if (dailyPaywallData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dailyPaywallData.writeToParcel(parcel, flags)
        }
        // This is the same local snapshot as faq, needed because seriesPaywallData and
        // signupPaywallData are also var properties.
        val seriesPaywallData = seriesPaywallData
        if (seriesPaywallData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            seriesPaywallData.writeToParcel(parcel, flags)
        }

        val signupPaywallData = signupPaywallData
        if (signupPaywallData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            signupPaywallData.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (showUpiCta) 1 else 0)

        // subscriptionBreakdown is written last and read last, so a field appended here must also
        // go at the end of the constructor's argument list.
        if (subscriptionBreakdown == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subscriptionBreakdown.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework finds the creator through the static CREATOR field, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<TrialPremiumPlanResponse> {
        override fun createFromParcel(parcel: Parcel): TrialPremiumPlanResponse {
            return TrialPremiumPlanResponse(parcel)
        }

        /**
         * Returns an array of the requested size with every element null.
         */
        override fun newArray(size: Int): Array<TrialPremiumPlanResponse?> {
            return arrayOfNulls(size)
        }
    }
}
