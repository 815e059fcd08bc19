/*
 * Describes a renewal offer whose fields Gson maps from the snake_case keys in each
 * SerializedName, and passes it between Android components through a hand-written Parcelable.
 * writeToParcel emits the fields in a fixed order, and the plan and each nullable Int go in as a
 * 0/1 presence flag followed by the value only when present. The private Parcel constructor reads
 * the same sequence back, and CREATOR sends unparceling there. Adding, removing or reordering a
 * field means changing both sides in step, or every later read shifts.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Unlike the other properties, type has no default, so Kotlin callers must pass it, even if only
 * as null.
 */
data class Renewal(
	@field:SerializedName("title")
	var title: String? = null,

	@field:SerializedName("cta")
	var cta: String? = null,

	@field:SerializedName("plan")
	var plan: PremiumItemPlan? = null,

    @field:SerializedName("type")
	var type: String?,

    @field:SerializedName("amount")
    var amount: String? = null,

	@field:SerializedName("original_price")
	val originalPrice: Int? = null,

	@field:SerializedName("discounted_price")
	val discountedPrice: Int? = null,

	@field:SerializedName("discount_percentage")
	val discountPercentage: Int? = null,

    @field:SerializedName("sub_title")
	var subTitle: String? = null,

	@field:SerializedName("price_text")
	var priceText: String? = null,

	@field:SerializedName("offer_text")
	val offerText: String? = null,
) : Parcelable {
    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(title)
            writeString(cta)
            // The plan is written inline through its own writeToParcel, not writeParcelable, so no
            // class name is stored. The reader must therefore rebuild it with PremiumItemPlan's
            // creator directly.
            if (plan == null) writeInt(0)
            else {
                writeInt(1)
                plan!!.writeToParcel(out, flags)
            }
            writeString(type)
            writeString(amount)
            // A null price becomes a single 0; a price of 499 becomes 1 followed by 499, so the
            // reader knows whether to consume a second int.
            if (originalPrice == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(originalPrice)
            }
            if (discountedPrice == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(discountedPrice)
            }
            if (discountPercentage == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(discountPercentage)
            }
            writeString(subTitle)
            writeString(priceText)
            writeString(offerText)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Renewal> {
            override fun createFromParcel(parcel: Parcel): Renewal {
                return Renewal(parcel)
            }

            override fun newArray(size: Int): Array<Renewal?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Named arguments are evaluated in source order, so this list must mirror the write order
     * exactly.
     */
    private constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        cta = parcel.readString(),
        plan = when (parcel.readInt()) {
            // parcelableCreator fetches PremiumItemPlan's CREATOR, which must read exactly what
            // plan's writeToParcel wrote.
            0 -> null
            else -> parcelableCreator<PremiumItemPlan>().createFromParcel(parcel)
        },
        type = parcel.readString(),
        amount = parcel.readString(),
        originalPrice = when (parcel.readInt()) {
            // Any nonzero flag counts as present, but the writer only ever emits 1.
            0 -> null
            else -> parcel.readInt()
        },
        discountedPrice = when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt()
        },
        discountPercentage = when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt()
        },
        subTitle = parcel.readString(),
        priceText = parcel.readString(),
        offerText = parcel.readString(),
    )
}
