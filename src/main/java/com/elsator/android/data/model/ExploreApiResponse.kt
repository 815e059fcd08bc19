/*
 * Carries a page of explore results as a Gson model that is also Parcelable: an optional
 * HomeDataItem list, a more-results flag, a message and an optional plan. writeToParcel and the
 * Parcel constructor mirror each other step by step, so their order must stay aligned.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ExploreApiResponse(
  @SerializedName("items")
  val items: List<HomeDataItem>? = null,
  @SerializedName("has_more")
  val hasMore: Boolean = false,
  @SerializedName("message")
  val message: String? = null,
  @SerializedName("plan")
  var plan: PremiumItemPlan? = null
): Parcelable {

	/**
	 * Only flag 0 yields a null list. An empty list is written as flag 1 and size 0, so it reads
	 * back as an empty ArrayList.
	 */
	constructor(parcel: Parcel) : this(
	parcel.readInt().let {
		if (it == 0) null
		else {
			val size = parcel.readInt()
			ArrayList<HomeDataItem>(size).also { list ->
				repeat(size) { list.add(HomeDataItem.CREATOR.createFromParcel(parcel)) }
			}
		}
	},
	parcel.readInt() != 0,
	parcel.readString(),
	parcel.readInt().let { if (it == 0) null else parcelableCreator<PremiumItemPlan>().createFromParcel(parcel) }
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (items == null) parcel.writeInt(0)
	else {
		// Presence flag, then the item count, then each item
		parcel.writeInt(1)
		parcel.writeInt(items.size)
		for (item in items) {
			item.writeToParcel(parcel, flags)
		}
	}
		parcel.writeInt(if (hasMore) 1 else 0)
	parcel.writeString(message)
		val plan = this.plan
		if (plan == null) parcel.writeInt(0)
	else {
		parcel.writeInt(1)
		// The constructor reads this back through parcelableCreator, which finds PremiumItemPlan's
		// CREATOR at runtime. The plan's bytes must therefore match what that creator reads.
		plan.writeToParcel(parcel, flags)
	}	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<ExploreApiResponse> {
		override fun createFromParcel(parcel: Parcel): ExploreApiResponse = ExploreApiResponse(parcel)
		override fun newArray(size: Int): Array<ExploreApiResponse?> = arrayOfNulls(size)
	}
}
