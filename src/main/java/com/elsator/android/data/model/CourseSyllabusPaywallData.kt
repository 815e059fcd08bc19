/*
 * Carries a course paywall's title, video link, subtitle and nested duration, modules, syllabus
 * and call-to-action objects, filled from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel and the nested creator must keep one field order, since a Parcel
 * stores no field names.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CourseSyllabusPaywallData(
    val title: String? = null,
    @SerializedName("video_url")
    val videoUrl: String? = null,
    val duration: CommonDataItem? = null,
    val modules: CommonDataItem? = null,
    val syllabus: Syllabus? = null,
    val cta: PremiumCta? = null,
    val subtitle: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nested object is written as an int flag, 0 for absent or 1 for present, followed by its
     * own data; a null duration writes only 0, so the reader skips CommonDataItem.CREATOR for it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(videoUrl)
        // A local copy lets the null check and the delegated write see one value.
        val duration = duration
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            duration.writeToParcel(out, flags)
        }
        val modules = modules
        if (modules == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            modules.writeToParcel(out, flags)
        }
        val syllabus = syllabus
        if (syllabus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            syllabus.writeToParcel(out, flags)
        }
        val cta = cta
        if (cta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cta.writeToParcel(out, flags)
        }
        out.writeString(subtitle)
    }

    class CourseSyllabusPaywallDataCreator : Parcelable.Creator<CourseSyllabusPaywallData> {
        override fun createFromParcel(parcel: Parcel): CourseSyllabusPaywallData {
            // Reads positionally in the write order; a field added or moved on only one side
            // shifts every value after it.
            return CourseSyllabusPaywallData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Syllabus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PremiumCta.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CourseSyllabusPaywallData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseSyllabusPaywallData> =
            CourseSyllabusPaywallDataCreator()
    }
}
