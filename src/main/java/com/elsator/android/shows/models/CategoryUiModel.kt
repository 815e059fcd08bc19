/*
 * Bundles a category's slug, title, show rows and the Category itself into one Parcelable. The
 * show list is written as a count followed by each row, so the creator knows how many rows to read
 * before reaching the Category. The Category comes last on both sides.
 */
package com.elsator.android.shows.models

import android.os.Parcel
import android.os.Parcelable
import com.elsator.android.data.model.Category
import com.elsator.android.shows.ShowUiModel

data class CategoryUiModel(
    val slug: String,
    val title: String,
    val shows: List<ShowUiModel>,
    val category: Category
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(slug)
        writeString(title)
        // The count goes first. For example, three shows write 3 and then three ShowUiModel
        // blocks, and an empty list writes only 0.
        shows.size.let {
            writeInt(it)
            shows.forEach { show ->
                show.writeToParcel(out, flags)
            }
        }
        category.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryUiModel> = CategoryUiModelCreator()
    }

    class CategoryUiModelCreator : Parcelable.Creator<CategoryUiModel> {
        override fun createFromParcel(parcel: Parcel): CategoryUiModel {
            val slug = parcel.readString()!!
            val title = parcel.readString()!!
            val count = parcel.readInt()
            return CategoryUiModel(
                slug = slug,
                title = title,
                shows = ArrayList<ShowUiModel>(count).apply {
                    // The list is presized to count and filled by reading that many rows in order.
                    // A count of 0 gives an empty list, and reading moves straight on to the
                    // Category.
                    repeat(count) {
                        add(ShowUiModel.CREATOR.createFromParcel(parcel))
                    }
                },
                category = Category.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CategoryUiModel>(size)
    }
}
