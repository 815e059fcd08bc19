/*
 * Holds bottom player state: a series, its video units, the current item index, a seek position
 * and a playing flag, with JSON keys mapped for Gson and Parcelable support. The properties are
 * var, so they can change after creation. The series and the unit list each get a 1 or 0 presence
 * marker ahead of their content. The constructor must read in the same order that writeToParcel
 * writes.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BottomPlayerData(
    @SerializedName(value = "series") var series: Series? =null,
    @SerializedName(value = "units") var units: List<VideoContentUnit>? = null,
    @SerializedName(value = "current_item") var currentItem: Int = 0,
    @SerializedName(value = "video_seek_position") var videoSeekPosition: Long = 0,
    @SerializedName(value = "is_playing") var isPlaying: Boolean = false
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.let {
            // A zero marker means no series. Any other value means a Series follows, rebuilt by
            // Series.CREATOR.
            when (it.readInt()) {
                0 -> null
                else -> Series.CREATOR.createFromParcel(it)
            }
        },
        parcel.readInt().let {
            when (it) {
                0 -> null
                else -> {
                    // The size follows the nonzero marker, and each unit is read by
                    // VideoContentUnit.CREATOR in written order.
                    val size = parcel.readInt()
                    ArrayList<VideoContentUnit>(size).also { list ->
                        repeat(size) { list.add(VideoContentUnit.CREATOR.createFromParcel(parcel)) }
                    }
                }
            }
        },
        parcel.readInt(),
        parcel.readLong(), parcel.readInt()!=0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            // The inner let writes marker 1 and the series, then yields the Unit returned by
            // writeToParcel, which is not null. The whole expression is null only when series is
            // null, and only then is 0 written.
            if (series?.let { s -> it.writeInt(1);s.writeToParcel(it,flags) } == null){
                it.writeInt(0)
            }
        }
        // Copying the mutable property into a local val lets the null check smart-cast it for the
        // writes below.
        val unitList = units
        if (unitList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(unitList.size)
            for (unit in unitList) {
                unit.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(currentItem)
        parcel.writeLong(videoSeekPosition)
        parcel.writeInt(if (isPlaying) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BottomPlayerData> {
        override fun createFromParcel(parcel: Parcel): BottomPlayerData {
            return BottomPlayerData(parcel)
        }

        override fun newArray(size: Int): Array<BottomPlayerData?> {
            return arrayOfNulls(size)
        }
    }
}
