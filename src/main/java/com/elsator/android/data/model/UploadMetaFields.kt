/*
 * Holds the form fields that Gson binds from the JSON keys named in the annotations, and makes
 * them Parcelable so they can be passed between Android components. Each property is a nullable
 * string written to a Parcel in declaration order and read back in the same order by the companion
 * CREATOR.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadMetaFields (
  @field:SerializedName("key") val key: String? = null,
  @field:SerializedName("x-amz-algorithm") val xAmzAlgorithm: String? = null,
  @field:SerializedName("x-amz-credential") val xAmzCredential: String? = null,
  @field:SerializedName("x-amz-date") val xAmzDate: String? = null,
  @field:SerializedName("x-amz-signature") val xAmzSignature: String? = null,
  @field:SerializedName("policy") val policy: String? = null,
  @field:SerializedName("acl") val acl: String? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // This write order must stay in step with the seven positional readString calls in
    // createFromParcel, or values land in the wrong properties.
    parcel.writeString(key)
    parcel.writeString(xAmzAlgorithm)
    parcel.writeString(xAmzCredential)
    parcel.writeString(xAmzDate)
    parcel.writeString(xAmzSignature)
    parcel.writeString(policy)
    parcel.writeString(acl)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<UploadMetaFields> {
    /**
     * Reads the strings back positionally, filling key, algorithm, credential, date, signature,
     * policy and acl in that order.
     */
    override fun createFromParcel(parcel: Parcel): UploadMetaFields {
      return UploadMetaFields(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    /**
     * Gives Android a null-filled array of the requested size.
     */
    override fun newArray(size: Int): Array<UploadMetaFields?> {
      return arrayOfNulls(size)
    }
  }
}
