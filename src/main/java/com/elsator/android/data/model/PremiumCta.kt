/*
 * Holds the text, icon and prices for a premium call-to-action. It is filled from JSON through the
 * Gson field names and passed between Android components as a Parcelable. The parcel constructor
 * and writeToParcel must handle the fields in the same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PremiumCta(
	@SerializedName("title") val title: String? = null,
	@SerializedName("sub_title") val subTitle: String? = null,
	@SerializedName("duration_text") val durationText: String? = null,
	@SerializedName("duration_title") val durationTitle: String? = null,
	@SerializedName("subscribe_text") val subscribeText: String? = null,
	@SerializedName("trial_price") val trialPrice: Int? = null,
	@SerializedName("cancel_title") val cancelTitle: String? = null,
	@SerializedName("subscription_title") val subscriptionTitle: String? = null,
	@SerializedName("icon") val icon: String? = null,
	@SerializedName("original_price") val originalPrice: String? = null,
	@SerializedName("offer_title") val offerTitle: String? = null
) : Parcelable {
	/**
	 * Reads the fields in exactly the order writeToParcel writes them; reordering either side
	 * shifts every later read onto the wrong field.
	 */
	constructor(parcel: Parcel) : this(
		title = parcel.readString(),
		subTitle = parcel.readString(),
		durationText = parcel.readString(),
		durationTitle = parcel.readString(),
		subscribeText = parcel.readString(),
		// a 0 marker means no trial price follows
		trialPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
		cancelTitle = parcel.readString(),
		subscriptionTitle = parcel.readString(),
		icon = parcel.readString(),
		originalPrice = parcel.readString(),
		offerTitle = parcel.readString()
	)

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(title)
		dest.writeString(subTitle)
		dest.writeString(durationText)
		dest.writeString(durationTitle)
		dest.writeString(subscribeText)
		// Parcel has no nullable int, so a presence flag is written first; a trial price of 0 is
		// written as 1 then 0 and comes back as 0, not null.
		if (trialPrice == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(trialPrice)
		}
		dest.writeString(cancelTitle)
		dest.writeString(subscriptionTitle)
		dest.writeString(icon)
		dest.writeString(originalPrice)
		dest.writeString(offerTitle)
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PremiumCta> = object : Parcelable.Creator<PremiumCta> {
			override fun createFromParcel(parcel: Parcel): PremiumCta = PremiumCta(parcel)
			override fun newArray(size: Int): Array<PremiumCta?> = arrayOfNulls(size)
		}
	}
}
