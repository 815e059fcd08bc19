/*
 * Holds one video content unit as Gson maps it from the JSON keys named in the annotations, and
 * lets it pass between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The two must change together, or every later field is misread.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateVideoContentUnit(
  @SerializedName("id")
  var id: Int? = null,
  @SerializedName("slug")
  var slug: String? = null,
	@SerializedName("duration_s")
	var duration: Long? = null,
	@SerializedName("title")
  var title: String? = null,
	@SerializedName("image")
	var image: String? = null,
	@SerializedName("activity_type_id")
	var activityTypeId: Int? = null,
	@SerializedName("activity_title")
  var activityTitle: String? = null,
	@SerializedName("media_extension")
	var mediaExtension: String? = null,
	val isLocalFile: Boolean = false,
): Parcelable {

	/**
	 * Reads exactly what writeToParcel wrote. For id = 5 the parcel holds 1 then 5, so the flag
	 * selects readInt. For a null id only 0 was written and no value is read. The last int becomes
	 * isLocalFile, with non-zero meaning true.
	 */
	constructor(parcel: Parcel) : this(
	parcel.readInt().let { if (it == 0) null else parcel.readInt() },
	parcel.readString(),
	parcel.readInt().let { if (it == 0) null else parcel.readLong() },
	parcel.readString(),
	parcel.readString(),
	parcel.readInt().let { if (it == 0) null else parcel.readInt() },
	parcel.readString(),
	parcel.readString(),
	parcel.readInt() != 0
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
		val id = this.id
		if (id == null) parcel.writeInt(0)
		else {
		parcel.writeInt(1)
		parcel.writeInt(id)
		}
	parcel.writeString(slug)
		// Copied into a local because duration is a mutable var, which cannot be smart-cast to a
		// non-null Long for writeLong.
		val duration = this.duration
		if (duration == null) parcel.writeInt(0)
		else {
		parcel.writeInt(1)
		parcel.writeLong(duration)
		}
	parcel.writeString(title)
		parcel.writeString(image)
		val activityTypeId = this.activityTypeId
		if (activityTypeId == null) parcel.writeInt(0)
		else {
		parcel.writeInt(1)
		parcel.writeInt(activityTypeId)
		}
	parcel.writeString(activityTitle)
		parcel.writeString(mediaExtension)
		// isLocalFile has no SerializedName but is still parcelled, as 1 or 0, and read last.
		parcel.writeInt(if (isLocalFile) 1 else 0)	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<CreateVideoContentUnit> {
		override fun createFromParcel(parcel: Parcel): CreateVideoContentUnit = CreateVideoContentUnit(parcel)
		override fun newArray(size: Int): Array<CreateVideoContentUnit?> = arrayOfNulls(size)
	}
}
