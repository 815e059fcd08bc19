/*
 * Models one group-join step: display strings, a link and uri, a group id, a completion flag and
 * step counters. Gson fills it from snake_case JSON keys. It also travels through an Android
 * Parcel, where writeToParcel and CREATOR must handle the fields in exactly the same order. A new
 * field therefore needs a matching write and read at the same position on both sides.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JoinWhatsappGroup(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("cta")
    val cta: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("uri")
    var uri: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("whatsapp_group_id")
    val whatsappGroupId: Int = 0,
    @SerializedName("is_completed")
    var isCompleted: Boolean = false,
    @SerializedName("total_steps")
    val totalSteps: Int? = null,
    @SerializedName("current_step")
    var currentStep: Int = 0,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<JoinWhatsappGroup> {
                // Reads the eight strings in declaration order, then whatsappGroupId, then a 0/1
                // int for isCompleted. After that it reads an optional totalSteps, whose leading
                // marker decides whether a second int is read, and finally currentStep.
                override fun createFromParcel(parcel: Parcel) =
                    JoinWhatsappGroup(
                        title = parcel.readString(),
                        subtitle = parcel.readString(),
                        status = parcel.readString(),
                        cta = parcel.readString(),
                        link = parcel.readString(),
                        uri = parcel.readString(),
                        icon = parcel.readString(),
                        image = parcel.readString(),
                        whatsappGroupId = parcel.readInt(),
                        isCompleted = parcel.readInt() != 0,
                        totalSteps = if (parcel.readInt() == 0) null else parcel.readInt(),
                        currentStep = parcel.readInt(),
                    )

                override fun newArray(size: Int) = arrayOfNulls<JoinWhatsappGroup>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        with(dest) {
            writeString(title)
            writeString(subtitle)
            writeString(status)
            writeString(cta)
            writeString(link)
            writeString(uri)
            writeString(icon)
            writeString(image)
            writeInt(whatsappGroupId)
            // Parcel has no boolean write here, so the flag goes as 1 for true and 0 for false.
            // CREATOR treats any nonzero value as true.
            writeInt(if (isCompleted) 1 else 0)
            // totalSteps is preceded by a presence marker, so null takes one int (0) and a value
            // takes two (5 writes 1, then 5). The marker lets CREATOR tell null apart from a real
            // 0.
            if (totalSteps == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(totalSteps)
            }
            // currentStep is non-null, so it is written last with no marker.
            writeInt(currentStep)
        }
    }
}
