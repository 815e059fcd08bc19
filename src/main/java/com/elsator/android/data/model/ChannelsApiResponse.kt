/*
 * Carries a title, description, cta text, a selection count and a list of Channel items, parsed
 * from JSON by Gson and passed as a Parcelable. Fields are written and read in one fixed order.
 * Each nested channel is written by Channel.writeToParcel and read back in place by
 * Channel.CREATOR within the same parcel.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChannelsApiResponse(

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("cta")
    val cta: String? = null,

    @field:SerializedName("select_count")
    val selectCount: Int = 1,

    @field:SerializedName("items")
    val items: List<Channel>? = null

): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChannelsApiResponse> {
			override fun createFromParcel(parcel: Parcel) = ChannelsApiResponse(parcel)
			override fun newArray(size: Int): Array<ChannelsApiResponse?> = arrayOfNulls(size)
		}
    }
    private constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        description = parcel.readString(),
        cta = parcel.readString(),
        selectCount = parcel.readInt(),
        items = if(parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<Channel>(size)
            for (i in 0 until size) {
                list.add(Channel.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, out: Int) {
		with(parcel) {
			writeString(title)
			writeString(description)
			writeString(cta)
			// selectCount is a non-null Int with a constructor default of 1, so it is written
			// directly with no presence flag.
			writeInt(selectCount)
			if (items == null) { 
				writeInt(0) 
			} else { 
				writeInt(1) 
			
				writeInt(items.size)
				for (item in items) {
					item.writeToParcel(this, out)
				}
			}
		}
	}

    override fun describeContents() = 0

}
