/*
 * Carries a comment's body and text for Gson JSON mapping and for Android Parcels, and
 * writeToParcel writes both strings in the order the private constructor reads them.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommentRequestBody(
	@SerializedName("body")
	val body: String? = null,

	@SerializedName("text")
	val text: String? = null
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<CommentRequestBody> {
			override fun createFromParcel(source: android.os.Parcel) = CommentRequestBody(source)
			override fun newArray(size: Int) = arrayOfNulls<CommentRequestBody>(size)
		}
	}

	private constructor(
		parcel: android.os.Parcel
	) : this(
		body = parcel.readString(),
		text = parcel.readString()
	)

	override fun describeContents() = 0

	/**
	 * body must come before text because the constructor reads the two strings by position.
	 */
	override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
		writeString(body)
		writeString(text)
	}
}
