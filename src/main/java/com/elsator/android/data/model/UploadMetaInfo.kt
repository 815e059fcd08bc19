/*
 * Holds a url plus an optional nested UploadMetaFields, bound by Gson and made Parcelable. The
 * nested fields are written inline into the same Parcel after the url and a presence flag, and
 * CREATOR reads them back in that order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadMetaInfo(
    @SerializedName("url") val url: String? = null,
    @SerializedName("fields") val fields: UploadMetaFields? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // A leading flag marks whether the nested fields follow
        if (fields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own strings straight into this parcel, so reading must
            // call UploadMetaFields.CREATOR directly at this point.
            fields.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadMetaInfo> {
      override fun createFromParcel(parcel: Parcel): UploadMetaInfo? {
        // The url is read first, then the flag decides whether the nested strings are read at all.
        return UploadMetaInfo(
            parcel.readString(),
            if (parcel.readInt() == 0) null else UploadMetaFields.CREATOR.createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int): Array<UploadMetaInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
