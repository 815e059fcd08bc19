/*
 * Wraps a list of comments from the API, a has_more flag and an optional single comment, and makes
 * them Parcelable. writeToParcel emits the list as a presence flag, a size and each Comment. It
 * then writes hasMore as 1 or 0, and finally a flag followed by the single comment. The private
 * constructor reads this same sequence back.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CommentsApiResopnse(

	@SerializedName("comments")
	val comments: List<Comment>? = null,

	@SerializedName("has_more")
	val hasMore: Boolean = false,

	@SerializedName("comment")
	val comment: Comment? = null
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<CommentsApiResopnse> {
			override fun createFromParcel(source: android.os.Parcel) = CommentsApiResopnse(source)
			override fun newArray(size: Int) = arrayOfNulls<CommentsApiResopnse>(size)
		}
	}

	private constructor(
		parcel: android.os.Parcel
	) : this(
		comments = if (parcel.readInt() != 0) parcel.readInt().let { size ->
			ArrayList<Comment>(size).apply {
				// Builds one Comment through its creator for each counted item, so the count must
				// match what writeToParcel wrote.
				repeat(size) { add(parcelableCreator<Comment>().createFromParcel(parcel)) }
			}
		} else null,
		hasMore = parcel.readInt() != 0,
		comment = parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<Comment>().createFromParcel(parcel) }
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
		if (comments == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(comments.size)
			for (item in comments) item.writeToParcel(dest, flags)
		}
		writeInt((if (hasMore) 1 else 0))
		if (comment == null) {
			writeInt(0)
		} else {
			writeInt(1)
			comment.writeToParcel(dest, flags)
		}
	}
}
