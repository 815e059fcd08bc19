/*
 * Describes one coin pack offer with its coin count, prices and a popular flag. Gson fills it from
 * JSON, using the field names as keys for id and title, which have no SerializedName. Parcelling
 * writes each field in declaration order, and CREATOR reads them back positionally. Nullable ints
 * carry the presence flag, while the non-null nCoins and isPopular are written bare.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PremiumCoin(
    val id: Int? = null,
    val title: String? = null,
    @field:SerializedName("original_price")
    val originalPrice: Int? = null,
    @field:SerializedName("n_coins")
    val nCoins: Int = 0,
    @field:SerializedName("discounted_price")
    val discountedPrice: Int? = null,
    @field:SerializedName("is_popular")
    val isPopular: Boolean = false,
) : Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Traced: id = null, title = "x", originalPrice = 100, nCoins = 50, discountedPrice =
        // null, isPopular = true writes 0, "x", 1, 100, 50, 0, 1.
        parcel.writeInt(if (id == null) 0 else 1)
        id?.let { parcel.writeInt(it) }
        parcel.writeString(title)
        parcel.writeInt(if (originalPrice == null) 0 else 1)
        originalPrice?.let { parcel.writeInt(it) }
        // nCoins defaults to 0 and is never null, so it has no flag and the reader takes the next
        // int directly.
        parcel.writeInt(nCoins)
        parcel.writeInt(if (discountedPrice == null) 0 else 1)
        discountedPrice?.let { parcel.writeInt(it) }
        // The reader turns any nonzero int back into true.
        parcel.writeInt(if (isPopular) 1 else 0)
    }
    override fun describeContents(): Int { return 0 }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PremiumCoin> {
            override fun createFromParcel(parcel: Parcel): PremiumCoin {
                // The arguments are evaluated left to right and must mirror writeToParcel exactly;
                // a missed or extra read shifts every field after it.
                return PremiumCoin(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0
                )
            }
            // Returns an array filled with nulls for framework array unparcelling.
            override fun newArray(size: Int): Array<PremiumCoin?> { return arrayOfNulls(size) }
        }
    }
}
