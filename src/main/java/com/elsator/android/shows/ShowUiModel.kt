/*
 * Holds one show row's display values plus the underlying Show, and writes them to and reads them
 * from a Parcel. writeToParcel and ShowUiModelCreator share one fixed field order.
 */
package com.elsator.android.shows

import android.os.Parcel
import android.os.Parcelable
import com.elsator.android.data.model.Show

data class ShowUiModel(val id: Int, val name: String, val slug: String, val imageUrl: String, val showDivider: Boolean, val show: Show) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeString(name)
        writeString(slug)
        writeString(imageUrl)
        // The flag is stored as an int 1 or 0, and the creator treats any nonzero value as true.
        writeInt(if(showDivider) 1 else 0)
        show.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowUiModel> = ShowUiModelCreator()
    }
    class ShowUiModelCreator : Parcelable.Creator<ShowUiModel> {
        /**
         * Fields are read back in write order. The !! asserts throw NullPointerException if name,
         * slug or imageUrl come back null.
         */
        override fun createFromParcel(parcel: Parcel) =
            ShowUiModel(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                slug = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                showDivider = parcel.readInt() != 0,
                show = Show.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int) = arrayOfNulls<ShowUiModel>(size)
    }
}
