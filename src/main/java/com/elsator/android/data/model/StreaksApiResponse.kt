/*
 * Holds streak data that Gson fills from the JSON keys in SerializedName, and lets it move between
 * Android components as a Parcelable. writeToParcel and the parcel constructor must use the same
 * field order. Each nullable Int and the banner are preceded by an int flag, 0 for null and 1 for
 * present, so a count of 5 is written as 1 then 5, and a null count as a single 0.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StreaksApiResponse(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("days")
    var days: Int? = null,
    @SerializedName("streaks")
    var streaks: List<String>? = null,
    @SerializedName("streak_banner")
    var streakBanner: StreakBanner? = null,
    @SerializedName("today_day")
    var todayDay: Int = 0,
    @SerializedName("streak_strip_title")
    var stripTitle: String? = null,
    @SerializedName("cta")
    var cta: String? = null,

) : Parcelable {
    /**
     * Reads fields back in the order writeToParcel writes them; a flag of 0 means no value int
     * follows, so the field becomes null.
     */
    private constructor(source: Parcel) : this(
        title = source.readString(),
        count = source.readInt().let { if(it == 0) null else source.readInt() },
        days = source.readInt().let { if(it == 0) null else source.readInt() },
        streaks = source.createStringArrayList(),
        streakBanner = if(source.readInt() != 0) StreakBanner.CREATOR.createFromParcel(source) else null,
        todayDay = source.readInt(),
        stripTitle = source.readString(),
        cta = source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(writeParcel: Parcel, flags: Int) = with(writeParcel) {
        writeString(title)

        if(count == null)
            writeInt(0)
        else{
            writeInt(1)
            // count is a var, so Kotlin does not smart-cast it after the null check and !! is
            // needed.
            writeInt(count!!)
        }

        if(days == null)
            writeInt(0)
        else{
            writeInt(1)
            writeInt(days!!)
        }

        writeStringList(streaks)

        if(streakBanner == null)
            writeInt(0)
        else{
            writeInt(1)
            // The banner writes its own fields inline right after the flag, and
            // StreakBanner.CREATOR reads them back from that same position.
            streakBanner!!.writeToParcel(writeParcel,flags)
        }

        // todayDay is non-null with a default of 0, so it is written without a presence flag.
        writeInt(todayDay)
        writeString(stripTitle)
        writeString(cta)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreaksApiResponse> = object : Parcelable.Creator<StreaksApiResponse> {
            override fun createFromParcel(source: Parcel): StreaksApiResponse = StreaksApiResponse(source)
            override fun newArray(size: Int): Array<StreaksApiResponse?> = arrayOfNulls(size)
        }
    }

}
