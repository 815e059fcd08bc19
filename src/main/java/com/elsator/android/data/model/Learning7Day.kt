/*
 * Maps one day entry from JSON via Gson and passes it between Android components as a Parcel.
 * writeToParcel emits fields in a fixed order, and createFromParcel reads them back in exactly
 * that order, so adding or reordering a field means changing both. Several fields are var, so
 * callers can recolor or reselect a day after parsing. applyDefaultColor is one such change.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Learning7Day(
    @field:SerializedName("week_day") val weekDay: String? = null,
    @field:SerializedName("week_day_color") var calendarColor: String? = null,
    @field:SerializedName("is_blurred") val isBlurred: Boolean? = null,
    @field:SerializedName("is_selected") var isSelected: Boolean? = null,
    @field:SerializedName("title_icon") val titleIcon: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("series_list") var seriesList: List<Series>? = null,
    @field:SerializedName("is_today") var isToday: Boolean? = null,
    @field:SerializedName("bg_start_color") var startColor: String? = null,
    @field:SerializedName("bg_end_color") var endColor: String? = null
) : Parcelable {

    // Nullable values are written as a presence flag (0 = null, 1 = present) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(weekDay)
        parcel.writeString(calendarColor)
        // The local copy gives the code a single value to branch on. True is stored as 1 and false
        // as 0, so isBlurred = false writes 1 then 0.
        val blurred = isBlurred
        if (blurred == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (blurred) 1 else 0)
        }
        val selected = isSelected
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (selected) 1 else 0)
        }
        parcel.writeString(titleIcon)
        parcel.writeString(title)
        // After the presence flag come the element count and then each Series in turn. An empty
        // list writes 1 and 0 with no elements, and it reads back as an empty list, not null.
        val series = seriesList
        if (series == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(series.size)
            for (item in series) {
                item.writeToParcel(parcel, flags)
            }
        }
        val today = isToday
        if (today == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (today) 1 else 0)
        }
        parcel.writeString(startColor)
        parcel.writeString(endColor)
    }

    /**
     * Overwrites calendarColor in place with a fixed hex color string. Because the field is var,
     * the next writeToParcel also carries the change.
     */
    fun applyDefaultColor() {
        calendarColor = "#2BC738"
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Learning7Day> {
        override fun createFromParcel(parcel: Parcel): Learning7Day {
            val weekDay = parcel.readString()
            val calendarColor = parcel.readString()
            // The first readInt consumes the flag, and the value is read only when the flag is
            // nonzero. This matches the two ints written for a present Boolean. Any nonzero value
            // reads back as true.
            val isBlurred = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val titleIcon = parcel.readString()
            val title = parcel.readString()
            val seriesList: ArrayList<Series>?
            if (parcel.readInt() == 0) {
                seriesList = null
            } else {
                // This count decides how many Series.CREATOR reads are made, so it must equal the
                // size written by writeToParcel.
                val size = parcel.readInt()
                seriesList = ArrayList(size)
                var index = 0
                while (index != size) {
                    seriesList.add(Series.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            val isToday = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val startColor = parcel.readString()
            val endColor = parcel.readString()
            return Learning7Day(
                weekDay,
                calendarColor,
                isBlurred,
                isSelected,
                titleIcon,
                title,
                seriesList,
                isToday,
                startColor,
                endColor
            )
        }

        override fun newArray(size: Int): Array<Learning7Day?> {
            return arrayOfNulls(size)
        }
    }
}
