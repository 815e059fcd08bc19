/*
 * Holds Gson-bound age checkbox settings (label text plus two optional flags) and makes them
 * Parcelable. The writer and the CREATOR share a fixed layout: one string, then for each nullable
 * boolean an int presence flag and, if present, an int value.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserAge(
  @field:SerializedName("checkbox_text") var title: String? = null,
  @field:SerializedName("is_adult") val isAdult: Boolean? = null,
  @field:SerializedName("is_default_checked") val isChecked: Boolean? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    // Nullable booleans are written as a presence flag followed by 0/1
    if (isAdult == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // For example, isAdult = true writes 1 then 1, false writes 1 then 0, and null writes a
      // single 0.
      parcel.writeInt(if (isAdult) 1 else 0)
    }
    if (isChecked == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (isChecked) 1 else 0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<UserAge> {
    override fun createFromParcel(parcel: Parcel): UserAge {
      // The value int is only consumed when the flag is non-zero, so a null takes one int and a
      // set value takes two; any non-zero value reads back as true.
      return UserAge(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<UserAge?> {
      return arrayOfNulls(size)
    }
  }
}
