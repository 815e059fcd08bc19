/*
 * Holds a titled learning block with time, icon and a nullable list of Category items, mapped from
 * JSON keys and made Parcelable. writeToParcel writes the three strings and then the category list
 * inline as a presence flag, a size and the items. readCategoryList in the companion undoes that
 * list layout when the Parcel constructor rebuilds the object. The two sides must keep the same
 * field order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostPreExpiryLearning(@SerializedName("title")
                                val title: String? = null,
                                 @SerializedName("time")
                                val time: String? = null,
                                 @SerializedName("icon")
                                val icon: String? = null,
                                 @SerializedName("categories")
                                val categories: List<Category>? = null) :
        Parcelable {
    /**
     * Reads the three strings in the order they were written, then hands the remaining bytes to
     * readCategoryList.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            readCategoryList(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(time)
        parcel.writeString(icon)
        // This mirrors readCategoryList: 0 for null, or 1 followed by the size and each Category.
        // For example, three categories write 1, 3 and then three Category bodies.
        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            for (category in categories) {
                category.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PostPreExpiryLearning> {
        override fun createFromParcel(parcel: Parcel): PostPreExpiryLearning = PostPreExpiryLearning(parcel)

        override fun newArray(size: Int): Array<PostPreExpiryLearning?> = arrayOfNulls(size)

        // A nullable list is stored as a presence flag, then its size, then each item.
        private fun readCategoryList(parcel: Parcel): ArrayList<Category>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<Category>(size)
            for (index in 0 until size) {
                // Each Category reads its own bytes through its CREATOR, so this loop depends on
                // Category's read and write staying symmetric.
                list.add(Category.CREATOR.createFromParcel(parcel))
            }
            return list
        }
    }

}
