/*
 * Models a community as parsed from JSON, with Gson mapping each snake_case key to a property, and
 * flattens it into a Parcel for passing between Android components. writeToParcel and the Parcel
 * constructor must walk the eleven fields in the same order with the same encoding, since a Parcel
 * carries no field names. Nullable numbers and booleans take an extra flag int, while strings
 * carry their own nulls.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ElsatorCommunity(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("short_link") val shortLink: String? = null,
    @SerializedName("is_selected") var isSelected: Boolean? = null,
    @SerializedName("is_premium") var isPremium: Boolean = false,
    @SerializedName("n_users") var nUsers: Int? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("uri") var uri: String? = null,
    @SerializedName("create_post_permission") var createPostPermission: Boolean = true,
    @SerializedName("premium_message") val premiumMessage: String? = null,
): Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so each flag is read just before its value;
     * for id = 5 the ints are 1 then 5, while a null id leaves only 0 and no value int is
     * consumed.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag
        id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(title)
        parcel.writeString(slug)
        parcel.writeString(shortLink)
        // Three states fit here: null writes 0, true writes 1 then 1, and false writes 1 then 0.
        isSelected?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        parcel.writeInt(if (isPremium) 1 else 0)
        nUsers?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(icon)
        parcel.writeString(uri)
        parcel.writeInt(if (createPostPermission) 1 else 0)
        parcel.writeString(premiumMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ElsatorCommunity> {
        override fun createFromParcel(parcel: Parcel): ElsatorCommunity {
            return ElsatorCommunity(parcel)
        }

        override fun newArray(size: Int): Array<ElsatorCommunity?> {
            return arrayOfNulls(size)
        }
    }
}
