/*
 * Holds a plan popup's texts, image, benefit strings and an optional list of Series items, and
 * flattens them into a Parcel. Strings go first, then the series list as a presence flag, a count
 * and each item's own parcel data, then the image and the benefits. createFromParcel walks the
 * same sequence into local values before building the object, so both sides must change together.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlanPopupInfo(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("sub_title")
    val subTitle : String? = null,
    @SerializedName("bottom_text")
    val bottomText : String? = null,
    @SerializedName("series_item")
    val seriesList : List<Series>? = null,
    @SerializedName("image")
    val image : String? = null,
    @SerializedName("benefits")
    val benefits : List<String>? = null,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString( title)
        out.writeString( subTitle)
        out.writeString( bottomText)
        // Presence flag, then size and items
        if (seriesList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // An empty list is written as 1 then 0 and reads back as an empty list. Only a null
            // list writes the single 0 and reads back as null.
            out.writeInt(seriesList.size)
            for (series in seriesList) {
                series.writeToParcel(out, flags)
            }
        }
        out.writeString( image)
        // writeStringList records a null list as a -1 length, which createStringArrayList turns
        // back into null.
        out.writeStringList( benefits)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanPopupInfo> {
        override fun createFromParcel(parcel: Parcel): PlanPopupInfo {
            val title = parcel.readString()
            val subTitle = parcel.readString()
            val bottomText = parcel.readString()
            val seriesList: ArrayList<Series>?
            if (parcel.readInt() == 0) {
                seriesList = null
            } else {
                val size = parcel.readInt()
                seriesList = ArrayList(size)
                var i = 0
                // Reads exactly the count the writer recorded. Each Series.CREATOR call must
                // consume only what that item's writeToParcel wrote, leaving the parcel positioned
                // at image.
                while (i != size) {
                    seriesList.add(Series.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            val image = parcel.readString()
            val benefits = parcel.createStringArrayList()
            return PlanPopupInfo(title, subTitle, bottomText, seriesList, image, benefits)
        }

        override fun newArray(size: Int): Array<PlanPopupInfo?> {
            return arrayOfNulls(size)
        }
    }
}
