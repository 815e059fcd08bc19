/*
 * Carries three optional onboarding flags or ids as a request body and lets them travel in a
 * Parcel. Every field is nullable, so writeToParcel precedes each one with a presence int and
 * writes the value only when it is set. The Parcel constructor reads that presence int before
 * deciding whether to read a value. This keeps null distinct from 0 or false.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostPremiumUserOnboardRequestBody(@SerializedName("whatsapp_group_id")
                                             val whatsappGroupId: Int? = null,
                                             
                                             @SerializedName("friend_invited")
                                             val friendInvited: Boolean? = null,
                                             
                                             @SerializedName("app_shared")
                                             val appShared: Boolean? = null) :
        Parcelable {
    /**
     * Arguments are evaluated left to right, so each presence int is read before its value; a null
     * field consumes one int and a set field consumes two.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (whatsappGroupId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Inside this branch the null check smart-casts whatsappGroupId to Int, so it can be
            // written directly.
            parcel.writeInt(whatsappGroupId)
        }
        if (friendInvited == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (friendInvited) 1 else 0)
        }
        if (appShared == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (appShared) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostPremiumUserOnboardRequestBody> {
        override fun createFromParcel(parcel: Parcel): PostPremiumUserOnboardRequestBody =
                PostPremiumUserOnboardRequestBody(parcel)

        override fun newArray(size: Int): Array<PostPremiumUserOnboardRequestBody?> = arrayOfNulls(size)
    }

}
