/*
 * Wraps a Gson-parsed list of CategoryVideos under the "items" key and parcels it. The list is
 * written as a presence marker, then a size, then each element, and V1ApiResponseParcelCreator
 * reads them back in that order, so a null list and an empty list stay distinct.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoContentUnitsV1ApiResponse(
    @SerializedName("items")
    val items: List<CategoryVideos>? = null

): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        if (items == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(items.size)
            items.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoContentUnitsV1ApiResponse> = V1ApiResponseParcelCreator()
    }

    class V1ApiResponseParcelCreator : Parcelable.Creator<VideoContentUnitsV1ApiResponse> {
        override fun createFromParcel(parcel: Parcel) = VideoContentUnitsV1ApiResponse(
            when (parcel.readInt()) {
                0 -> null
                else -> {
                    // For three categories the stream holds 1, 3 and then three CategoryVideos
                    // records, each consumed in turn by that type's creator.
                    val size = parcel.readInt()
                    ArrayList<CategoryVideos>(size).also { list ->
                        repeat(size) { list.add(CategoryVideos.CREATOR.createFromParcel(parcel)) }
                    }
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<VideoContentUnitsV1ApiResponse?>(size)
    }
}
