/*
 * Groups the option values under one filter_by key, with an optional title. When it is parcelled,
 * the key is written first, then the value count followed by each value, and the title last.
 */
package com.elsator.android.search.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FiltersDataModel(
    @SerializedName("filter_by")
    val filterBy: String,
    @SerializedName("values")
    val values: List<FilterDataModel>,
    @SerializedName("title")
    val title: String? = null,
) : Parcelable {
    /**
     * The reads here mirror writeToParcel step by step, so any reordering there must be matched
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // Count followed by each value written without a null marker
        parcel.readInt().let { size ->
            ArrayList<FilterDataModel>(size).apply {
                // Each value consumes its own title, slug and icon strings from the shared parcel,
                // in sequence.
                repeat(size) { add(FilterDataModel.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filterBy)
        // With two values, this writes the int 2 followed by two title, slug and icon groups. The
        // reader uses the count to know how many values to read.
        parcel.writeInt(values.size)
        for (model in values) {
            model.writeToParcel(parcel, flags)
        }
        // The title comes after the list, so it must be read last.
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FiltersDataModel> {
        override fun createFromParcel(parcel: Parcel): FiltersDataModel {
            return FiltersDataModel(parcel)
        }

        override fun newArray(size: Int): Array<FiltersDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
