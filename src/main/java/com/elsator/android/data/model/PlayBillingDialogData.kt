/*
 * Holds the text of one billing dialog, which Gson reads from JSON under the snake_case keys and
 * which Android passes between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the eight fields in the same order, because a parcel
 * carries no field names.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayBillingDialogData(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("primary_cta")
    val primaryCta: String? = null,
    @SerializedName("secondary_cta")
    val secondaryCta: String? = null,
    @SerializedName("bullet_points")
    val bulletPoints: List<String>? = null,
    @SerializedName("disclaimer")
    val disclaimer: String? = null,
    @SerializedName("upi_title")
    val upiTitle: String? = null,
    @SerializedName("google_play_title")
    val googlePlayTitle: String? = null,

    ) : Parcelable {

    /**
     * Writes the fields in constructor order, so adding or reordering a field means changing
     * createFromParcel to match; otherwise every later value lands in the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(primaryCta)
        parcel.writeString(secondaryCta)
        // writeStringList accepts null and createStringArrayList returns null for it, so a missing
        // bullet list comes back as null rather than empty.
        parcel.writeStringList(bulletPoints)
        parcel.writeString(disclaimer)
        parcel.writeString(upiTitle)
        parcel.writeString(googlePlayTitle)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayBillingDialogData> {
        override fun createFromParcel(parcel: Parcel): PlayBillingDialogData {
            return PlayBillingDialogData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),

            )
        }

        override fun newArray(size: Int): Array<PlayBillingDialogData?> {
            return arrayOfNulls(size)
        }
    }
}
