/*
 * Holds a third-party app entry parsed from JSON, namely its install link, call-to-action text,
 * icon, Android package name and color, and carries it through a Parcel as five nullable strings.
 * The Parcel constructor reads them by position in the same order writeToParcel writes them, so
 * reordering one side without the other would shift every field into the wrong property.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ThirdPartyApp(
    @SerializedName("install_link") var installLink: String? = null,
    @SerializedName("cta") var cta: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("android_package_name") var packageName: String? = null,
    @SerializedName("color") var color: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so unlike the nullable numbers in
        // Topic these strings need no presence flag.
        parcel.writeString(installLink)
        parcel.writeString(cta)
        parcel.writeString(icon)
        parcel.writeString(packageName)
        parcel.writeString(color)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ThirdPartyApp> {
        override fun createFromParcel(parcel: Parcel): ThirdPartyApp = ThirdPartyApp(parcel)
        override fun newArray(size: Int): Array<ThirdPartyApp?> = arrayOfNulls(size)
    }
}
