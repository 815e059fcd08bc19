/*
 * Groups an optional strip, popup and plan for renewing a subscription, which Gson decodes and
 * which is parcelled with a presence marker before each nested object. writeToParcel writes 0 for
 * a missing part, or 1 followed by that part's own parcel data. The private constructor reads the
 * markers in the same order, strip, then popup, then plan, and passes the following data to each
 * type's creator.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class RenewSubscriptionInfo(
    @SerializedName("strip") val strip: CommonDataItem? = null,
    @SerializedName("popup") val popup: CommonDataItem? = null,
    @SerializedName("plan") val plan: PremiumItemPlan? = null,
) : Parcelable {
    class RenewSubscriptionInfoCreator : Parcelable.Creator<RenewSubscriptionInfo> {
        override fun createFromParcel(source: Parcel) = RenewSubscriptionInfo(source)
        override fun newArray(size: Int) = arrayOfNulls<RenewSubscriptionInfo?>(size)
    }

    private constructor(parcel: Parcel) : this(
        parcel.run {
            if (readInt() == 0) null else CommonDataItem.CREATOR.createFromParcel(this)
        },
        parcel.run {
            if (readInt() == 0) null else CommonDataItem.CREATOR.createFromParcel(this)
        },
        parcel.run {
            // PremiumItemPlan's creator is obtained through the kotlinx.parcelize
            // parcelableCreator helper rather than through a CREATOR field reference.
            if (readInt() == 0) null else parcelableCreator<PremiumItemPlan>().createFromParcel(this)
        },

        )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Only the marker is written for a null part, so the reader must skip the creator call
            // when it reads 0.
            if (strip == null) {
                writeInt(0)
            } else {
                writeInt(1)
                strip.writeToParcel(this, flags)
            }
            if (popup == null) {
                writeInt(0)
            } else {
                writeInt(1)
                popup.writeToParcel(this, flags)
            }
            if (plan == null) {
                writeInt(0)
            } else {
                writeInt(1)
                plan.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<RenewSubscriptionInfo> = RenewSubscriptionInfoCreator()
    }
}
