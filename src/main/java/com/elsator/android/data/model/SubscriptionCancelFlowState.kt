/*
 * Describes the state of the subscription-cancel screen, filled from JSON. writeToParcel writes
 * five strings, a string list, one more string and a flagged optional plan in a fixed order.
 * createFromParcel reads the same sequence, so adding or reordering a field means changing both
 * methods together.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class SubscriptionCancelFlowState(
    @SerializedName("title") val title: String? = null,
    @SerializedName("sub_title") val subTitle: String? = null,
    @SerializedName("reasons") val reasons: List<String>? = null,
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("title_cta") val titleCta: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("plan") var plan: PremiumItemPlan? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        // writeStringList records null apart from an empty list, so createStringArrayList reads it
        // back as null or as an ArrayList.
        dest.writeStringList(reasons)
        dest.writeString(cta)
        dest.writeString(titleCta)
        dest.writeString(icon)
        // plan is a var property, so the null check cannot smart-cast it. That is why the safe
        // call is used below even after flag 1 is written.
        if (plan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            plan?.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionCancelFlowState> = object : Parcelable.Creator<SubscriptionCancelFlowState> {
            override fun createFromParcel(parcel: Parcel): SubscriptionCancelFlowState {
                // The arguments are read in write order. The last one reads the 0/1 flag first and
                // only then builds a PremiumItemPlan through parcelableCreator.
                return SubscriptionCancelFlowState(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<PremiumItemPlan>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SubscriptionCancelFlowState?> = arrayOfNulls(size)
        }
    }
}
