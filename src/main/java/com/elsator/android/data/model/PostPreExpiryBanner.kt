/*
 * Describes a banner with a title, type, sub text and a list of Category items, which Gson reads
 * from JSON and which is carried between components as a Parcelable. The three strings go first,
 * then the category list as a presence flag, a count and each Category written by its own
 * writeToParcel. createFromParcel undoes these steps in the same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostPreExpiryBanner(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("sub_text")
    val subText: String? = null,
    @SerializedName("categories")
    val categories: List<Category>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(subText)
        // Presence flag, then the size and each category
        val list = categories
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many Category records follow; for example, two
            // categories write 1, 2 and then two records. An empty list writes 1, 0 and reads back
            // as empty, not null.
            parcel.writeInt(list.size)
            for (category in list) {
                category.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostPreExpiryBanner> {
        override fun createFromParcel(parcel: Parcel): PostPreExpiryBanner {
            val title = parcel.readString()
            val type = parcel.readString()
            val subText = parcel.readString()
            val categories: ArrayList<Category>?
            if (parcel.readInt() == 0) {
                categories = null
            } else {
                val size = parcel.readInt()
                categories = ArrayList(size)
                for (index in 0 until size) {
                    categories.add(Category.CREATOR.createFromParcel(parcel))
                }
            }
            return PostPreExpiryBanner(title, type, subText, categories)
        }

        override fun newArray(size: Int): Array<PostPreExpiryBanner?> {
            return arrayOfNulls(size)
        }
    }
}
