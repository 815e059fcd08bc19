/*
 * Carries a count and a list of VideoContentUnit items from a category response, and can travel
 * through a Parcel. The writer and CREATOR use the same flag-then-value layout, and each unit is
 * delegated to its own writeToParcel and VideoContentUnit.CREATOR, so those two must stay in step.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryApiResponse @JvmOverloads constructor(
    @SerializedName("n_content_units") val nContentUnits: Int? = null,
    @SerializedName("content_units") val videoContentUnits: List<VideoContentUnit>? = null
): Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        if(nContentUnits!=null) {
            out.writeInt(1)
            out.writeInt(nContentUnits)
        }
        else
            out.writeInt(0)

        // A list is written as a flag, its size, then each unit in order. Two units give 1, 2,
        // unit0, unit1. An empty list writes 1, 0 and comes back empty rather than null.
        if(videoContentUnits!=null) {
            out.writeInt(1)
            out.writeInt(videoContentUnits.size)
            for (unit in videoContentUnits)
                unit.writeToParcel(out, flags)
        }
        else
            out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<CategoryApiResponse>{
        override fun createFromParcel(parcel: Parcel)= CategoryApiResponse(
            parcel.readInt().takeIf { it!=0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it!=0 }?.let {
                // The size is read before the units, so the ArrayList can be presized and the loop
                // knows how many units to decode.
                val size = parcel.readInt()
                val list = ArrayList<VideoContentUnit>(size)
                for (index in 0 until size)
                    list.add(VideoContentUnit.CREATOR.createFromParcel(parcel))
                list
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<CategoryApiResponse>(size)
    }
}
