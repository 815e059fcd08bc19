/*
 * Carries the arguments for opening a show's detail screen across a Parcel: the slug, the source
 * screen and section, and an optional category. writeToParcel and ShowDetailDataCreator must use
 * the same field order, with an int flag in front of the category.
 */
package com.elsator.android.shows

import android.os.Parcel
import android.os.Parcelable
import com.elsator.android.data.model.Category

data class ShowDetailData @JvmOverloads constructor(val showSlug: String, val sourceScreen: String?, val sourceSection: String?, val category: Category? = null) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(showSlug)
        writeString(sourceScreen)
        writeString(sourceSection)
        // A 0 flag means no category data follows, and 1 means the category's own parcel data
        // comes next. The creator reads that data only after reading a nonzero flag.
        category.let {
            if(it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowDetailData> = ShowDetailDataCreator()
    }

    class ShowDetailDataCreator : Parcelable.Creator<ShowDetailData> {
        override fun createFromParcel(parcel: Parcel) =
            ShowDetailData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int) = arrayOfNulls<ShowDetailData>(size)
    }
}
