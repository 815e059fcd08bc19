/*
 * SeriesRejectionApiResponse wraps the list of rejection reasons from a JSON response, and can be
 * parceled. The list is written as its element count followed by each Rejection's own data.
 * RejectionApiResponseParcelCreator reads the count, then that many Rejection entries.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeriesRejectionApiResponse(
    @SerializedName("reasons") var reasons: List<Rejection>
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        val list = reasons
        // No null flag is written because reasons is non-nullable. The count alone tells the
        // reader how many entries follow.
        out.writeInt(list.size)
        for (rejection in list) rejection.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

    class RejectionApiResponseParcelCreator : Parcelable.Creator<SeriesRejectionApiResponse> {
        override fun createFromParcel(parcel: Parcel): SeriesRejectionApiResponse {
            // The count read here sizes the ArrayList and bounds the loop. For example, a count of
            // 0 returns an empty reasons list.
            parcel.readInt().let {
                val list = ArrayList<Rejection>(it)
                var i = 0
                while (i != it) {
                    list.add(Rejection.CREATOR.createFromParcel(parcel))
                    i++
                }
                return SeriesRejectionApiResponse(list)
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<SeriesRejectionApiResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesRejectionApiResponse> =
            RejectionApiResponseParcelCreator()
    }
}
