/*
 * Holds the fields exchanged for comments and replies, mapped to JSON keys through Gson
 * annotations, and lets the object travel inside Android Parcels. writeToParcel and the private
 * Parcel constructor must keep the same field order. Each nullable number or object is preceded by
 * an int flag, 0 for absent and 1 for present. Each list is written as a flag, then its size, then
 * its items, and hasMore is stored as 1 or 0. CREATOR routes unparcelling to the private
 * constructor.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CommentReplyBody(
	@SerializedName("body")
	val body: String? = null,

	@SerializedName("comment_id")
	val commentId: Int? = null,

	@SerializedName("reply_id")
	val replyId: Int? = null,

	@JvmField
	val comment: Comment? = null,

	@SerializedName("answer")
	val answer: Answer? = null,

	@SerializedName("reply")
	val reply: Reply? = null,

	@SerializedName("comments")
	val comments: List<Comment>? = null,

	@SerializedName("replies")
	val replies: List<Reply>? = null,

	@SerializedName("posts")
	val posts: List<Comment>? = null,

	@SerializedName("has_more")
	val hasMore: Boolean = false
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<CommentReplyBody> {
			override fun createFromParcel(source: android.os.Parcel) = CommentReplyBody(source)
			override fun newArray(size: Int) = arrayOfNulls<CommentReplyBody>(size)
		}
	}

	// Replies are kept exactly as read from the parcel, null entries included.
	@Suppress("UNCHECKED_CAST")
	private constructor(
		parcel: android.os.Parcel
	) : this(
		body = parcel.readString(),
		commentId = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
		replyId = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
		comment = parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<Comment>().createFromParcel(parcel) },
		answer = parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<Answer>().createFromParcel(parcel) },
		reply = parcel.readParcelable(CommentReplyBody::class.java.classLoader),
		comments = if (parcel.readInt() != 0) parcel.readInt().let { size -> ArrayList<Comment>(size).apply {
			// Reads exactly the size written by writeToParcel, and a size that differs would
			// misalign every field read after this list.
			repeat(size) { add(parcelableCreator<Comment>().createFromParcel(parcel)) } } } else null,
		replies = if (parcel.readInt() != 0) parcel.readInt().let { size -> ArrayList<Reply?>(size).apply {
			// Replies go through readParcelable, matching writeParcelable on the write side, which
			// stores type information with each item, unlike the comment lists that call Comment's
			// creator directly.
			repeat(size) { add(parcel.readParcelable(CommentReplyBody::class.java.classLoader)) } } as List<Reply> } else null,
		posts = if (parcel.readInt() != 0) parcel.readInt().let { size -> ArrayList<Comment>(size).apply {
			repeat(size) { add(parcelableCreator<Comment>().createFromParcel(parcel)) } } } else null,
		hasMore = parcel.readInt() != 0
	)

	/**
	 * No file descriptors are carried, so no special content flags are reported.
	 */
	override fun describeContents() = 0

	override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
		writeString(body)
		// With commentId 42 this writes 1 then 42, and with null it writes only 0, which the
		// constructor's takeIf turns back into null without reading a value.
		if (commentId == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(commentId)
		}
		if (replyId == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(replyId)
		}
		if (comment == null) {
			writeInt(0)
		} else {
			writeInt(1)
			comment.writeToParcel(dest, flags)
		}
		if (answer == null) {
			writeInt(0)
		} else {
			writeInt(1)
			answer.writeToParcel(dest, flags)
		}
		// writeParcelable handles a null reply itself, so no separate presence flag is written
		// here.
		writeParcelable(reply, flags)
		if (comments == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(comments.size)
			for (item in comments) item.writeToParcel(dest, flags)
		}
		if (replies == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(replies.size)
			for (item in replies) writeParcelable(item, flags)
		}
		if (posts == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(posts.size)
			for (item in posts) item.writeToParcel(dest, flags)
		}
		// hasMore is the last value, and the constructor treats any nonzero int as true.
		writeInt((if (hasMore) 1 else 0))
	}
}
