/*
 * Maps a JSON object with Gson's SerializedName keys and lets instances be passed between Android
 * components as a Parcelable. writeToParcel writes the fields in one fixed order, and the Parcel
 * constructor reads them back in that same order. The five nested PremiumBenefits lists go through
 * the companion's paired writeBenefitsList and readBenefitsList helpers. The nullable cancelCta
 * uses an inline presence int followed by its own parcel form.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostPreExpiryBenefits(@SerializedName("title")
                                 val title: String? = null,
                                 
                                 @SerializedName("is_locked_series")
                                 var isLockedSeries: Boolean = false,
                                 @SerializedName("benefits")
                                 val benefits: List<PremiumBenefits>? = null,
                                 @SerializedName("steps")
                                 val steps: List<PremiumBenefits>? = null,
                                 @SerializedName("cancel_title")
                                 val cancelTitle: String? = null,
                                 @SerializedName("trial_steps")
                                 val trialSteps: List<PremiumBenefits>? = null,
                                 @SerializedName("autopay_title")
                                 val autopayTitle: String? = null,
                                 @SerializedName("cancel_cta")
                                 val cancelCta: PremiumCta? = null,
                                 @SerializedName("benefits_list")
                                 val benefitsList: List<PremiumBenefits>? = null,
                                 @SerializedName("benefits_details")
                                 val benefitsDetails: List<PremiumBenefits>? = null) :
        Parcelable {
    /**
     * Reads title, locked flag, benefits, steps, cancelTitle, trialSteps, autopayTitle, cancelCta,
     * benefitsList, benefitsDetails; this must match the write order exactly, or every later read
     * lands on the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt() != 0,
            readBenefitsList(parcel),
            readBenefitsList(parcel),
            parcel.readString(),
            readBenefitsList(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else PremiumCta.CREATOR.createFromParcel(parcel),
            readBenefitsList(parcel),
            readBenefitsList(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The boolean travels as an int (1 or 0), and the reader treats any nonzero value as true.
        parcel.writeInt(if (isLockedSeries) 1 else 0)
        writeBenefitsList(parcel, benefits, flags)
        writeBenefitsList(parcel, steps, flags)
        parcel.writeString(cancelTitle)
        writeBenefitsList(parcel, trialSteps, flags)
        parcel.writeString(autopayTitle)
        // The presence int lets the reader return null on 0 without trying to read a PremiumCta
        // body that was never written.
        if (cancelCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cancelCta.writeToParcel(parcel, flags)
        }
        writeBenefitsList(parcel, benefitsList, flags)
        writeBenefitsList(parcel, benefitsDetails, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel uses to
     * rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<PostPreExpiryBenefits> {
        override fun createFromParcel(parcel: Parcel): PostPreExpiryBenefits = PostPreExpiryBenefits(parcel)

        override fun newArray(size: Int): Array<PostPreExpiryBenefits?> = arrayOfNulls(size)

        // A nullable list is stored as a presence flag, then its size, then each item.
        private fun readBenefitsList(parcel: Parcel): ArrayList<PremiumBenefits>? {
            if (parcel.readInt() == 0) {
                return null
            }
            // The size comes before the items, so the list can be presized, and the loop consumes
            // exactly that many PremiumBenefits records from the parcel.
            val size = parcel.readInt()
            val list = ArrayList<PremiumBenefits>(size)
            for (index in 0 until size) {
                list.add(PremiumBenefits.CREATOR.createFromParcel(parcel))
            }
            return list
        }

        private fun writeBenefitsList(parcel: Parcel, list: List<PremiumBenefits>?, flags: Int) {
            if (list == null) {
                parcel.writeInt(0)
                return
            }
            // A two-item list writes 1, 2 and then both items, while an empty list writes 1, 0, so
            // an empty list and null stay distinct after a round trip.
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

}
