/*
 * Holds the list of categories parsed from JSON by Gson and lets it be passed between components
 * as a Parcelable. writeToParcel and the private parcel constructor must use the same order: a
 * presence flag, then a count, then each category in turn.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryTabsApiResponse(

    @field:SerializedName("categories")
    val categories: List<Category>? = null

): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryTabsApiResponse> {
			override fun createFromParcel(parcel: Parcel) = CategoryTabsApiResponse(parcel)
			override fun newArray(size: Int): Array<CategoryTabsApiResponse?> = arrayOfNulls(size)
		}
    }
    private constructor(parcel: Parcel) : this(
        categories = if(parcel.readInt() == 0) null else {
            // This branch runs only when the presence flag is nonzero. The next int is the count,
            // and that many Category records follow in the same parcel.
            val size = parcel.readInt()
            val list = ArrayList<Category>(size)
            for (i in 0 until size) {
                list.add(Category.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, out: Int) {
		with(parcel) {
			if (categories == null) { 
				writeInt(0) 
			} else { 
				writeInt(1) 
			
				writeInt(categories.size)
				for (category in categories) {
					category.writeToParcel(this, out)
				}
			}
		}
	}

    override fun describeContents() = 0

}
