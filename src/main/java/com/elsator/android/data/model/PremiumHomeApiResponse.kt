/*
 * Wraps the list of premium home items returned by the API and lets it travel in a Parcel, nesting
 * each item's own parcel format inside the list.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PremiumHomeApiResponse(
	@SerializedName("items") val items: List<PremiumHomeItem>? = null,
) : Parcelable {
	// a 0 marker means a null list; otherwise the size and the items follow
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) {
			null
		} else {
			val size = parcel.readInt()
			val list = ArrayList<PremiumHomeItem>(size)
			// Each item reads itself with PremiumHomeItem's creator, which must consume exactly
			// what that item's writeToParcel wrote in the loop of this class's writeToParcel.
			repeat(size) { list.add(PremiumHomeItem.CREATOR.createFromParcel(parcel)) }
			list
		}
	)

	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (items == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// An empty list writes 1 then 0, so it reads back as an empty list and stays distinct
			// from null.
			dest.writeInt(items.size)
			for (item in items) {
				item.writeToParcel(dest, flags)
			}
		}
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PremiumHomeApiResponse> = object : Parcelable.Creator<PremiumHomeApiResponse> {
			override fun createFromParcel(parcel: Parcel): PremiumHomeApiResponse = PremiumHomeApiResponse(parcel)
			override fun newArray(size: Int): Array<PremiumHomeApiResponse?> = arrayOfNulls(size)
		}
	}
}
