/*
 * Represents a chat message with an id, content text, sender, self and admin flags, creation time,
 * color and chat room id, parsed from JSON by Gson and passed as a Parcelable. writeToParcel and
 * the private parcel constructor must keep the same order: id, message, sender, isSelf, isAdmin,
 * then createdOn, color and chatRoomId. Nullable Int, User and Boolean values are preceded by a
 * 0/1 presence flag, while strings are written as they are. Fields without SerializedName take
 * their field names as JSON keys unless the Gson instance sets another naming policy.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Chat(

    val id: Int? = null,

    @field:SerializedName("content")
    private var message: String? = null,

    val sender: User? = null,

    @field:SerializedName("is_self")
    private var isSelf: Boolean? = null,

    @field:SerializedName("is_admin")
    private var isAdmin: Boolean? = null,

    @field:SerializedName("created_on")
    private var createdOn: String? = null,

    val color: String? = null,

    @field:SerializedName("chat_room_id")
    private var chatRoomId: String? = null

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Chat> {
            override fun createFromParcel(parcel: Parcel) = Chat(parcel)
            override fun newArray(size: Int): Array<Chat?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        id = if (parcel.readInt() == 0) null else {
            parcel.readInt()
        },
        message = parcel.readString(),
        sender = if (parcel.readInt() == 0) null else {
            User.CREATOR.createFromParcel(parcel)
        },
        isSelf = if (parcel.readInt() == 0) null else {
            parcel.readInt() != 0
        },
        isAdmin = if (parcel.readInt() == 0) null else {
            parcel.readInt() != 0
        },
        createdOn = parcel.readString(),
        color = parcel.readString(),
        chatRoomId = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, out: Int) {
        with(parcel) {
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(message)
            if (sender == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The sender is written inline by User.writeToParcel, so the reader must call
                // User.CREATOR at the same point to stay aligned with the fields that follow.
                sender.writeToParcel(this, out)
            }

            if (isSelf == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isSelf!!) 1 else 0)
            }

            if (isAdmin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isAdmin!!) 1 else 0)
            }
            writeString(createdOn)
            writeString(color)
            writeString(chatRoomId)
        }
    }

    override fun describeContents() = 0

}
