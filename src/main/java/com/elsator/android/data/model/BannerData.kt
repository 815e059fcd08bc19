/*
 * Carries banner and offer details read from JSON by Gson, with each key mapped through
 * SerializedName, and lets them pass between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the fields in exactly the same order. The banner list
 * is stored as a presence marker, a count, and then each item through PostPreExpiryBanner's own
 * writeToParcel and CREATOR. The platform rebuilds instances through the companion CREATOR.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannerData(
    @SerializedName("package") val userPackage: String? = null,
    @SerializedName("expiry") val expiry: String? = null,
    @SerializedName("offer_text") val offerText: String? = null,
    @SerializedName("banner_list") val banners: List<PostPreExpiryBanner>? = null,
    @SerializedName("banner_video") val bannerVideo: String? = null,
    @SerializedName("banner_video_duration_s") val bannerVideoDurationS: Long = 0,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("sub_title") val subTitle: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("booking_type") val upskillingType: String? = null,
) : Parcelable {
    /**
     * Reads values in the order writeToParcel writes them. Swapping any two reads would shift
     * every later field, so a change on one side must be mirrored on the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // A zero marker means no list; otherwise the size and the items follow
        if (parcel.readInt() == 0) {
            null
        } else {
            // The count written after the 1 marker sets the list capacity, and each banner is then
            // rebuilt by PostPreExpiryBanner's CREATOR in stored order.
            val size = parcel.readInt()
            ArrayList<PostPreExpiryBanner>(size).also { list ->
                repeat(size) { list.add(PostPreExpiryBanner.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userPackage)
        parcel.writeString(expiry)
        parcel.writeString(offerText)
        // An empty list writes 1 and then 0 and reads back as an empty list, so null and empty
        // stay distinct. Two banners write 1, 2, and then both banners.
        if (banners == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(banners.size)
            for (banner in banners) {
                banner.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(bannerVideo)
        // Written as a long to match readLong in the constructor; the default 0 is stored like any
        // other value.
        parcel.writeLong(bannerVideoDurationS)
        parcel.writeString(imageUrl)
        parcel.writeString(subTitle)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(upskillingType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable contract expects a CREATOR object. newArray returns an array of nulls for the
     * caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<BannerData> {
        override fun createFromParcel(parcel: Parcel): BannerData {
            return BannerData(parcel)
        }

        override fun newArray(size: Int): Array<BannerData?> {
            return arrayOfNulls(size)
        }
    }
}
