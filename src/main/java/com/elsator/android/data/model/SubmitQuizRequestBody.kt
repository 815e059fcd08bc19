/*
 * Holds quiz results that are sent as JSON through Gson and moved between components as a
 * Parcelable. Every field is nullable, so each is written as a presence flag, followed by its
 * value only when the flag is 1. The Boolean is stored as 1 for true and 0 for false.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class SubmitQuizRequestBody(
    @SerializedName("correct_answers_count")
    val correctAnswersCount: Int? = null,
    @SerializedName("is_time_up")
    val isTimeUp: Boolean? = null,
    @SerializedName("discount_earned")
    val discountEarned: Int? = null
): Parcelable {
    /**
     * A flag of 0 yields null; otherwise the next int is the value, and for isTimeUp any nonzero
     * int reads as true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if(it == 0) null else parcel.readInt() },
        parcel.readInt().let { if(it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if(it == 0) null else parcel.readInt() },
    )

    /**
     * Because this is final, subclasses keep this exact three-field layout.
     */
    final override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if(correctAnswersCount == null)
            writeInt(0)
        else{
            writeInt(1)
            writeInt(correctAnswersCount)
        }
        if(isTimeUp == null)
            writeInt(0)
        else{
            writeInt(1)
            writeInt(if (isTimeUp) 1 else 0)
        }
        if(discountEarned == null)
            writeInt(0)
        else{
            writeInt(1)
            writeInt(discountEarned)
        }
    }

    final override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubmitQuizRequestBody> {
        override fun createFromParcel(parcel: Parcel): SubmitQuizRequestBody {
            return SubmitQuizRequestBody(parcel)
        }

        override fun newArray(size: Int): Array<SubmitQuizRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
