/*
 * Carries an optional header, an optional list of steps and an optional footer parsed from JSON.
 * Each item is flattened through CommonDataItem's own writeToParcel and rebuilt through its
 * CREATOR. Each field is preceded by an int flag, 0 for null and 1 for present, and
 * createFromParcel reads flags and items in the same order they were written.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class SubscriptionBreakdown(
    @SerializedName("header") val header: CommonDataItem? = null,
    @SerializedName("steps") val steps: List<CommonDataItem>? = null,
    @SerializedName("footer") val footer: CommonDataItem? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null header writes only the 0 flag, so the reader skips item creation and goes
        // straight to the steps flag.
        if (header == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            header.writeToParcel(dest, flags)
        }
        if (steps == null) {
            dest.writeInt(0)
        } else {
            // An empty list writes flag 1 and size 0, so it comes back as an empty list rather
            // than null.
            dest.writeInt(1)
            // Size first, then each step without a per-item null marker
            dest.writeInt(steps.size)
            for (step in steps) {
                step.writeToParcel(dest, flags)
            }
        }
        if (footer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            footer.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionBreakdown> = object : Parcelable.Creator<SubscriptionBreakdown> {
            override fun createFromParcel(parcel: Parcel): SubscriptionBreakdown {
                val header = if (parcel.readInt() == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel)
                val steps: ArrayList<CommonDataItem>?
                if (parcel.readInt() == 0) {
                    steps = null
                } else {
                    // The loop runs exactly size times. For size 3 it reads three items, which
                    // leaves the parcel at the footer flag.
                    val size = parcel.readInt()
                    steps = ArrayList(size)
                    var index = 0
                    while (index != size) {
                        steps.add(CommonDataItem.CREATOR.createFromParcel(parcel))
                        index++
                    }
                }
                // The footer flag is read inside the argument list, after the header and steps
                // have been consumed, which matches the write order.
                return SubscriptionBreakdown(
                    header,
                    steps,
                    if (parcel.readInt() == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SubscriptionBreakdown?> = arrayOfNulls(size)
        }
    }
}
