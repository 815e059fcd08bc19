/*
 * Holds a paywall and renewal payload whose primary constructor properties map to JSON keys
 * through Gson's SerializedName names. The payload moves between Android components as a
 * Parcelable. A second constructor builds the renewal screen's variant by filling only plans plus
 * properties declared in the class body. writeToParcel and CREATOR.createFromParcel handle the
 * primary constructor fields only, and both must use the same fixed order. Body properties are
 * therefore null after a parcel round trip.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * As a data class, its equals, hashCode, toString, copy and componentN cover only primary
 * constructor properties. title, bannerUrl and the other body fields, as well as isSelected and
 * isChecked, are ignored by equality and dropped by copy().
 */
data class NonPremiumItem(

    @SerializedName("plans")
    var plans: List<PremiumItemPlan>? = null,

    @SerializedName("banner")
    val banner: String? = null,

    @SerializedName("cta")
    val cta: String? = null,

    @SerializedName("paywall_image")
    val paywallImage: String? = null,

    @SerializedName("paywall_image_v1")
    val paywallImageV1: String? = null,

    @SerializedName("paywall_image_v2")
    val paywallImageV2: String? = null,

    @SerializedName("banner_video")
    val bannerVideo: String? = null,

    @SerializedName("banner_video_duration_s")
    val videoDuration: Long = 0L,

    @SerializedName("benefits_title")
    val benefitsTitle: String? = null,

    @SerializedName("series_item")
    var seriesItem: PremiumItemCommon? = null,

    @SerializedName("creator_item")
    var creatorItem: PremiumItemCommon? = null,

    @SerializedName("user_item")
    var userItem: PremiumItemCommon? = null,

    @SerializedName("is_banner_clickable")
    val isBannerClickable: Boolean? = null,

    @SerializedName("is_whatsapp_chat_offer")
    val isWhatsappChatOffer: Boolean? = null,

    @SerializedName("plan_benefits")
    val planBenefits : List<PremiumBenefits>? = null,

    @SerializedName("categories_popup")
    val categoriesPopup: PlanPopupInfo? = null,

    @SerializedName("post_pre_banner")
    val postPreBanner: BannerData? = null,

    @SerializedName("post_pre_learning")
    val postPreLearning: PostPreExpiryLearning? = null,

    @SerializedName("benefits")
    val benefits: PostPreExpiryBenefits? = null,

    @SerializedName("coupon_timer")
    val couponTimer: CouponTimer? = null,

    @SerializedName("coupons")
    var coupons: Boolean = false,

    @SerializedName("faq")
    var faq: PremiumItemCommon? = null,

    @SerializedName("left_category_image")
    var leftCategoryImage: String? = null,

    @SerializedName("right_category_image")
    var rightCategoryImage: String? = null

) : Parcelable {

    // The renewal screen's rows (RenewalFragment builds them from PremiumPlansResponse). They stay
    // out of the primary constructor, which the generated JSON adapter calls as it is, and out of
    // the parcel.
    var title: String? = null
    var bannerUrl: String? = null
    var subBannerUrl: String? = null
    var showWhatsAppCta: Boolean? = null
    var plansTab: CouponTimer? = null
    var lowPriceTagText: String? = null
    // These Any? fields accept any object, are never parceled and take part in no equality check.
    var ctaButtonsData: Any? = null
    var autopayDescriptionData: Any? = null
    var paymentMethodsData: Any? = null
    var iconsSet: Any? = null

    // It delegates to the primary constructor with only plans, so every other primary property
    // keeps its default (null, 0L or false). Body property initializers run during that
    // delegation, before this block, so the assignments below are not reset to null.
    constructor(
        title: String? = null,
        bannerUrl: String? = null,
        subBannerUrl: String? = null,
        showWhatsAppCta: Boolean? = null,
        apiPlans: MutableList<PremiumItemPlan>? = null,
        plansTab: CouponTimer? = null,
        lowPriceTagText: String? = null,
        ctaButtonsData: Any? = null,
        autopayDescriptionData: Any? = null,
        paymentMethodsData: Any? = null,
        iconsSet: Any? = null
    ) : this(plans = apiPlans) {
        this.title = title
        this.bannerUrl = bannerUrl
        this.subBannerUrl = subBannerUrl
        this.showWhatsAppCta = showWhatsAppCta
        this.plansTab = plansTab
        this.lowPriceTagText = lowPriceTagText
        this.ctaButtonsData = ctaButtonsData
        this.autopayDescriptionData = autopayDescriptionData
        this.paymentMethodsData = paymentMethodsData
        this.iconsSet = iconsSet
    }


    /** Selection state of the renewal banner card; set on the screen, not read from JSON or the parcel. */
    var isSelected: Boolean? = null
    // Like isSelected, this starts as null and is not covered by equals or copy.
    var isChecked: Boolean? = null

    // Nullable values are written behind an int flag: 0 for null, 1 followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // plans is a var, so it is copied to a local to allow a smart cast; the same is done for
        // seriesItem, creatorItem, userItem and faq. val properties such as planBenefits are
        // smart-cast directly.
        val plans = plans
        if (plans == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the elements so the reader can size its loop. An empty list
            // writes 1 then 0 and is read back as an empty list, not null.
            parcel.writeInt(plans.size)
            for (plan in plans) {
                plan.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(banner)
        parcel.writeString(cta)
        parcel.writeString(paywallImage)
        parcel.writeString(paywallImageV1)
        parcel.writeString(paywallImageV2)
        parcel.writeString(bannerVideo)
        parcel.writeLong(videoDuration)
        parcel.writeString(benefitsTitle)
        val seriesItem = seriesItem
        if (seriesItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            seriesItem.writeToParcel(parcel, flags)
        }
        val creatorItem = creatorItem
        if (creatorItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            creatorItem.writeToParcel(parcel, flags)
        }
        val userItem = userItem
        if (userItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userItem.writeToParcel(parcel, flags)
        }
        // A nullable Boolean takes two ints: false writes 1 then 0, true writes 1 then 1, and null
        // writes only 0.
        if (isBannerClickable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBannerClickable) 1 else 0)
        }
        if (isWhatsappChatOffer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isWhatsappChatOffer) 1 else 0)
        }
        // This uses the same flag, size and elements layout as plans. Each PremiumBenefits writes
        // its own fields through its writeToParcel.
        if (planBenefits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(planBenefits.size)
            for (benefit in planBenefits) {
                benefit.writeToParcel(parcel, flags)
            }
        }
        if (categoriesPopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            categoriesPopup.writeToParcel(parcel, flags)
        }
        if (postPreBanner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            postPreBanner.writeToParcel(parcel, flags)
        }
        if (postPreLearning == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            postPreLearning.writeToParcel(parcel, flags)
        }
        if (benefits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            benefits.writeToParcel(parcel, flags)
        }
        if (couponTimer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            couponTimer.writeToParcel(parcel, flags)
        }
        // A bare int with no flag is enough because coupons can never be null.
        parcel.writeInt(if (coupons) 1 else 0)
        val faq = faq
        if (faq == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            faq.writeToParcel(parcel, flags)
        }
        // writeString accepts null itself, so these strings, like banner and the others above,
        // need no separate flag.
        parcel.writeString(leftCategoryImage)
        parcel.writeString(rightCategoryImage)
    }

    // Returning 0 declares that no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Android locates the creator through a static field named CREATOR, so the companion object
    // carries that name.
    companion object CREATOR : Parcelable.Creator<NonPremiumItem> {
        override fun createFromParcel(parcel: Parcel): NonPremiumItem {
            // Each read here must mirror writeToParcel in the same order and with the same types.
            // Skipping or reordering a single field shifts every later read onto the wrong bytes.
            val plans: ArrayList<PremiumItemPlan>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PremiumItemPlan>(size)
                // parcelableCreator from kotlinx.parcelize looks up PremiumItemPlan's creator,
                // while the other nested types are read through their CREATOR objects directly.
                repeat(size) { list.add(parcelableCreator<PremiumItemPlan>().createFromParcel(parcel)) }
                list
            }
            val banner = parcel.readString()
            val cta = parcel.readString()
            val paywallImage = parcel.readString()
            val paywallImageV1 = parcel.readString()
            val paywallImageV2 = parcel.readString()
            val bannerVideo = parcel.readString()
            val videoDuration = parcel.readLong()
            val benefitsTitle = parcel.readString()
            val seriesItem = if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel)
            val creatorItem = if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel)
            val userItem = if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel)
            // The first int is the null flag; only when it is non-zero does a second int give the
            // value, where any non-zero value means true.
            val isBannerClickable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isWhatsappChatOffer = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val planBenefits: ArrayList<PremiumBenefits>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PremiumBenefits>(size)
                repeat(size) { list.add(PremiumBenefits.CREATOR.createFromParcel(parcel)) }
                list
            }
            val categoriesPopup = if (parcel.readInt() == 0) null else PlanPopupInfo.CREATOR.createFromParcel(parcel)
            val postPreBanner = if (parcel.readInt() == 0) null else BannerData.CREATOR.createFromParcel(parcel)
            val postPreLearning = if (parcel.readInt() == 0) null else PostPreExpiryLearning.CREATOR.createFromParcel(parcel)
            val benefits = if (parcel.readInt() == 0) null else PostPreExpiryBenefits.CREATOR.createFromParcel(parcel)
            val couponTimer = if (parcel.readInt() == 0) null else CouponTimer.CREATOR.createFromParcel(parcel)
            // This matches the bare int written for coupons, so no flag is read first.
            val coupons = parcel.readInt() != 0
            val faq = if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel)
            val leftCategoryImage = parcel.readString()
            val rightCategoryImage = parcel.readString()
            // Arguments are positional and follow the primary constructor's order, so a new field
            // must go in the same slot here, in writeToParcel and in the constructor. Body
            // properties such as title stay null on the result.
            return NonPremiumItem(
                plans,
                banner,
                cta,
                paywallImage,
                paywallImageV1,
                paywallImageV2,
                bannerVideo,
                videoDuration,
                benefitsTitle,
                seriesItem,
                creatorItem,
                userItem,
                isBannerClickable,
                isWhatsappChatOffer,
                planBenefits,
                categoriesPopup,
                postPreBanner,
                postPreLearning,
                benefits,
                couponTimer,
                coupons,
                faq,
                leftCategoryImage,
                rightCategoryImage
            )
        }

        /**
         * Android uses this to allocate typed arrays when reading arrays of this type; every slot
         * starts as null.
         */
        override fun newArray(size: Int): Array<NonPremiumItem?> {
            return arrayOfNulls(size)
        }
    }
}
