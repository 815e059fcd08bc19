/*
 * Pairs an optional category with its list of Series, a watched index and a watched flag, and
 * writes them to a Parcel for the creator to rebuild. Category and each Series write their own
 * fields, and the creator reads them back through their CREATOR objects at the same positions.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Category with its stories
data class Story(
    @SerializedName("category")
    val category: Category? = null,

    @SerializedName("stories")
    val stories: List<Series>? = null,

    @SerializedName("last_watched_story")
    val watchedIndex: Int = 0,

    @SerializedName("is_watched")
    val isWatched: Boolean = false
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (category == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            category.writeToParcel(out, flags)
        }
        // The series list follows a marker and a count, so a category with three series writes 1,
        // 3 and then the three series in order.
        if (stories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(stories.size)
            for (series in stories) {
                series.writeToParcel(out, flags)
            }
        }
        out.writeInt(watchedIndex)
        // The Boolean is stored as 1 or 0 and read back as true for any non-zero int.
        out.writeInt(if (isWatched) 1 else 0)
    }

    class StoryCreator : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story {
            val category = if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel)
            val stories = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Series>(size)
                for (i in 0 until size) {
                    list.add(Series.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val watchedIndex = parcel.readInt()
            val isWatched = parcel.readInt() != 0
            return Story(category, stories, watchedIndex, isWatched)
        }

        override fun newArray(size: Int) = arrayOfNulls<Story>(size)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Story> = StoryCreator()
    }
}
