/*
 * Holds an activity type's id and title, parsed from JSON by Gson and passed through a Parcel. The
 * Parcel gets a flagged id and then the title, and createFromParcel reads them back in the same
 * order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoActivityType(@SerializedName("id")
                             val  id: Int? = null,
                             @SerializedName("title")
                             val  title: String? = null) : Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<VideoActivityType> = object : Parcelable.Creator<VideoActivityType> {
      // The id is preceded by a presence flag (0 = null)
      override fun createFromParcel(source: Parcel): VideoActivityType  = VideoActivityType(
          id = if (source.readInt() == 0) null else source.readInt(),
          title = source.readString()
      )
      override fun newArray(size: Int): Array<VideoActivityType?> = arrayOfNulls(size)
    }
  }
  override fun describeContents()  = 0

  override fun writeToParcel(out: Parcel, flags: Int) = with(out){
    // A null id writes only 0, and a present id writes 1 and then the value, so id 7 becomes 1,7.
    if (id == null) writeInt(0) else {
      writeInt(1)
      writeInt(id)
    }
    writeString(title)
    Unit
  }
}
