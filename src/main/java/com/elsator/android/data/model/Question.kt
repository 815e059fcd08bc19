/*
 * Holds one question record that Gson fills from JSON keys such as created_on and n_answers, and
 * carries it between Android components as a Parcelable. writeToParcel flattens the fields in a
 * fixed order, and QuestionCreator.createFromParcel reads them back in exactly that order, so the
 * two methods must always be edited together. Nested User, Option and ElsatorCommunity values are
 * written by their own writeToParcel and rebuilt through their CREATOR objects. Each of those must
 * therefore consume exactly the bytes it wrote, or every later field is misread.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Question constructor(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("created_on") val createdOn: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("question") val question: String? = null,
    @SerializedName("user") var user: User? = null,
    @SerializedName("options") var options: List<Option> = emptyList(),
    @SerializedName("is_followed") var isFollowed: Boolean? = null,
    @SerializedName("n_followings") var nFollowings: Int? = null,
    @SerializedName("n_answers") var nAnswers: Int? = null,
    @SerializedName("n_shares") var nShares: Int? = null,
    @SerializedName("short_link") var shortLink: String? = null,
    @SerializedName("community") var elsatorCommunity: ElsatorCommunity? = null
) : Parcelable {
    /**
     * Returns 0, declaring that the flattened form holds no special contents such as file
     * descriptors.
     */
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
        // Strings go through writeString, which encodes null by itself, so they need no presence
        // marker; readString on the reading side gives the null back.
        out.writeString(createdOn)
        out.writeString(image)
        out.writeString(type)
        out.writeString(title)
        out.writeString(question)
        // The var property is copied to a local so the null check can smart-cast it; Kotlin does
        // not smart-cast a mutable property directly.
        val user = this.user
        if (user == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            user.writeToParcel(out, flags)
        }
        val options = this.options
        // The list is never null, so only its size is written, then each element; with two options
        // the stream holds 2 followed by both option payloads, and the reader loops on that count.
        out.writeInt(options.size)
        for (option in options) {
            option.writeToParcel(out, flags)
        }
        val isFollowed = this.isFollowed
        if (isFollowed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A present Boolean takes two ints: false is written as 1, 0 and true as 1, 1, while
            // null is a single 0.
            out.writeInt(if (isFollowed) 1 else 0)
        }
        val nFollowings = this.nFollowings
        if (nFollowings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nFollowings)
        }
        val nAnswers = this.nAnswers
        if (nAnswers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nAnswers)
        }
        val nShares = this.nShares
        if (nShares == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nShares)
        }
        out.writeString(shortLink)
        val elsatorCommunity = this.elsatorCommunity
        if (elsatorCommunity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            elsatorCommunity.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Question> = QuestionCreator()
    }

    class QuestionCreator : Parcelable.Creator<Question> {
        /**
         * Reads every value in the order writeToParcel wrote it; adding, removing or reordering a
         * field on one side only shifts all later reads.
         */
        override fun createFromParcel(parcel: Parcel): Question {
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val createdOn = parcel.readString()
            val image = parcel.readString()
            val type = parcel.readString()
            val title = parcel.readString()
            val question = parcel.readString()
            // User.CREATOR is called only when the marker is nonzero, so it must read exactly what
            // User.writeToParcel wrote.
            val user = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // The list is presized to the written count; a count of 0 yields an empty list, the
            // same as the constructor default.
            val options = ArrayList<Option>(size)
            repeat(size) {
                options.add(Option.CREATOR.createFromParcel(parcel))
            }
            // Any nonzero second int is read back as true.
            val isFollowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val nFollowings = if (parcel.readInt() == 0) null else parcel.readInt()
            val nAnswers = if (parcel.readInt() == 0) null else parcel.readInt()
            val nShares = if (parcel.readInt() == 0) null else parcel.readInt()
            val shortLink = parcel.readString()
            // The test is written as != 0 rather than == 0, but the meaning is the same: a 1
            // marker means a community payload follows.
            val elsatorCommunity =
                if (parcel.readInt() != 0) ElsatorCommunity.CREATOR.createFromParcel(parcel) else null
            return Question(
                id,
                createdOn,
                image,
                type,
                title,
                question,
                user,
                options,
                isFollowed,
                nFollowings,
                nAnswers,
                nShares,
                shortLink,
                elsatorCommunity
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }

    }
}
