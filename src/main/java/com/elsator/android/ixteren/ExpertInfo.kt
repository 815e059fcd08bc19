/*
 * Holds an expert's name, id and optional bot tag from JSON, and parcels them in the fixed order
 * name, id, tag.
 */
package com.elsator.android.ixteren

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpertInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("freshchat_bot_tag")
    val freshChatBotTag:String?
):Parcelable{
    /**
     * Only name uses !!. The tag is read as a nullable string, so a null written by writeToParcel
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
        parcel.writeString(freshChatBotTag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertInfo> {
        override fun createFromParcel(parcel: Parcel): ExpertInfo {
            return ExpertInfo(parcel)
        }

        override fun newArray(size: Int): Array<ExpertInfo?> {
            return arrayOfNulls(size)
        }
    }
}
