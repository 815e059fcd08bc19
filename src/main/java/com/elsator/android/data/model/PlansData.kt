/*
 * Wraps the list of PremiumItemPlan entries under the plans JSON key. It flattens them into a
 * Parcel as a presence flag, a count and each plan's data in order. The reader rebuilds the list
 * using the creator that kotlinx.parcelize resolves for PremiumItemPlan.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class PlansData(
    @SerializedName("plans")
    val plans: List<PremiumItemPlan>? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Presence flag, then size and items
        if (plans == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, two plans write 1, 2 and then both plans' data. An empty list writes 1,
            // 0 and reads back as empty, not null.
            out.writeInt(plans.size)
            for (plan in plans) {
                plan.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlansData> {
        override fun createFromParcel(parcel: Parcel): PlansData {
            val plans: ArrayList<PremiumItemPlan>?
            if (parcel.readInt() == 0) {
                plans = null
            } else {
                val size = parcel.readInt()
                plans = ArrayList(size)
                var i = 0
                while (i != size) {
                    plans.add(parcelableCreator<PremiumItemPlan>().createFromParcel(parcel))
                    i++
                }
            }
            return PlansData(plans)
        }

        override fun newArray(size: Int): Array<PlansData?> {
            return arrayOfNulls(size)
        }
    }
}
