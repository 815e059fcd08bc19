/*
 * Describes a channel with an id, title, slug, subtitle, image URLs and a mutable selection flag,
 * filled by Gson from JSON and sent through a Parcel. writeToParcel and the private constructor
 * mirror each other field by field. Nullable Int and Boolean values get a 0/1 presence flag first.
 * The strings and the string list rely on Parcel's own null handling.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Channel(

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("slug")
    val slug: String? = null,

    @field:SerializedName("series_sub_title")
    val subTitle: String? = null,

    @field:SerializedName("image_urls")
    val imageUrls: List<String>? = null,

    @field:SerializedName("is_selected")
    var isSelected: Boolean? = null

): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Channel> {
            override fun createFromParcel(parcel: Parcel) = Channel(parcel)
            override fun newArray(size: Int): Array<Channel?> = arrayOfNulls(size)
        }
    }
    private constructor(parcel: Parcel) : this(
        id = if(parcel.readInt() == 0) null else { parcel.readInt() },
        title = parcel.readString(),
        slug = parcel.readString(),
        subTitle = parcel.readString(),
        imageUrls = parcel.createStringArrayList(),
        isSelected = if(parcel.readInt() == 0) null else { parcel.readInt() != 0 }
    )

    override fun writeToParcel(parcel: Parcel, out: Int) {
        with(parcel) {
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)

                writeInt(id)
            }
            writeString(title)
            writeString(slug)
            writeString(subTitle)
            writeStringList(imageUrls)
            if (isSelected == null) {
                writeInt(0)
            } else {
                writeInt(1)

                // A non-null isSelected is stored after the presence flag as 1 for true and 0 for
                // false. The reader turns any nonzero value back into true.
                val bool_isSelected = if (isSelected!!) 1; else 0
                writeInt(bool_isSelected)
            }
        }
	}

    override fun describeContents() = 0

}
