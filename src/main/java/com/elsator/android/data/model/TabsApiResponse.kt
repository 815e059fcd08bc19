package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TabsApiResponse(
    @SerializedName("tabs") val tabs: List<ElsatorTab>? = null
) : Parcelable {
    /**
     * Constructor arguments are evaluated left to right, so the flag is read before the size and
     * the tabs.
     */
    constructor(parcel: Parcel) : this(
        // presence flag, then size, then each tab
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<ElsatorTab>(size).apply {
                repeat(size) { add(ElsatorTab.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    /**
     * A null list is written as 0 and an empty list as 1, 0, so null and empty stay distinct after
     * a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = tabs
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (tab in list) {
                // Tabs are written back to back with no per-tab length, so each ElsatorTab must
                // read exactly what it writes.
                tab.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TabsApiResponse> {
        override fun createFromParcel(parcel: Parcel): TabsApiResponse = TabsApiResponse(parcel)
        override fun newArray(size: Int): Array<TabsApiResponse?> = arrayOfNulls(size)
    }
}
