/*
 * Describes a user-submitted activity entry bound by Gson, with its text, ids, type, creation time
 * and media strings, and makes it Parcelable. The writer emits strings directly and encodes each
 * nullable Int as a presence flag plus value. The CREATOR must read fields in exactly the write
 * order, since Parcel data is positional.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserSubmittedActivity (
  @field:SerializedName("text")val text: String? = null,
  @field:SerializedName("id")val id: Int? = null,
  @field:SerializedName("type")val type: String? = null,
  @field:SerializedName("content_unit_id")val contentUnitId: Int? = null,
  @field:SerializedName("created_on")val createdOn: String? = null,
  @field:SerializedName("image")val image: String? = null,
  @field:SerializedName("video")val video: String? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(text)
    // Nullable ints are written as a presence flag followed by the value
    if (id == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // For example, id = 42 writes 1 then 42, while a null id writes only 0, so an id of 0 stays
      // distinct from a missing one.
      parcel.writeInt(id)
    }
    // Type sits between the two flagged ints; moving it would shift every later read.
    parcel.writeString(type)
    if (contentUnitId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(contentUnitId)
    }
    parcel.writeString(createdOn)
    parcel.writeString(image)
    parcel.writeString(video)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<UserSubmittedActivity> {
    override fun createFromParcel(parcel: Parcel): UserSubmittedActivity {
      // Reads a string, a flag with an optional int, a string, another flag with an optional int,
      // then three strings, mirroring writeToParcel.
      return UserSubmittedActivity(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    /**
     * Returns a null-filled array of the requested size for Android's Parcelable array support.
     */
    override fun newArray(size: Int): Array<UserSubmittedActivity?> {
      return arrayOfNulls(size)
    }
  }
}
