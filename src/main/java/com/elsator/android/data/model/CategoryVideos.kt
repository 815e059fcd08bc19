/*
 * Pairs an optional creator with an optional list of video content units, read from JSON by Gson
 * and passed between components as a Parcelable. Each nullable field is written as a 0/1 flag
 * followed by its data, and the private constructor reads them back in the same order, creator
 * first. Reordering either side would misread every later field.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryVideos(

    @field:SerializedName("creator")
    val creator: User? = null,

    @field:SerializedName("content_units")
    val contentUnits: List<VideoContentUnit>? = null

): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryVideos> {
			override fun createFromParcel(parcel: Parcel) = CategoryVideos(parcel)
			override fun newArray(size: Int): Array<CategoryVideos?> = arrayOfNulls(size)
		}
    }
    private constructor(parcel: Parcel) : this(
        creator = if(parcel.readInt() == 0) null else { User.CREATOR.createFromParcel(parcel) },
        contentUnits = if(parcel.readInt() == 0) null else {
            // For a non-null list, the flag is followed by the size and then one VideoContentUnit
            // per element. For example, two units are written as 1, 2, unit, unit.
            val size = parcel.readInt()
            val list = ArrayList<VideoContentUnit>(size)
            for (i in 0 until size) {
                list.add(VideoContentUnit.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, out: Int) {
		with(parcel) {
			if (creator == null) { 
				writeInt(0) 
			} else { 
				writeInt(1) 
			
				creator.writeToParcel(this, out) 
			}
			if (contentUnits == null) { 
				writeInt(0) 
			} else { 
				writeInt(1) 
			
				writeInt(contentUnits.size)
				for (contentUnit in contentUnits) {
					contentUnit.writeToParcel(this, out)
				}
			}
		}
	}

    override fun describeContents() = 0

}
