/*
 * Wraps the list of onboarding questions that Gson parses from the questions key, so it can be
 * passed between Android components as a Parcelable. writeToParcel writes a presence flag, then
 * the size, then each question through its own writeToParcel, and the Parcel constructor reads
 * them back in that order with Question.CREATOR.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PremiumOnboardingApiResponse(
    @SerializedName("questions") val questions: List<Question>? = null
) : Parcelable {
    // The list is written as a presence flag (0 = null, 1 = present), its size and its items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            // A null list is restored as null and an empty one as an empty list, since only the
            // flag tells the two apart.
            val size = parcel.readInt()
            ArrayList<Question>(size).apply { repeat(size) { add(Question.CREATOR.createFromParcel(parcel)) } }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (questions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(questions.size)
            questions.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PremiumOnboardingApiResponse> {
        override fun createFromParcel(parcel: Parcel): PremiumOnboardingApiResponse {
            return PremiumOnboardingApiResponse(parcel)
        }

        override fun newArray(size: Int): Array<PremiumOnboardingApiResponse?> {
            return arrayOfNulls(size)
        }
    }
}
