/*
 * SeriesFeedbackRequestBody carries feedback on an item, with Gson field names for the request
 * JSON, and is also parcelable. The nullable itemId is written as a presence flag and then its
 * value, and the three strings follow. FeedbackRequestBodyParcelCreator reads these back in the
 * same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeriesFeedbackRequestBody(
    @SerializedName("item_id") val itemId: Int? = null,
    @SerializedName("item_type") var itemType: String? = null,
    @SerializedName("feedback_type") var feedbackType: String? = null,
    @SerializedName("text") var text: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // itemId is a val, so the smart cast to Int holds here without copying it to a local. A
        // null writes a single 0.
        if (itemId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(itemId)
        }
        out.writeString(itemType)
        out.writeString(feedbackType)
        out.writeString(text)
    }

    override fun describeContents() = 0

    class FeedbackRequestBodyParcelCreator : Parcelable.Creator<SeriesFeedbackRequestBody> {
        override fun createFromParcel(parcel: Parcel) = SeriesFeedbackRequestBody(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<SeriesFeedbackRequestBody>(size)
    }

    companion object {
        /**
         * The creator class is exposed through this static field so that Android's Parcel
         * machinery can rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesFeedbackRequestBody> =
            FeedbackRequestBodyParcelCreator()
    }
}
