/*
 * Holds two category lists, a title and a description from a JSON response, and makes them
 * Parcelable. Both lists go through the same pair of private companion helpers, so they share one
 * layout: a presence marker, a count, and then each Category through its own writeToParcel and
 * CREATOR. Categories are handled before items on both sides. Reordering only one side would fill
 * each list with the other's data.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoriesApiResponse(
    @SerializedName("categories") val categories: List<Category>? = null,
    @SerializedName("items") val items: List<Category>? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
) : Parcelable {
    /**
     * The read order of the two lists must match the two writeCategoryList calls in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        readCategoryList(parcel),
        readCategoryList(parcel),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeCategoryList(parcel, categories, flags)
        writeCategoryList(parcel, items, flags)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoriesApiResponse> {
        override fun createFromParcel(parcel: Parcel): CategoriesApiResponse {
            return CategoriesApiResponse(parcel)
        }

        override fun newArray(size: Int): Array<CategoriesApiResponse?> {
            return arrayOfNulls(size)
        }

        // A zero marker means no list; otherwise the size and the items follow
        private fun readCategoryList(parcel: Parcel): List<Category>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            // The capacity comes from the stored count, so a count of zero yields an empty list,
            // not null.
            val list = ArrayList<Category>(size)
            repeat(size) { list.add(Category.CREATOR.createFromParcel(parcel)) }
            return list
        }

        /**
         * Null writes a single 0. A list of three writes 1, 3, and then three categories. An empty
         * list writes 1, 0 and reads back as empty.
         */
        private fun writeCategoryList(parcel: Parcel, list: List<Category>?, flags: Int) {
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (category in list) {
                    category.writeToParcel(parcel, flags)
                }
            }
        }
    }
}
