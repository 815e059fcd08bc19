/*
 * Carries an optional list of Series plus an alarm notification flag and a version. Gson fills it
 * from JSON, with defaults for absent fields, and it is parceled by hand. createFromParcel must
 * read exactly the order writeToParcel writes: a presence int, then the count and each Series,
 * then the flag and the version.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AlarmNotificationResponse (
    @SerializedName("series_list") val items: List<Series>? = null,
    @SerializedName("enable_alarm_notification") val enableAlarmNotification: Boolean = true,
    @SerializedName("alarm_notification_version") val alarmNotificationVersion: Int = 1
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence marker, then the size and each item
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (series in items) {
                series.writeToParcel(parcel, flags)
            }
        }
        // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (enableAlarmNotification) 1 else 0)
        parcel.writeInt(alarmNotificationVersion)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AlarmNotificationResponse> {
        override fun createFromParcel(parcel: Parcel): AlarmNotificationResponse {
            // A marker of 0 restores null rather than an empty list, so null and empty stay
            // distinct; an empty list writes 1 then 0 and reads back empty.
            val items = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Series>(size)
                for (index in 0 until size) {
                    list.add(Series.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return AlarmNotificationResponse(
                items = items,
                enableAlarmNotification = parcel.readInt() != 0,
                alarmNotificationVersion = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AlarmNotificationResponse?> {
            return arrayOfNulls(size)
        }
    }

}
