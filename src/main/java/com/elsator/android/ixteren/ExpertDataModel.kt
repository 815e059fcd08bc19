/*
 * Bundles an expert with its call-to-action text, optional bot tag, plan and duration title,
 * parsed from JSON and passed between screens as a Parcel.
 */
package com.elsator.android.ixteren

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elsator.android.data.model.PremiumItemPlan
import kotlinx.parcelize.parcelableCreator

data class ExpertDataModel(
    @SerializedName("expert")
    val expert: Expert,
    @SerializedName("cta")
    val cta:String,
    @SerializedName("freshchat_bot_tag")
    val freshChatBotTag: String?,
    @SerializedName("premium_item")
    val plan: PremiumItemPlan?,
    @SerializedName("duration_title")
    val durationTitle: String?
):Parcelable {
    /**
     * Mirrors writeToParcel slot by slot. The expert's fields sit inline with no header, so
     * Expert.CREATOR reads them directly; an int flag then tells whether a plan follows.
     */
    constructor(parcel: Parcel) : this(
        Expert.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) parcelableCreator<PremiumItemPlan>().createFromParcel(parcel) else null,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        expert.writeToParcel(parcel, flags)
        parcel.writeString(cta)
        parcel.writeString(freshChatBotTag)
        // A null plan writes only 0, so the reader sees 0 and returns null without reading any
        // plan data. A present plan writes 1 and then its own fields.
        if (plan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plan.writeToParcel(parcel, flags)
        }
        parcel.writeString(durationTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertDataModel> {
        override fun createFromParcel(parcel: Parcel): ExpertDataModel {
            return ExpertDataModel(parcel)
        }

        override fun newArray(size: Int): Array<ExpertDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
