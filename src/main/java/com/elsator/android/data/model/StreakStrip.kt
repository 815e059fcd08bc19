/*
 * Describes a streak strip, made of a title, day and streak counts, streak labels and today's day,
 * and parcels it for the creator below to rebuild. stripTitle is declared in the class body, so it
 * is written last and set after construction.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StreakStrip(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("days")
    val days: Int? = null,

    @SerializedName("count")
    var count: Int? = null,

    @SerializedName("streaks")
    var streaks: List<String>? = null,

    @SerializedName("today_day")
    var todayDay: Int = 0
) : Parcelable {
    /** The strip's heading, as the streaks screen hands it on. */
    @SerializedName("streak_strip_title")
    var stripTitle: String? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        val dayCount = days
        // Each nullable Int gets a presence marker before its value, so days of 7 with a null
        // count writes 1, 7, 0.
        if (dayCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(dayCount)
        }
        val streakCount = count
        if (streakCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(streakCount)
        }
        out.writeStringList(streaks)
        out.writeInt(todayDay)
        // Because it sits outside the constructor, stripTitle is left out of the generated equals,
        // hashCode, copy and toString. It travels only through this write and the apply in the
        // creator.
        out.writeString(stripTitle)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreakStrip> = StreakStripCreator()
    }

    class StreakStripCreator : Parcelable.Creator<StreakStrip> {
        override fun createFromParcel(parcel: Parcel) = StreakStrip(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.createStringArrayList(),
            parcel.readInt()
        ).apply { stripTitle = parcel.readString() }

        override fun newArray(size: Int) = arrayOfNulls<StreakStrip>(size)
    }
}
