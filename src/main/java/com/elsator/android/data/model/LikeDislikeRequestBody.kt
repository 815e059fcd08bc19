/*
 * Wraps one action string that Gson serializes under the "action" key. It parcels that string
 * alone, so writeToParcel and createFromParcel each handle exactly one value.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LikeDislikeRequestBody(
    @field:SerializedName("action") val action: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null action is written and read back as null by Parcel's own string handling.
        parcel.writeString(action)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LikeDislikeRequestBody> {
        override fun createFromParcel(parcel: Parcel): LikeDislikeRequestBody {
            return LikeDislikeRequestBody(parcel.readString())
        }

        override fun newArray(size: Int): Array<LikeDislikeRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
