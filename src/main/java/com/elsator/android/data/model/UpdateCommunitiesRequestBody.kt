/*
 * Holds an optional list of community ids and flattens it into a Parcel as a presence flag, a
 * count, then the ids. The creator reads the flag and the count first, then preallocates the list
 * and reads exactly that many ints.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

open class UpdateCommunitiesRequestBody(
    @JvmField
    val communities: ArrayList<Int>? = null,
) : Parcelable {
    final override fun describeContents(): Int = 0

    final override fun writeToParcel(out: Parcel, i: Int) = with(out) {
        // An empty list writes 1 then 0 and reads back as an empty list, while null writes only 0
        // and reads back as null.
        if (communities == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(communities.size)
            communities.forEach { writeInt(it) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateCommunitiesRequestBody> = UpdateCommunitiesRequestBodyCreator()
    }

    class UpdateCommunitiesRequestBodyCreator : Parcelable.Creator<UpdateCommunitiesRequestBody> {
        override fun createFromParcel(parcel: Parcel): UpdateCommunitiesRequestBody = with(parcel) {
            UpdateCommunitiesRequestBody(
                if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    ArrayList<Int>(size).apply {
                        repeat(size) { add(readInt()) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UpdateCommunitiesRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
