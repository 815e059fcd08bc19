/*
 * Holds one display item parsed from JSON by Gson using the SerializedName keys. Nearly every
 * field is nullable or defaulted, so a missing key leaves null, false or 0. The item also travels
 * between Android components as a Parcelable. writeToParcel flattens the constructor fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode, copy and toString cover only these constructor properties.
 * The three body properties are left out of those and out of the parcel layout, so an item read
 * back from a parcel has them at null or false.
 */
data class CommonDataItem(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("sub_title") val subTitle: String? = null,
    @field:SerializedName("plan_title") val planTitle: String? = null,
    @field:SerializedName("trial_cta") val trialCta: String? = null,
    @field:SerializedName("n_days") val nDays: Int? = null,
    @field:SerializedName("manage_subscription") val manageSubscription: Boolean = false,
    @field:SerializedName("color") val color: String? = null,
    @field:SerializedName("icon") val icon: String? = null,
    @field:SerializedName("icon_url") val iconUrl: String? = null,
    @field:SerializedName("uri") val uri: String? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("popup") val popup: SubsRestartPopup? = null,
    @field:SerializedName("timer") val timer: CouponTimer? = null,
    @field:SerializedName("price") val price: String? = null,
    @field:SerializedName("suffix") val suffix: String? = null,
    @field:SerializedName("strip_cta") val stripCta: String? = null,
    @field:SerializedName("autopay_title") val autopayTitle: String? = null,
    @field:SerializedName("limited_offer_title") val limitedOfferTitle: String? = null,
    @field:SerializedName("expire_title") val expireTitle: String? = null,
    @field:SerializedName("watched_daily_time") var watchedDailyTime: Int = 0,
    @field:SerializedName("preferred_daily_usage") val preferredDailyUsage: Int = 0,
    @field:SerializedName("popup_cta") val popupCta: PremiumCta? = null,
) : Parcelable {
    /** Strip payload handed to MainActivity.restartStripData; the JSON adapter doesn't fill it. */
    var data: Any? = null
    /** Expiry badge of the restart subscription strip; the JSON adapter doesn't fill it. */
    var expiry: String? = null
    /** Whether the trial strip's body takes taps; the JSON adapter doesn't fill it. */
    var isClickable: Boolean = false

    // Each argument consumes the next slot because Kotlin evaluates arguments left to right.
    // Optional values are preceded by a flag int: 0 means null and nothing follows, while any
    // other value means the payload follows. For example, nDays 7 arrives as 1 then 7, and a null
    // nDays arrives as a lone 0.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { SubsRestartPopup.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { CouponTimer.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) PremiumCta.CREATOR.createFromParcel(parcel) else null,
    )

    // Any reordering or added field here must be mirrored in the Parcel constructor, otherwise
    // every later field is read from the wrong slot.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(planTitle)
        parcel.writeString(trialCta)
        if (nDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nDays)
        }
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (manageSubscription) 1 else 0)
        parcel.writeString(color)
        parcel.writeString(icon)
        parcel.writeString(iconUrl)
        parcel.writeString(uri)
        parcel.writeString(description)
        if (popup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own fields inline right after the flag, so its layout
            // must stay in step with SubsRestartPopup.CREATOR.
            popup.writeToParcel(parcel, flags)
        }
        if (timer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timer.writeToParcel(parcel, flags)
        }
        parcel.writeString(price)
        parcel.writeString(suffix)
        parcel.writeString(stripCta)
        parcel.writeString(autopayTitle)
        parcel.writeString(limitedOfferTitle)
        parcel.writeString(expireTitle)
        // watchedDailyTime is mutable, so the value carried is whatever it holds at write time.
        parcel.writeInt(this.watchedDailyTime)
        parcel.writeInt(this.preferredDailyUsage)
        if (popupCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            popupCta.writeToParcel(parcel, flags)
        }
    }

    // Returning 0 reports that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // A companion named CREATOR becomes the static CREATOR field that Android looks up to rebuild
    // the object.
    companion object CREATOR : Parcelable.Creator<CommonDataItem> {
        override fun createFromParcel(parcel: Parcel): CommonDataItem {
            return CommonDataItem(parcel)
        }

        /**
         * Returns an empty typed array for the framework to fill.
         */
        override fun newArray(size: Int): Array<CommonDataItem?> {
            return arrayOfNulls(size)
        }
    }

}
