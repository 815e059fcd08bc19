/*
 * Carries a brand's call to action, read from JSON through the Gson keys and passed between
 * screens as a Parcelable; title and image are other names for cta and iconUrl.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A brand's call to action shown over the player of one series (series_id). The card shows cta
 * as its title and icon_url as its image.
 */
data class BrandCTA(
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("cta_icon") val ctaIcon: String? = null,
    @SerializedName("series_id") val seriesId: Int? = null,
) : Parcelable {
    val title: String? get() = cta

    val image: String? get() = iconUrl

    /**
     * Writes the fields in constructor order, with seriesId through writeValue so that a null
     * survives; createFromParcel must read them in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(iconUrl)
        writeString(cta)
        writeString(link)
        writeString(ctaIcon)
        writeValue(seriesId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BrandCTA> {
        /**
         * Reads the four strings, then the nullable Int; readValue gives a boxed Integer or null,
         * hence the cast to Int?.
         */
        override fun createFromParcel(parcel: Parcel): BrandCTA = BrandCTA(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
        )

        override fun newArray(size: Int): Array<BrandCTA?> = arrayOfNulls(size)
    }
}
