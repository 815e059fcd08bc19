/*
 * Holds a live-chat strip read by Gson from the JSON keys in SerializedName, and flattens it to
 * and from an Android Parcel by hand. The Parcel constructor must read in exactly the order
 * writeToParcel writes. Starts, duration, expert and plan are each preceded by a presence flag
 * int, so a change in order or a dropped flag shifts every later read.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elsator.android.ixteren.Expert
import kotlinx.parcelize.parcelableCreator

/**
 * freshchatBotTag, expert and plan have no default, so Kotlin callers must pass them, even as
 * null.
 */
data class LiveChatStrip(
    @SerializedName("title") val title: String? = null,
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("starts") val starts: Int? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("experts") val experts: List<String>? = null,
    @SerializedName("freshchat_bot_tag") val freshchatBotTag: String?,
    @SerializedName("expert_chat_end_time") val chatEndTime: Long = 0L,
    @SerializedName("expert") val expert: Expert?,
    @SerializedName("premium_item") val plan: PremiumItemPlan?,
    @SerializedName("is_expert_chat_enabled") val isExpertChatEnabled: Boolean = false
) : Parcelable {
    /**
     * Each flag is read first, and the value is read only when the flag is non-zero: ints 1, 45
     * give starts 45, while 0 gives null and consumes nothing more.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else Expert.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<PremiumItemPlan>().createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(cta)
        parcel.writeString(image)
        if (starts == null) {
            parcel.writeInt(0) //false
        } else {
            parcel.writeInt(1) //true
            parcel.writeInt(starts)
        }
        if (duration == null) {
            parcel.writeInt(0) //false
        } else {
            parcel.writeInt(1) //true
            parcel.writeInt(duration)
        }
        // A null list is written so that createStringArrayList returns null, while an empty list
        // comes back empty.
        parcel.writeStringList(experts)
        parcel.writeString(freshchatBotTag)
        parcel.writeLong(chatEndTime)
        if (expert == null) {
            parcel.writeInt(0) //false
        } else {
            parcel.writeInt(1) //true
            expert.writeToParcel(parcel, flags)
        }
        if (plan == null) {
            parcel.writeInt(0) //false
        } else {
            parcel.writeInt(1) //true
            plan.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isExpertChatEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<LiveChatStrip> {
        override fun createFromParcel(parcel: Parcel): LiveChatStrip {
            return LiveChatStrip(parcel)
        }

        override fun newArray(size: Int): Array<LiveChatStrip?> {
            return arrayOfNulls(size)
        }
    }
}
