/*
 * Carries a group-join screen response: headings, a button label, two optional lists of
 * JoinWhatsappGroup entries, a link, a completion flag and a group id. Gson fills subtitle and
 * subtitle2 from the separate keys subtitle and sub_title. writeToParcel and CREATOR walk the
 * fields in one shared order. Each list entry's own parcel layout is nested inline at its
 * position.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JoinWhatsappGroupAPIResponse(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("sub_title")
    val subtitle2: String? = null,
    @SerializedName("button_cta")
    val buttonCta: String? = null,
    @SerializedName("steps")
    val steps: List<JoinWhatsappGroup>? = null,
    @SerializedName("items")
    val items: List<JoinWhatsappGroup>? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("is_completed")
    var isCompleted: Boolean = false,
    @SerializedName("whatsapp_group_id")
    val whatsappGroupId: Int = 0,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<JoinWhatsappGroupAPIResponse> {
                override fun createFromParcel(parcel: Parcel) =
                    JoinWhatsappGroupAPIResponse(
                        title = parcel.readString(),
                        subtitle = parcel.readString(),
                        subtitle2 = parcel.readString(),
                        buttonCta = parcel.readString(),
                        steps =
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                // The count written after the marker both presizes the list and
                                // sets how many entries are read.
                                val size = parcel.readInt()
                                ArrayList<JoinWhatsappGroup>(size).apply {
                                    repeat(size) {
                                        // JoinWhatsappGroup's CREATOR consumes exactly what its
                                        // writeToParcel produced, which leaves the parcel
                                        // positioned at the next entry or field.
                                        add(JoinWhatsappGroup.CREATOR.createFromParcel(parcel))
                                    }
                                }
                            },
                        items =
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                val size = parcel.readInt()
                                ArrayList<JoinWhatsappGroup>(size).apply {
                                    repeat(size) {
                                        add(JoinWhatsappGroup.CREATOR.createFromParcel(parcel))
                                    }
                                }
                            },
                        link = parcel.readString(),
                        isCompleted = parcel.readInt() != 0,
                        whatsappGroupId = parcel.readInt(),
                    )

                override fun newArray(size: Int) = arrayOfNulls<JoinWhatsappGroupAPIResponse>(size)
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
            writeString(subtitle2)
            writeString(buttonCta)
            // Each list is written as a marker, a count and then the entries. A two-entry steps
            // list writes 1, 2 and both entries, while null writes only 0. An empty list writes 1,
            // 0, so it comes back empty rather than null.
            if (steps == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(steps.size)
                // Entries are written inline with no class information, so the reader must already
                // know they are JoinWhatsappGroup.
                steps.forEach { it.writeToParcel(dest, flags) }
            }
            if (items == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(items.size)
                items.forEach { it.writeToParcel(dest, flags) }
            }
            // link, isCompleted as 1 or 0, and whatsappGroupId follow both lists, matching the
            // last three reads in CREATOR.
            writeString(link)
            writeInt(if (isCompleted) 1 else 0)
            writeInt(whatsappGroupId)
        }
    }
}
