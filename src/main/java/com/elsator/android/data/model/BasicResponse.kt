/*
 * Holds paging state, a message, a link and an optional login flag from a JSON response, and makes
 * them Parcelable. The constructor reads fields in the same order writeToParcel writes them.
 * Booleans travel as ints, with 1 for true and 0 for false.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BasicResponse(
    @SerializedName("page") val page: Int = 0,
    @SerializedName("n_pages") val nPager: Int = 0,
    @SerializedName("has_more") val hasMore: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("enable_english_in_login") val enableEnglishInLogin: Boolean? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        // A zero marker means null; otherwise the boolean follows as an int
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(page)
        parcel.writeInt(nPager)
        parcel.writeInt(if (hasMore) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(link)
        // The nullable Boolean takes a marker and then a value, so all three states survive a
        // round trip. Null writes 0, false writes 1 then 0, and true writes 1 then 1.
        if (enableEnglishInLogin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enableEnglishInLogin) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasicResponse> {
        override fun createFromParcel(parcel: Parcel): BasicResponse {
            return BasicResponse(parcel)
        }

        override fun newArray(size: Int): Array<BasicResponse?> {
            return arrayOfNulls(size)
        }
    }
}
