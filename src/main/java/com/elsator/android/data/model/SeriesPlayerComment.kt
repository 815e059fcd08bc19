/*
 * SeriesPlayerComment pairs a comment count and display title with an optional user Comment, and
 * supports parceling. The count and the Comment are each preceded by a 0/1 presence flag. The
 * nested Comment writes itself into the same parcel, and on reading is rebuilt through
 * kotlinx.parcelize's parcelableCreator.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class SeriesPlayerComment(
    @SerializedName("n_comments") val nComments: Int? = null,
    @SerializedName("display_title") val displayTitle: String? = null,
    @SerializedName("user_comment") val userComment: Comment? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (nComments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nComments)
        }
        out.writeString(displayTitle)
        // The flag lets the creator skip the Comment's data entirely when it is null.
        if (userComment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userComment.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    class PlayerCommentParcelCreator : Parcelable.Creator<SeriesPlayerComment> {
        /**
         * The reads mirror writeToParcel: flag and count, then the title, then the flag and
         * Comment. Reordering either side corrupts the fields that follow.
         */
        override fun createFromParcel(parcel: Parcel) = SeriesPlayerComment(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<Comment>().createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<SeriesPlayerComment>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesPlayerComment> = PlayerCommentParcelCreator()
    }
}
