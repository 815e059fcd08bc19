/*
 * Holds an explore video's id, slug, type and optional trailer as a Gson model that is also
 * Parcelable. The Parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExploreVideoType(
  @SerializedName("id")
  val id: Int? = null,
  @SerializedName("slug")
  var slug: String? = null,
	@SerializedName("type")
	var type: String? = null,
	@SerializedName("trailer_info")
	var trailerInfo: Trailer? = null
): Parcelable {

	constructor(parcel: Parcel) : this(
	parcel.readInt().let { if (it == 0) null else parcel.readInt() },
	parcel.readString(),
	parcel.readString(),
	parcel.readInt().let { if (it == 0) null else Trailer.CREATOR.createFromParcel(parcel) }
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// id is a val, so it smart-casts here without the local copy that the mutable trailerInfo
		// needs below.
		if (id == null) parcel.writeInt(0)
		else {
		parcel.writeInt(1)
		parcel.writeInt(id)
		}
	parcel.writeString(slug)
		parcel.writeString(type)
		val trailerInfo = this.trailerInfo
		if (trailerInfo == null) parcel.writeInt(0)
	else {
		parcel.writeInt(1)
		// Trailer's own fields follow the flag inline, and the constructor hands the parcel to
		// Trailer.CREATOR at that same point.
		trailerInfo.writeToParcel(parcel, flags)
	}	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<ExploreVideoType> {
		override fun createFromParcel(parcel: Parcel): ExploreVideoType = ExploreVideoType(parcel)
		override fun newArray(size: Int): Array<ExploreVideoType?> = arrayOfNulls(size)
	}
}
