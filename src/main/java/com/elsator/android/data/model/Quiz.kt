/*
 * Holds one quiz question with its answer options, timing and discount, filled by Gson from JSON
 * and passed between Android components as a Parcelable. writeToParcel and
 * QuizCreator.createFromParcel share one field order, and changing either one alone misreads every
 * later field. Each QuizOption is written by its own writeToParcel and rebuilt through the creator
 * that parcelableCreator returns.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Quiz constructor(
    @JvmField val id: Int? = null,
    @JvmField val slug: String? = null,
    @JvmField val question: String? = null,
    @JvmField val isCorrect: Boolean? = null,
    @SerializedName("time_ms") val timeMs: Int = 0,
    @SerializedName("discount_amount") val discountAmount: Int = 0,
    @JvmField val options: List<QuizOption> = arrayListOf(),
    @JvmField val videoId: Int? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a 0/1 presence marker followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(slug)
        out.writeString(question)
        val isCorrect = this.isCorrect
        if (isCorrect == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCorrect) 1 else 0)
        }
        // timeMs and discountAmount are non-null Ints defaulting to 0, so they are written bare
        // with no marker, and the reader takes them as the next two ints.
        out.writeInt(timeMs)
        out.writeInt(discountAmount)
        val options = this.options
        out.writeInt(options.size)
        for (option in options) {
            option.writeToParcel(out, flags)
        }
        val videoId = this.videoId
        if (videoId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(videoId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quiz> = QuizCreator()
    }

    class QuizCreator : Parcelable.Creator<Quiz> {
        override fun createFromParcel(parcel: Parcel): Quiz {
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val slug = parcel.readString()
            val question = parcel.readString()
            val isCorrect = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val timeMs = parcel.readInt()
            val discountAmount = parcel.readInt()
            val size = parcel.readInt()
            // A size of 0 gives an empty list, the same as the constructor default.
            val options = ArrayList<QuizOption>(size)
            repeat(size) {
                options.add(parcelableCreator<QuizOption>().createFromParcel(parcel))
            }
            // The marker test is inverted compared with id's, but the meaning is the same: a 1
            // marker is followed by the videoId value.
            val videoId = if (parcel.readInt() != 0) parcel.readInt() else null
            return Quiz(id, slug, question, isCorrect, timeMs, discountAmount, options, videoId)
        }


        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Quiz?> {
            return arrayOfNulls(size)
        }

    }

}
