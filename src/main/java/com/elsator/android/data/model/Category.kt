/*
 * Holds one category record that Gson fills from JSON through the SerializedName keys, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the fields in
 * constructor order, and CategoryCreator reads them back positionally in that same order, so any
 * added, removed or reordered field must change on both sides together. The nullable Int and
 * Boolean fields go through a presence flag, while strings are written directly.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * JvmOverloads generates constructors with defaults for Java callers. Every field defaults to null
 * except selected, which defaults to false, and disclaimer, which defaults to a non-null empty
 * string.
 */
data class Category @JvmOverloads constructor(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("selected") var selected: Boolean? = false,
    @SerializedName("image") var image: String? = null,
    @SerializedName("home_icon") var homeIcon: String? = null,
    @SerializedName("short_link") var shortLink: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("share_message") var shareMessage: String? = null,
    @SerializedName("item_type") var itemType: String? = null,
    @SerializedName("home_icon_color") var color: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("color") var color1: String? = null,
    @SerializedName("start_color") var startColor: String? = null,
    @SerializedName("end_color") var endColor: String? = null,
    @SerializedName("website_image") var websiteImage: String? = null,
    @SerializedName("featured_image") val featuredImage: String? = null,
    @SerializedName("disclaimer") val disclaimer: String = "",
    @SerializedName("is_user_favorite") var isUserFavorite: Boolean? = null,
) : Parcelable {


    /**
     * Arguments are read positionally. A parcel that starts 1, 42 yields id 42, while one that
     * starts 0 yields a null id and the next value read is title.
     */
    object CategoryCreator : Parcelable.Creator<Category> {
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        override fun createFromParcel(parcel: Parcel) =
            Category(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
            )

        override fun newArray(size: Int) = arrayOfNulls<Category>(size)
    }

    /**
     * Android finds a Parcelable through a static field named CREATOR, so the companion carries
     * that name and delegates every call to CategoryCreator.
     */
    companion object CREATOR : Parcelable.Creator<Category> by CategoryCreator

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        if (id != null) {
            out.writeInt(1)
            out.writeInt(id)
        } else
            out.writeInt(0)

        out.writeString(title)
        out.writeString(slug)

        // Copying the mutable property into a local val lets the compiler smart-cast it to
        // non-null inside the branch.
        val selectedValue = selected
        if (selectedValue != null) {
            out.writeInt(1)
            // The Boolean is stored as 1 or 0 and read back as true for any nonzero int.
            out.writeInt(if (selectedValue) 1 else 0)
        } else
            out.writeInt(0)

        out.writeString(image)
        out.writeString(homeIcon)
        out.writeString(shortLink)
        out.writeString(type)
        out.writeString(shareMessage)
        out.writeString(itemType)
        out.writeString(color)
        out.writeString(icon)
        out.writeString(color1)
        out.writeString(startColor)
        out.writeString(endColor)
        out.writeString(websiteImage)
        out.writeString(featuredImage)
        // disclaimer is non-null, so a string is always written here, which the reader's
        // readString()!! relies on.
        out.writeString(disclaimer)

        // This uses the same local-copy and flag pattern as selected, and it is the last value in
        // the parcel.
        val favorite = isUserFavorite
        if (favorite != null) {
            out.writeInt(1)
            out.writeInt(if (favorite) 1 else 0)
        } else
            out.writeInt(0)
    }
}
