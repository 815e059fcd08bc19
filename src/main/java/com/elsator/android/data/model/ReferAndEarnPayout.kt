/*
 * Carries a refer-and-earn payout record that Gson decodes through the SerializedName keys and
 * that Android passes between components as a Parcelable. writeToParcel and the private Parcel
 * constructor are a pair that must stay in step: every field is written and read in declaration
 * order, and each nullable Int, Boolean and list field is preceded by an int marker, 0 for null
 * and 1 for present. The steps are written and read by ReferAndEarnPayoutStep's own write method
 * and CREATOR, so that class's layout is part of this one.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReferAndEarnPayout(
    val id: Int? = null,
    val status: String? = null,
    val title: String? = null,
    val amount: String? = null,
    @SerializedName("support_phone_number") val supportPhoneNumber: String? = null,
    val steps: List<ReferAndEarnPayoutStep>? = null,
    @SerializedName("profile_earning") var profileEarning: Int? = null,
    @SerializedName("hide_support_cta") var hideSupportCta: Boolean? = false,
    @SerializedName("sub_title") val subTitle: String? = null,
    @SerializedName("created_on") val createdOn: String? = null,
    @SerializedName("payout_message") val payoutMessage: String? = null,
) : Parcelable {
    /**
     * The framework reaches this through CREATOR to rebuild instances and to allocate typed
     * arrays.
     */
    class ReferAndEarnPayoutCreator : Parcelable.Creator<ReferAndEarnPayout> {
        override fun createFromParcel(source: Parcel) = ReferAndEarnPayout(source)
        override fun newArray(size: Int) = arrayOfNulls<ReferAndEarnPayout?>(size)
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them, and any mismatch shifts every
     * later read onto the wrong values.
     */
    private constructor(parcel: Parcel) : this(
        parcel.run {
            // Example: id 5 is written as 1 then 5, so marker 1 leads to a second read that
            // returns 5, while a null id is written as a lone 0.
            if (readInt() == 0) null else readInt()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.run {
            if (readInt() == 0) null else {
                // Steps are written as a count followed by each step without a per-item null marker
                val size = readInt()
                val list = ArrayList<ReferAndEarnPayoutStep>(size)
                repeat(size) {
                    list.add(ReferAndEarnPayoutStep.CREATOR.createFromParcel(this))
                }
                list
            }
        },
        parcel.run {
            if (readInt() == 0) null else readInt()
        },
        parcel.run {
            // Marker 1 with value 0 gives false and marker 1 with value 1 gives true, while a lone
            // 0 gives null rather than the constructor default of false.
            if (readInt() != 0) {
                readInt() != 0
            } else null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),

        )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(status)
            writeString(title)
            writeString(amount)
            writeString(supportPhoneNumber)
            // An empty list still writes marker 1 and size 0, so it comes back as an empty list,
            // not as null.
            if (steps == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(steps.size)
                for (step in steps) {
                    step.writeToParcel(this, flags)
                }
            }
            if (profileEarning == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(profileEarning!!)
            }
            if (hideSupportCta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hideSupportCta == true) 1 else 0)
            }
            writeString(subTitle)
            writeString(createdOn)
            writeString(payoutMessage)
        }
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<ReferAndEarnPayout> = ReferAndEarnPayoutCreator()
    }
}
