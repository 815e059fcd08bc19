/*
 * Gathers the fields of an issue report, each tied to a snake_case key by its SerializedName, so
 * userIdd is sent as user_id. Several fields are vars and can be filled in after construction. For
 * parceling, strings are written directly and each nullable Int goes in as a 0/1 flag plus its
 * value. The private constructor reads the identical sequence, and CREATOR points unparceling at
 * it.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReportIssueRequestBody (
	@field:SerializedName("unit_slug")
	val unitSlug: String? = null,
	@field:SerializedName("reason_slug")
	var reasonSlug: String? = null,
	@field:SerializedName("other")
	var other: String? = null,
	@field:SerializedName("unit_id")
	val unitId: Int? = null,
	@field:SerializedName("reason_id")
	val reasonId: Int? = null,
	@field:SerializedName("user_id")
	var userIdd: Int? = null,
	@field:SerializedName("item_id")
	var itemId: Int? = null,
	@field:SerializedName("item_type")
	var itemType: String? = null,
	) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.apply {
			writeString(unitSlug)
			writeString(reasonSlug)
			writeString(other)
			// unitId is a val, so the null check smart-casts it; a present value of 42 is written
			// as 1 and then 42.
			if (unitId == null) writeInt(0)
			else {
				writeInt(1)
				writeInt(unitId)
			}
			if (reasonId == null) writeInt(0)
			else {
				writeInt(1)
				writeInt(reasonId)
			}
			// userIdd and itemId are vars and cannot be smart-cast, hence the !!.
			if (userIdd == null) writeInt(0)
			else {
				writeInt(1)
				writeInt(userIdd!!)
			}
			if (itemId == null) writeInt(0)
			else {
				writeInt(1)
				writeInt(itemId!!)
			}
			// itemType comes last here and must also be read last.
			writeString(itemType)
		}
	}

	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<ReportIssueRequestBody> {
			override fun createFromParcel(parcel: Parcel): ReportIssueRequestBody {
				return ReportIssueRequestBody(parcel)
			}

			override fun newArray(size: Int): Array<ReportIssueRequestBody?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * The three strings are read first, then the four flagged ints and itemType, exactly as
	 * writeToParcel emits them.
	 */
	private constructor(parcel: Parcel): this (
		unitSlug = parcel.readString(),
		reasonSlug = parcel.readString(),
		other = parcel.readString(),
		unitId = when (parcel.readInt()) {
			0 -> null
			else -> parcel.readInt()
		},
		reasonId = when (parcel.readInt()) {
			0 -> null
			else -> parcel.readInt()
		},
		userIdd = when (parcel.readInt()) {
			// A 0 flag means nothing else was written for this field, so the next read moves
			// straight on to the next one.
			0 -> null
			else -> parcel.readInt()
		},
		itemId = when (parcel.readInt()) {
			0 -> null
			else -> parcel.readInt()
		},
		itemType = parcel.readString(),
	)
}
