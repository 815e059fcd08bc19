/*
 * Holds one question and its answer, which Gson fills from JSON, and passes them between Android
 * components as a Parcelable. writeToParcel writes the two strings in order, and the Parcel
 * constructor reads them back in that same order, null strings included.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PremiumQnA(
    @SerializedName("question") val question: String? = null,
    @SerializedName("answer") val answer: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(question)
            writeString(answer)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PremiumQnA> {
            override fun createFromParcel(parcel: Parcel): PremiumQnA {
                return PremiumQnA(parcel)
            }

            override fun newArray(size: Int): Array<PremiumQnA?> {
                return arrayOfNulls(size)
            }
        }
    }
}
