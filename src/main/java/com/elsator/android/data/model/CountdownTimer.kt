/*
 * Holds a countdown timer's settings, filled from JSON by Gson using the keys in each
 * @SerializedName, and passes them between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form a pair: the fields are written and read back in the same fixed
 * order, so changing one side alone shifts every later value.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CountdownTimer (
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("countdown_timer")
    val countdownTimer: String? = null,

    @SerializedName("show_timer_changes")
    val showTimerChanges: Boolean? = null,

    @SerializedName("enable_refresh_on_timer_end")
    val enableRefreshOnTimerEnd: Boolean? = null,

    @SerializedName("last_n_minutes")
    val lastNMinutes: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CountdownTimer> {
            // Constructor arguments are evaluated left to right, so the reads follow write order;
            // for a flagged Boolean, 1 then 0 yields false, while a lone 0 yields null.
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                CountdownTimer(
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt() != 0,
                    if (readInt() == 0) null else readInt() != 0,
                    readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CountdownTimer?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Nullable values are preceded by 0 (null) or 1 (present)
            if (id == null) writeInt(0) else { writeInt(1); writeInt(id) }
            // Strings carry no flag because writeString accepts null and readString returns it.
            writeString(title)
            writeString(countdownTimer)
            if (showTimerChanges == null) writeInt(0) else { writeInt(1); writeInt(if (showTimerChanges) 1 else 0) }
            if (enableRefreshOnTimerEnd == null) writeInt(0) else { writeInt(1); writeInt(if (enableRefreshOnTimerEnd) 1 else 0) }
            writeInt(lastNMinutes)
        }
    }
}
