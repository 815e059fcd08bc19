/*
 * Describes one section of the premium home screen: a title, a type, an optional category and an
 * optional list of series, with an id and a has-more flag. It is parcelled field by field, and the
 * series and category are handed to their own creators. The read order in the parcel constructor
 * must mirror writeToParcel.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PremiumHomeItem(
	@SerializedName("series_list") val seriesList: List<Series>?,
	@SerializedName("category") val category: Category?,
	@SerializedName("title") val title: String?,
	@SerializedName("type") val type: String?,
	@SerializedName("id") val id: Int = -1,
	@SerializedName("has_more") val hasMore: Boolean = false,
) : Parcelable {
	constructor(parcel: Parcel) : this(
		seriesList = if (parcel.readInt() == 0) {
			null
		} else {
			val size = parcel.readInt()
			val list = ArrayList<Series>(size)
			repeat(size) { list.add(Series.CREATOR.createFromParcel(parcel)) }
			list
		},
		category = if (parcel.readInt() != 0) Category.CREATOR.createFromParcel(parcel) else null,
		title = parcel.readString(),
		type = parcel.readString(),
		id = parcel.readInt(),
		hasMore = parcel.readInt() != 0,
	)

	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (seriesList == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(seriesList.size)
			for (series in seriesList) {
				series.writeToParcel(dest, flags)
			}
		}
		if (category == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			category.writeToParcel(dest, flags)
		}
		dest.writeString(title)
		dest.writeString(type)
		dest.writeInt(id)
		dest.writeInt(if (hasMore) 1 else 0)
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PremiumHomeItem> = object : Parcelable.Creator<PremiumHomeItem> {
			override fun createFromParcel(parcel: Parcel): PremiumHomeItem = PremiumHomeItem(parcel)
			override fun newArray(size: Int): Array<PremiumHomeItem?> = arrayOfNulls(size)
		}
	}
}
