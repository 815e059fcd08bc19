/*
 * Holds the forced-update screen's image, title, description and button text from JSON and passes
 * them between screens as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** What the forced-update screen shows when the app is older than the minimum version. */
data class MinimumVersionInfo(
    @SerializedName("image") val image: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("btn_text") val btnText: String? = null,
) : Parcelable {
    /**
     * Writes four nullable strings in constructor order; writeString keeps a null as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(image)
        writeString(title)
        writeString(description)
        writeString(btnText)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MinimumVersionInfo> {
        /**
         * Reads the strings back in the order writeToParcel wrote them; swapping the order on
         * either side would put each text in the wrong field.
         */
        override fun createFromParcel(parcel: Parcel): MinimumVersionInfo = MinimumVersionInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<MinimumVersionInfo?> = arrayOfNulls(size)
    }
}
