/*
 * Holds a type string and an optional comment id under the JSON keys "type" and "comment_id", and
 * parcels them in that order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LikeDislikeRequestBodyV1(
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("comment_id") val commentId: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // A null commentId writes only a 0 flag. A commentId of 7 writes 1 then 7.
        val id = commentId
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LikeDislikeRequestBodyV1> {
        override fun createFromParcel(parcel: Parcel): LikeDislikeRequestBodyV1 {
            return LikeDislikeRequestBodyV1(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LikeDislikeRequestBodyV1?> {
            return arrayOfNulls(size)
        }
    }
}
