/*
 * Describes a UPI app by name, package name, icon and autopay flag, mapped from JSON by Gson and
 * written to and read from a Parcel in one fixed field order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UPIAppDetail(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("package_name")
    val packageName: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("is_autopay")
    val iSAutopay: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) = with(out) {
        writeString(name)
        writeString(packageName)
        writeString(icon)
        // iSAutopay is non-nullable, so it takes one int with no presence flag, and
        // createFromParcel treats any nonzero value as true.
        writeInt(if (iSAutopay) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UPIAppDetail> = UPIAppDetailCreator()
    }

    class UPIAppDetailCreator : Parcelable.Creator<UPIAppDetail> {
        override fun createFromParcel(parcel: Parcel): UPIAppDetail = with(parcel) {
            UPIAppDetail(
                readString(),
                readString(),
                readString(),
                readInt() != 0
            )
        }

        /**
         * Gives an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<UPIAppDetail?> {
            return arrayOfNulls(size)
        }
    }
}
