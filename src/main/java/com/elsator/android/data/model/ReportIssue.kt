/*
 * Holds a reportable issue option with an id, title and slug, plus a mutable selected flag for
 * choice state. It parcels the four fields in order, with selected stored as 1 or 0, and the
 * private constructor reads them back in that order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReportIssue(
	@field:SerializedName("id")
	val id: Int,
	@field:SerializedName("title")
	val title: String,
	@field:SerializedName("slug")
	val slug: String,
	@field:SerializedName("selected")
	var selected: Boolean = false,
	) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * No presence flags are needed because every field is non-null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeString(title)
            writeString(slug)
            writeInt(if (selected) 1 else 0)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ReportIssue> {
            override fun createFromParcel(parcel: Parcel): ReportIssue {
                return ReportIssue(parcel)
            }

            override fun newArray(size: Int): Array<ReportIssue?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * title and slug are declared non-null, so a null string read here throws NullPointerException
     * through the !!.
     */
    private constructor(parcel: Parcel) : this (
        id = parcel.readInt(),
        title = parcel.readString()!!,
        slug = parcel.readString()!!,
        selected = parcel.readInt() != 0
    )
}
