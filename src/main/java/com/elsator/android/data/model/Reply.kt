/*
 * Models a reply, with Gson filling most fields from snake_case keys while user and remove keep
 * their property names. It is parceled by hand in a fixed order: a string, nullable ints and a
 * nullable Boolean each carried as a 0/1 flag plus value, then an inline User and a bare remove
 * flag. The private constructor reads the same order back. Because describeContents and
 * writeToParcel are final and CREATOR always builds a plain Reply, subclasses cannot change the
 * layout, and any subclass comes back from a parcel as a base Reply.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class Reply (
	@field:SerializedName("text")
	val text: String? = null,
	@field:SerializedName("id")
	val id: Int? = null,
	@field:SerializedName("comment_id")
	val commentId: Int? = null,
	@field:SerializedName("content_unit_id")
	val contentUnitId: Int? = null,
	@field:SerializedName("series_id")
	val seriesId: Int? = null,
	@field:SerializedName("post_id")
	val postId: Int? = null,
	@field:SerializedName("n_likes")
	var nLikes: Int?,
	@field:SerializedName("created_on")
	val createdOn: String?,
	@field:SerializedName("is_liked")
	var isLiked: Boolean? = null,
	val user: User? = null,
	var remove: Boolean = false
	) : Parcelable  {
    /**
     * Final so subclasses cannot add state to the parcel that the shared CREATOR would not read.
     */
    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(text)
            if (id == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(id)
            }
            if (commentId == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(commentId)
            }
            if (contentUnitId == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(contentUnitId)
            }
            if (seriesId == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(seriesId)
            }
            if (postId == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(postId)
            }
            // nLikes is a var, so Kotlin cannot smart-cast it after the null check, hence the !!.
            if (nLikes == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(nLikes!!)
            }
            writeString(createdOn)
            // isLiked has three states in the parcel: null is 0, false is 1 then 0, and true is 1
            // then 1.
            if (isLiked == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (isLiked!!) 1 else 0)
            }
            // user is written inline after its flag and read back through User.CREATOR, so the two
            // User methods must agree on layout.
            if (user == null) writeInt(0)
            else {
                writeInt(1)
                user.writeToParcel(out, flags)
            }
            // remove is non-null, so it needs no presence flag and always takes exactly one int.
            writeInt(if (remove) 1 else 0)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Reply> {
            override fun createFromParcel(parcel: Parcel): Reply {
                return Reply(parcel)
            }

            override fun newArray(size: Int): Array<Reply?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The reads mirror writeToParcel one for one; a mismatch misaligns every field after it.
     */
    private constructor (parcel: Parcel): this (
        text = parcel.readString(),
        id = when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt()
        },
        commentId = when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt()
        },
        contentUnitId = when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt()
        },
        seriesId = when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt()
        },
        postId = when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt()
        },
        nLikes = when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt()
        },
        createdOn = parcel.readString(),
        isLiked = when (parcel.readInt()) {
            // Any nonzero value after the flag reads as true, matching the 1 written for true.
            0 -> null
            else -> parcel.readInt() != 0
        },
        user = when (parcel.readInt()) {
            0 -> null
            else -> User.CREATOR.createFromParcel(parcel)
        },
        remove = parcel.readInt() != 0
    )
}
