/*
 * Bundles the comments, question, answer, comment and reply of one question-answers response so
 * the whole result can be passed as a Parcelable. writeToParcel and
 * QuestionAnswersApiResponseCreator.createFromParcel must keep the same field order. Question is
 * rebuilt through its own CREATOR, while the Comment and Answer creators come from
 * parcelableCreator. Reply alone goes through the framework's writeParcelable and readParcelable
 * pair instead of a presence marker.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class QuestionAnswersApiResponse constructor(
    @JvmField val comments: List<Comment>? = null,
    @JvmField val question: Question? = null,
    @JvmField val answer: Answer? = null,
    @JvmField val comment: Comment? = null,
    @JvmField val reply: Reply? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a 0/1 presence marker followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 then 0, so the reader can tell
        // null from empty.
        val comments = this.comments
        if (comments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(comments.size)
            for (item in comments) {
                item.writeToParcel(out, flags)
            }
        }
        val question = this.question
        if (question == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            question.writeToParcel(out, flags)
        }
        val answer = this.answer
        if (answer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            answer.writeToParcel(out, flags)
        }
        val comment = this.comment
        if (comment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            comment.writeToParcel(out, flags)
        }
        // writeParcelable writes the class name before the contents and handles null itself, so no
        // marker is written here; the reader must use readParcelable to match.
        out.writeParcelable(reply, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionAnswersApiResponse> = QuestionAnswersApiResponseCreator()
    }

    class QuestionAnswersApiResponseCreator : Parcelable.Creator<QuestionAnswersApiResponse> {
        override fun createFromParcel(parcel: Parcel): QuestionAnswersApiResponse {
            val comments: ArrayList<Comment>?
            if (parcel.readInt() == 0) {
                comments = null
            } else {
                val size = parcel.readInt()
                comments = ArrayList(size)
                repeat(size) {
                    // parcelableCreator obtains Comment's Parcelable.Creator, and that creator is
                    // called once for each counted element.
                    comments.add(parcelableCreator<Comment>().createFromParcel(parcel))
                }
            }
            val question = if (parcel.readInt() == 0) null else Question.CREATOR.createFromParcel(parcel)
            val answer = if (parcel.readInt() == 0) null else parcelableCreator<Answer>().createFromParcel(parcel)
            val comment = if (parcel.readInt() != 0) parcelableCreator<Comment>().createFromParcel(parcel) else null
            // This class's class loader is passed so readParcelable can load the Reply class named
            // in the stream.
            val reply = parcel.readParcelable<Reply>(QuestionAnswersApiResponse::class.java.classLoader)
            return QuestionAnswersApiResponse(comments, question, answer, comment, reply)
        }


        override fun newArray(size: Int): Array<QuestionAnswersApiResponse?> {
            return arrayOfNulls(size)
        }


    }
}
