/*
 * Pairs a creator id with a category id as a request body whose JSON keys Gson sets, and parcels
 * both nullable Ints by hand. Each field is written as a presence flag, followed by the value only
 * when present, and the creator reads the fields in the same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdateBulkCategoryRequestBody(
    @SerializedName("creator_id")
    val creatorId: Int? = null,
    @SerializedName("category_id")
    val categoryId: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) = with(out) {
        // A null creatorId writes a single 0, while an id of 7 writes 1 and then 7, and the reader
        // skips the value read whenever the flag is 0.
        if (creatorId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(creatorId)
        }
        if (categoryId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(categoryId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateBulkCategoryRequestBody> = UpdateBulkCategoryRequestBodyCreator()
    }

    class UpdateBulkCategoryRequestBodyCreator : Parcelable.Creator<UpdateBulkCategoryRequestBody> {
        override fun createFromParcel(parcel: Parcel): UpdateBulkCategoryRequestBody = with(parcel) {
            UpdateBulkCategoryRequestBody(
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt()
            )
        }

        override fun newArray(size: Int): Array<UpdateBulkCategoryRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
