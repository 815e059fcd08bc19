/*
 * Carries the title, icon and button labels of an autopay consent popup, filled by Gson from
 * snake_case JSON keys and passed between Android components as a Parcel. writeToParcel and the
 * Parcel constructor must agree field for field: five strings, one nullable Boolean stored as a
 * presence int plus a value int, then two more strings.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AutopayConsentPopup(
    @SerializedName("title") val title: String = "",
    @SerializedName("icon") val icon: String = "",
    @SerializedName("confirm_title") val confirmTitle: String? = null,
    @SerializedName("continue_cta") val continueCta: String? = null,
    @SerializedName("cancel_cta") val cancelCta: String? = null,
    @SerializedName("show_vertical_ctas") val showVerticalCtas: Boolean? = null,
    @SerializedName("confirm_cta") val confirmCta: String?= null,
    @SerializedName("decline_cta") val declineCta: String? = null
) : Parcelable {
    /**
     * The !! on title and icon relies on writeToParcel writing a string for these non-null
     * properties; the sixth argument reads one int and reads a second only when the first is
     * non-zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(confirmTitle)
        parcel.writeString(continueCta)
        parcel.writeString(cancelCta)
        // Nullable Boolean: presence flag, then the value
        if (showVerticalCtas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For true the parcel gets 1 then 1, for false 1 then 0, and for null only 0, so the
            // reader takes one or two ints.
            parcel.writeInt(if (showVerticalCtas) 1 else 0)
        }
        // confirmCta and declineCta sit after the Boolean's ints, so adding a field here must be
        // matched at the same spot in the Parcel constructor.
        parcel.writeString(confirmCta)
        parcel.writeString(declineCta)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AutopayConsentPopup> {
        override fun createFromParcel(parcel: Parcel): AutopayConsentPopup {
            return AutopayConsentPopup(parcel)
        }

        override fun newArray(size: Int): Array<AutopayConsentPopup?> {
            return arrayOfNulls(size)
        }
    }
}
