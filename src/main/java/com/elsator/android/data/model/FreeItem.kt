/*
 * Pairs a type string with an optional Series and an optional PremiumItemPlan, decoded by Gson and
 * parcelled field by field. The constructor reads the type, then each object's presence flag and
 * contents, in the same order writeToParcel writes them.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class FreeItem(
	@SerializedName("type")
	val type: String? = null,
	@SerializedName("series")
	val series: Series? = null,
	@SerializedName("plan")
	val plan: PremiumItemPlan? = null
): Parcelable {

	constructor(parcel: Parcel) : this(
	parcel.readString(),
	parcel.readInt().let { if (it == 0) null else Series.CREATOR.createFromParcel(parcel) },
	parcel.readInt().let { if (it == 0) null else parcelableCreator<PremiumItemPlan>().createFromParcel(parcel) }
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// type needs no presence flag, because writeString already records null and readString
		// returns it.
		parcel.writeString(type)
		if (series == null) parcel.writeInt(0)
	else {
		parcel.writeInt(1)
		series.writeToParcel(parcel, flags)
	}
		if (plan == null) parcel.writeInt(0)
	else {
		parcel.writeInt(1)
		plan.writeToParcel(parcel, flags)
	}	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<FreeItem> {
		override fun createFromParcel(parcel: Parcel): FreeItem = FreeItem(parcel)
		override fun newArray(size: Int): Array<FreeItem?> = arrayOfNulls(size)
	}
}
