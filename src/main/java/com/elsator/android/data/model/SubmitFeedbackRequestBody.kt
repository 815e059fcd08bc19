/*
 * Carries a feedback submission that Gson serializes with the JSON keys in SerializedName, and
 * that can be passed between Android components as a Parcelable. Each nullable Int is written as a
 * flag int, followed by the value only when the flag is 1. The constructor that reads the parcel
 * relies on the same field order as writeToParcel.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubmitFeedbackRequestBody(
    @SerializedName("series_id")
    val itemId: Int? = null,
    @SerializedName("item_type")
    val itemType: String? = null,
    @SerializedName("feedback_type")
    val feedbackType: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("rating")
    val rating: Int? = null,
    @SerializedName("selected_options")
    var options: List<String>? = null
) : Parcelable {
    /**
     * Arguments are positional, so these reads must follow both the constructor's parameter order
     * and the order writeToParcel writes in.
     */
    private constructor(source: Parcel) : this(
        source.readInt().let { if(it == 0) null else source.readInt() },
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt().let { if(it == 0) null else source.readInt() },
        source.createStringArrayList()
    )

    override fun writeToParcel(writeParcel: Parcel, flags: Int)  = with(writeParcel) {
        if(itemId == null)
            writeInt(0)
        else{
            writeInt(1)
            // itemId is a val, so it is smart-cast to Int after the null check.
            writeInt(itemId)
        }
        writeString(itemType)
        writeString(feedbackType)
        writeString(text)
        if(rating == null)
            writeInt(0)
        else{
            writeInt(1)
            writeInt(rating)
        }
        writeStringList(options)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitFeedbackRequestBody> = object : Parcelable.Creator<SubmitFeedbackRequestBody> {
            override fun createFromParcel(source: Parcel): SubmitFeedbackRequestBody = SubmitFeedbackRequestBody(source)
            override fun newArray(size: Int): Array<SubmitFeedbackRequestBody?> = arrayOfNulls(size)
        }
    }
}
