/*
 * Wraps an optional User from a Gson-decoded response and makes it Parcelable through a single
 * presence flag.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedbackApiResponse(
	@SerializedName("user")
	val user: User? = null
): Parcelable {

	constructor(parcel: Parcel) : this(
	parcel.readInt().let { if (it == 0) null else User.CREATOR.createFromParcel(parcel) }
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A null user writes only 0. Otherwise 1 is followed by the User's own fields, which
		// User.CREATOR reads back in the constructor.
		if (user == null) parcel.writeInt(0)
	else {
		parcel.writeInt(1)
		user.writeToParcel(parcel, flags)
	}	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<FeedbackApiResponse> {
		override fun createFromParcel(parcel: Parcel): FeedbackApiResponse = FeedbackApiResponse(parcel)
		override fun newArray(size: Int): Array<FeedbackApiResponse?> = arrayOfNulls(size)
	}
}
