/*
 * Holds the shared content of a premium item, which Gson fills from the JSON keys in the
 * annotations, and lets it pass between Android components as a Parcelable. The Parcel constructor
 * must read the fields in exactly the order and format that writeToParcel writes them, so any
 * field that is added, removed or moved has to change in both. Nested lists are written item by
 * item with each element's own writeToParcel and read back with that type's CREATOR.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so any key missing from the JSON stays null; icon
 * has no annotation, so Gson matches it by its own name.
 */
data class PremiumItemCommon(
    @SerializedName("title") val title: String? = null,
    @SerializedName("series_list") val seriesList: List<Series>? = null,
    @SerializedName("creator_list") val creatorList: List<User>? = null,
    @SerializedName("user_list") val userList: List<User>? = null,
    @SerializedName("faq_list") val faqList: List<PremiumQnA>? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("offer_image_url") val offerImageUrl: String? = null,
    @SerializedName("video_url") var videoUrl: String? = null,
    @SerializedName("image_urls") val imageUrls: List<String>? = null,
    val icon: String? = null,
    @SerializedName("trailer_info") var trailerInfo: Trailer? = null,
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("banner_video") var bannerVideo: String? = null,
) : Parcelable {
    // Lists and the trailer are written as a presence flag (0 = null, 1 = present) followed by the data
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // An empty list was written as flag 1 and size 0, so it comes back as an empty list
            // rather than null; for two series the parcel holds 1, then 2, then the two series
            // bodies.
            val size = parcel.readInt()
            ArrayList<Series>(size).apply { repeat(size) { add(Series.CREATOR.createFromParcel(parcel)) } }
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<User>(size).apply { repeat(size) { add(User.CREATOR.createFromParcel(parcel)) } }
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<User>(size).apply { repeat(size) { add(User.CREATOR.createFromParcel(parcel)) } }
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<PremiumQnA>(size).apply { repeat(size) { add(PremiumQnA.CREATOR.createFromParcel(parcel)) } }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() != 0) Trailer.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (seriesList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seriesList.size)
            // Elements get no type or length header of their own, so the reader must use the same
            // element type's CREATOR to stay aligned with the fields that follow.
            seriesList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (creatorList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(creatorList.size)
            creatorList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (userList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userList.size)
            userList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (faqList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(faqList.size)
            faqList.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(imageUrl)
        parcel.writeString(offerImageUrl)
        parcel.writeString(videoUrl)
        // The platform's string-list methods handle null themselves, so no presence flag is
        // written here, matching createStringArrayList in the constructor.
        parcel.writeStringList(imageUrls)
        parcel.writeString(icon)
        // trailerInfo is a var, so it is copied to a local before the null check to let the
        // compiler smart-cast it.
        val trailer = trailerInfo
        if (trailer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trailer.writeToParcel(parcel, flags)
        }
        parcel.writeString(cta)
        parcel.writeString(subtitle)
        parcel.writeString(bannerVideo)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PremiumItemCommon> {
        override fun createFromParcel(parcel: Parcel): PremiumItemCommon {
            return PremiumItemCommon(parcel)
        }

        override fun newArray(size: Int): Array<PremiumItemCommon?> {
            return arrayOfNulls(size)
        }
    }
}
