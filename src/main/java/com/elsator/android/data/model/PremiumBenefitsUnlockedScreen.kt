/*
 * Carries the text, banner and CTA for the premium-unlocked screen, filled by Gson with every
 * field non-null. The alias getters only return the constructor properties, so they add nothing to
 * the parcel, equals or hashCode. Parcelling writes title, banner, CTA and description in that
 * order, and the creator reads them back the same way.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class PremiumBenefitsUnlockedScreen(
    @field:SerializedName("title") val title: HighLightedText,
    @field:SerializedName("banner_image") val bannerImage: String,
    @field:SerializedName("cta") val cta: String,
    @field:SerializedName("description") val description: HighLightedText,
) : Parcelable {
    /** The names the premium-unlocked screen reads these by. */
    val headline: HighLightedText get() = title
    /**
     * Each alias returns the same instance as its backing property; nothing is copied or stored.
     */
    val descriptionText: HighLightedText get() = description
    val ctaLabel: String get() = cta
    val bannerImageUrl: String get() = bannerImage

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // title is non-null, so HighLightedText writes its own fields inline with no presence
        // flag.
        title.writeToParcel(parcel, flags)
        parcel.writeString(bannerImage)
        parcel.writeString(cta)
        description.writeToParcel(parcel, flags)
    }
    override fun describeContents(): Int { return 0 }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PremiumBenefitsUnlockedScreen> {
            override fun createFromParcel(parcel: Parcel): PremiumBenefitsUnlockedScreen {
                // parcelableCreator fetches HighLightedText's creator by type. The !! relies on
                // writeToParcel having written both strings from non-null properties, and a null
                // string here would throw.
                return PremiumBenefitsUnlockedScreen(
                    parcelableCreator<HighLightedText>().createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcelableCreator<HighLightedText>().createFromParcel(parcel)
                )
            }
            // Returns an array filled with nulls for framework array unparcelling.
            override fun newArray(size: Int): Array<PremiumBenefitsUnlockedScreen?> { return arrayOfNulls(size) }
        }
    }
}
