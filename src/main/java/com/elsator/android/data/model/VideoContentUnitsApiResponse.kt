/*
 * Holds a Gson-parsed response with an optional profile, an optional list of video content units,
 * an optional single unit and a has-more flag, and passes it between Android components as a
 * Parcelable. writeToParcel writes each nullable field as a 0 or 1 presence marker followed by its
 * payload. ApiResponseParcelCreator reads the same markers in the same order, so the two must
 * always change together.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoContentUnitsApiResponse(
    @SerializedName("profile")
    val profile: User? = null,

    @SerializedName("content_units")
    val videoContentUnits: List<VideoContentUnit>? = null,

    @SerializedName("content_unit")
    val contentUnit: VideoContentUnit? = null,

    @SerializedName("has_more")
    val hasMore: Boolean = false

): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        if (profile == null)
            writeInt(0)
        else {
            writeInt(1)
            profile.writeToParcel(this, flags)
        }
        if (videoContentUnits == null)
            writeInt(0)
        else {
            writeInt(1)
            // A list is written as marker 1, then its size, then each element, so two units give
            // the stream 1, 2, unit, unit.
            writeInt(videoContentUnits.size)
            videoContentUnits.forEach { it.writeToParcel(this, flags) }
        }
        if (contentUnit == null) {
            writeInt(0)
        } else {
            writeInt(1)
            contentUnit.writeToParcel(this, flags)
        }
        // The flag goes out as an int, and the reader treats any nonzero value as true.
        writeInt(if (hasMore) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoContentUnitsApiResponse> = ApiResponseParcelCreator()
    }

    class ApiResponseParcelCreator : Parcelable.Creator<VideoContentUnitsApiResponse> {
        /**
         * Arguments are positional, so the reads must match both the constructor parameter order
         * and the write order above; any marker other than 0 counts as present.
         */
        override fun createFromParcel(parcel: Parcel) = VideoContentUnitsApiResponse(
            when (parcel.readInt()) {
                0 -> null
                else -> User.CREATOR.createFromParcel(parcel)
            },
            when (parcel.readInt()) {
                0 -> null
                else -> {
                    // The size presizes the list and sets how many units are read next; an empty
                    // list comes back as marker 1 with size 0, not as null.
                    val size = parcel.readInt()
                    ArrayList<VideoContentUnit>(size).also { list ->
                        repeat(size) { list.add(VideoContentUnit.CREATOR.createFromParcel(parcel)) }
                    }
                }
            },
            when (parcel.readInt()) {
                0 -> null
                else -> VideoContentUnit.CREATOR.createFromParcel(parcel)
            },
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<VideoContentUnitsApiResponse?>(size)
    }
}
