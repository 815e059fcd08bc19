/*
 * Describes a report about a series, naming the series and the reason by slug, free text or
 * numeric id, with Gson giving the JSON keys and Parcelable support for passing it between Android
 * components.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReportSeriesIssueRequestBody(
    @SerializedName("series_slug") val seriesSlug: String? = null,
    @SerializedName("reason_slug") val reasonSlug: String? = null,
    @SerializedName("other") val other: String? = null,
    @SerializedName("reason_id") val reasonId: Int? = null
): Parcelable{
    /**
     * The reason id comes last and sits behind its flag: a reasonId of 3 was written as 1 then 3
     * and a null one as just 0, so a flag of 0 stops reading there.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(seriesSlug)
        parcel.writeString(reasonSlug)
        parcel.writeString(other)
        // Nullable values are prefixed with a presence flag
        reasonId?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportSeriesIssueRequestBody> {
        override fun createFromParcel(parcel: Parcel): ReportSeriesIssueRequestBody {
            return ReportSeriesIssueRequestBody(parcel)
        }

        override fun newArray(size: Int): Array<ReportSeriesIssueRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
