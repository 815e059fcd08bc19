/*
 * Wraps one page of notification-centre entries from Gson together with a has_more flag, so the
 * page can be parcelled whole. The parcel holds a presence flag for items, then the count, then
 * each NotificationCentre in its own layout, and finally hasMore as an int.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationCentreApiResponse(
   @SerializedName("items")
    val items:List<NotificationCentre>?=null,
   @SerializedName("has_more")
    val hasMore:Boolean=false
):Parcelable {
    companion object CREATOR : Parcelable.Creator<NotificationCentreApiResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationCentreApiResponse {
            return NotificationCentreApiResponse(
                if(parcel.readInt()==0) null else {
                    // The count is read before the loop so it can size the list and bound repeat:
                    // two items arrive as 1, 2 and then two NotificationCentre records, and an
                    // empty list arrives as 1, 0.
                    val size = parcel.readInt()
                    ArrayList<NotificationCentre>(size).apply {
                        repeat(size) {
                            add(NotificationCentre.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<NotificationCentreApiResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
             if(items==null)
             {
                 writeInt(0)
             }
            else
             {
                 writeInt(1)
                 writeInt(items.size)
                 items.forEach {
                     it.writeToParcel(dest,flags)
                 }
             }
            writeInt(if(hasMore) 1 else 0)
        }
    }
}
