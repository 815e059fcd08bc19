/*
 * Carries a notification id and two slugs as a Gson request body, and can also be parcelled. The
 * parcel layout is a presence flag and the id, then unitSlug, then seriesSlug, and they are read
 * back in that same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationRequestBody(
    @SerializedName("notification_id")
    val notificationId:Int?=null,
    @SerializedName("cu_slug")
    val unitSlug:String?=null,
    @SerializedName("series_slug")
    val seriesSlug:String?=null,
):Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A notificationId of 5 is written as 1, 5 and null as a single 0, so the reader takes
            // the second int only when the flag is nonzero.
            if(notificationId==null)
            {
                writeInt(0)
            }
            else
            {
                writeInt(1)
                writeInt(notificationId)
            }
            writeString(unitSlug)
            writeString(seriesSlug)
        }
    }

    companion object CREATOR : Parcelable.Creator<NotificationRequestBody> {
        override fun createFromParcel(parcel: Parcel): NotificationRequestBody {
            return NotificationRequestBody(
                if(parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
