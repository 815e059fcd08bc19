/*
 * ElsatorUpdateConfig holds update and version settings read by Gson and makes them parcelable.
 * Each nullable field is written behind a presence int, 0 for null and 1 followed by the value.
 * UpdateConfigParcelCreator reads that flag before each field, in the same order. Any change to
 * the field order, or to a flag, must be made on both sides at once.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ElsatorUpdateConfig(
    @SerializedName("latest_version") var latestVersion: String?,
    @SerializedName("latest_version_code") var latestVersionCode: Int?,
    @SerializedName("push_updates_to_versions") var pushUpdatesToVersions: List<Int>?,
    @SerializedName("min_version_code") var minVersionCode: Int?,
    @SerializedName("min_version_info") var minimumVersionInfo: MinimumVersionInfo?,
    @SerializedName("latest_version_info") var latestVersionInfo: LatestVersionInfo?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(latestVersion)
        val latestVersionCode = this.latestVersionCode
        // For example, a null code writes only 0, while 42 writes 1 and then 42.
        if (latestVersionCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(latestVersionCode)
        }
        val pushUpdatesToVersions = this.pushUpdatesToVersions
        if (pushUpdatesToVersions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The list is written as the flag, the size, then each element, so [3, 5] becomes 1,
            // 2, 3, 5.
            out.writeInt(pushUpdatesToVersions.size)
            for (value in pushUpdatesToVersions) out.writeInt(value)
        }
        val minVersionCode = this.minVersionCode
        if (minVersionCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minVersionCode)
        }
        val minimumVersionInfo = this.minimumVersionInfo
        if (minimumVersionInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object writes its own fields into the same parcel. Its creator must
            // consume exactly those ints and strings, or every field after it is read misaligned.
            minimumVersionInfo.writeToParcel(out, flags)
        }
        val latestVersionInfo = this.latestVersionInfo
        if (latestVersionInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            latestVersionInfo.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    class UpdateConfigParcelCreator : Parcelable.Creator<ElsatorUpdateConfig> {
        override fun createFromParcel(parcel: Parcel) = ElsatorUpdateConfig(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else {
                // The size written earlier sets the capacity and the number of ints read. A size
                // of 0 yields an empty list, which is distinct from null.
                val size = parcel.readInt()
                val list = ArrayList<Int>(size)
                var i = 0
                while (i != size) {
                    list.add(parcel.readInt())
                    i++
                }
                list
            },
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else MinimumVersionInfo.CREATOR.createFromParcel(
                parcel
            ),
            if (parcel.readInt() != 0) LatestVersionInfo.CREATOR.createFromParcel(
                parcel
            ) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<ElsatorUpdateConfig>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElsatorUpdateConfig> = UpdateConfigParcelCreator()
    }
}
