/*
 * Holds the audio and image bucket and directory names, filled by Gson from snake_case JSON keys
 * and passed between components as a Parcelable. writeToParcel and createFromParcel must keep the
 * same four-string order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AWSConfig(
	@SerializedName("audio_bucket") val audioBucket: String,
	@SerializedName("audio_dir") val audioDir: String,
	@SerializedName("image_bucket") val imageBucket: String,
	@SerializedName("image_dir") val imageDir: String
): Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
		writeString(audioBucket)
		writeString(audioDir)
		writeString(imageBucket)
		writeString(imageDir)
	}

	override fun describeContents(): Int = 0
	
	companion object CREATOR : Parcelable.Creator<AWSConfig> {
		/**
		 * Every readString is asserted with !!, so a null at any position throws instead of
		 * building an instance.
		 */
		override fun createFromParcel(parcel: Parcel): AWSConfig = AWSConfig(
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!
		)
		override fun newArray(size: Int): Array<AWSConfig?> = arrayOfNulls(size)
	}
}
