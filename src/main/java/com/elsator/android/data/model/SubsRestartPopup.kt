/*
 * Describes a popup for restarting a subscription, built by Gson from JSON and passed between
 * Android components as a Parcelable. The eight strings go first in declaration order, then the
 * benefits list and the media details, each behind an int flag where 0 means null. The list is
 * stored as flag, size, then each PremiumBenefits record inline, so two benefits write 1, 2 and
 * then both records. The parcel constructor must read these in exactly the same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubsRestartPopup(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("plan_title")
    val planTitle: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("cta")
    val cta: String? = null,
    @SerializedName("subscription_id")
    var subscriptionId: String? = null,
    @SerializedName("video_url")
    var videoUrl: String? = null,
    @SerializedName("benefits_list")
    val benefitsList: List<PremiumBenefits>? = null,
    @SerializedName("media_details")
    val mediaDetails: MediaDetails? = null,
): Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            if(it == 0) null
            else {
                // The size read here sets how many PremiumBenefits records follow and the list's
                // starting capacity; a size of 0 gives an empty, non-null list.
                val size = parcel.readInt()
                ArrayList<PremiumBenefits>(size).apply {
                    repeat(size) { add(PremiumBenefits.CREATOR.createFromParcel(parcel)) }
                }
            }
        },
        parcel.readInt().let { if(it == 0) null else MediaDetails.CREATOR.createFromParcel(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(subTitle)
        writeString(imageUrl)
        writeString(planTitle)
        writeString(icon)
        writeString(cta)
        writeString(subscriptionId)
        writeString(videoUrl)
        if(benefitsList == null)
            writeInt(0)
        else{
            writeInt(1)
            writeInt(benefitsList.size)
            // Each benefit writes its fields right after the size with no flag per item, so
            // PremiumBenefits.CREATOR must read them back in that order.
            benefitsList.forEach { it.writeToParcel(parcel,flags) }
        }
        if(mediaDetails == null)
            writeInt(0)
        else{
            writeInt(1)
            mediaDetails.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubsRestartPopup> {
        override fun createFromParcel(parcel: Parcel): SubsRestartPopup {
            return SubsRestartPopup(parcel)
        }

        override fun newArray(size: Int): Array<SubsRestartPopup?> {
            return arrayOfNulls(size)
        }
    }
}
