/*
 * Describes a series record with id, title, slug, category, two colour strings and a status, read
 * from JSON by Gson and passed through Parcels. writeToParcel and the creator must list the fields
 * in the same order, since a Parcel holds no field names.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateSeries(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("slug")
    var slug: String? = null,
    @SerializedName("category_id")
    var categoryId: Int? = null,
    @SerializedName("creator_color")
    var creatorColor: String? = null,
    @SerializedName("gradient_color")
    var gradientColor: String? = null,
    val status: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The two Int? fields get a 0/1 presence flag before their value, so id 7 writes 1, 7 and a
     * null id writes 0; the five strings are written directly, null included.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id as Int)
        }
        out.writeString(title)
        out.writeString(slug)
        if (categoryId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categoryId as Int)
        }
        out.writeString(creatorColor)
        out.writeString(gradientColor)
        out.writeString(status)
    }

    class CreateSeriesCreator : Parcelable.Creator<CreateSeries> {
        override fun createFromParcel(parcel: Parcel): CreateSeries {
            // Reads back in write order: flag-guarded id, title, slug, flag-guarded categoryId,
            // then the three remaining strings.
            return CreateSeries(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CreateSeries?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateSeries> = CreateSeriesCreator()
    }
}
