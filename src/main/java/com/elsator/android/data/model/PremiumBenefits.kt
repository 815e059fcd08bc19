/*
 * Holds one premium benefit entry that Gson fills from snake_case JSON keys and that Android
 * passes between components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. Both therefore have to change
 * together. The nested cancel CTA is written and read by PremiumCta's own parcel code, inline
 * within this object's data.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PremiumBenefits(
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("sub_title") val subTitle: String? = null,
    @field:SerializedName("duration_title") val durationTitle: String? = null,
    @field:SerializedName("hide_icon") val hideIcon: Boolean = false,
    @field:SerializedName("free") val free: String? = null,
    @field:SerializedName("plus") val plus: String? = null,
    @field:SerializedName("icon") val icon: String? = null,
    @field:SerializedName("color") val color: String? = null,
    @field:SerializedName("tag") val tag: String? = null,
    @field:SerializedName("is_available") val isAvailable: Boolean? = null,
    @field:SerializedName("is_selected") val isSelected: Boolean? = null,
    @field:SerializedName("cancel_cta") val cancelCta: PremiumCta? = null,
) : Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, id = 7 writes 1 then 7, while a null id writes only 0, so the reader must
        // check the flag before reading a second int.
        parcel.writeInt(if (id == null) 0 else 1)
        id?.let { parcel.writeInt(it) }
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(durationTitle)
        // hideIcon is non-null, so it is a single int with no flag; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (hideIcon) 1 else 0)
        parcel.writeString(free)
        parcel.writeString(plus)
        parcel.writeString(icon)
        parcel.writeString(color)
        parcel.writeString(tag)
        // A Boolean? takes two ints when present: isAvailable = false writes 1 then 0, while null
        // writes only 0.
        parcel.writeInt(if (isAvailable == null) 0 else 1)
        isAvailable?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (isSelected == null) 0 else 1)
        isSelected?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (cancelCta == null) 0 else 1)
        // PremiumCta writes its fields straight into this parcel after the flag, so
        // PremiumCta.CREATOR must consume exactly what it wrote for any later reads to line up.
        cancelCta?.writeToParcel(parcel, flags)
    }
    override fun describeContents(): Int { return 0 }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PremiumBenefits> {
            override fun createFromParcel(parcel: Parcel): PremiumBenefits {
                // Kotlin evaluates these arguments left to right, which is what keeps each read
                // aligned with the write order; a new field needs the same position here and in
                // writeToParcel.
                return PremiumBenefits(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    if (parcel.readInt() != 0) PremiumCta.CREATOR.createFromParcel(parcel) else null
                )
            }
            // Returns an array filled with nulls, sized for the framework's array unparcelling.
            override fun newArray(size: Int): Array<PremiumBenefits?> { return arrayOfNulls(size) }
        }
    }
}
