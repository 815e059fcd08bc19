/*
 * Holds one premium offering decoded from JSON through Gson field names, and lets it cross Android
 * component boundaries as a Parcelable. writeToParcel flattens the fields in a fixed sequence, and
 * PremiumItemCreator.createFromParcel reads them back in that same sequence, so the two methods
 * must change together. Adding, removing or reordering a field on one side shifts every later
 * read. Nested User, StepsToAccess and LessonItem values are written inline by their own
 * writeToParcel and rebuilt through their CREATOR objects.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers that omit duration, nLessons, nDays or isActive get 0, 0, 0 and false rather than
 * null, while title, amount and the date strings default to null.
 */
data class PremiumItem(

    @SerializedName("id")
    val id: Int,

    @SerializedName("slug")
    val slug: String,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("amount")
    val amount: Double? = null,

    @SerializedName("session_duration")
    var duration: Long? = 0,

    @SerializedName("n_items")
    val nLessons: Int? = 0,

    @SerializedName("n_days")
    val nDays: Int? = 0,

    @SerializedName("is_active")
    val isActive: Boolean? = false,

    @SerializedName("premium_type")
    val premiumType: String? = null,

    @SerializedName("delivery_type")
    val deliveryType: String? = null,

    @SerializedName("start_datetime")
    val startDateTime: String? = null,

    @SerializedName("is_purchased")
    var isPurchased: Boolean? = null,

    @SerializedName("creator")
    var creator: User? = null,

    @SerializedName("steps_to_access")
    val stepsToAccess: StepsToAccess? = null,

    @SerializedName("topics")
    val topics: List<String>? = null,

    @SerializedName("items_title")
    val itemsTitle: String? = null,

    @SerializedName("items")
    val items: List<LessonItem>? = null,

    @SerializedName("end_date")
    val endDate: String? = null,

    @SerializedName("end_time")
    val endTime: String? = null,

    @SerializedName("start_date")
    val startDate: String? = null,

    @SerializedName("start_time")
    val startTime: String? = null

) : Parcelable {

    // Nullable values are written with a leading presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id and slug come first with no flag, and createFromParcel reads slug back as non-null.
        parcel.writeInt(id)
        parcel.writeString(slug)
        parcel.writeString(title)
        parcel.writeString(description)

        // An amount of 9.99 becomes the int 1 followed by the double, and a null amount becomes
        // the single int 0.
        amount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        duration?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        nLessons.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        nDays.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        // Booleans are stored as two ints: false writes 1 then 0, true writes 1 then 1, and null
        // writes only 0.
        isActive.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        // Strings need no flag because writeString stores null itself and readString returns it.
        parcel.writeString(premiumType)
        parcel.writeString(deliveryType)
        parcel.writeString(startDateTime)

        isPurchased.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        // The creator's fields follow the flag directly, so User.CREATOR must consume exactly what
        // User.writeToParcel wrote or every later field misaligns.
        creator?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        stepsToAccess?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // writeStringList records a null list in a way that createStringArrayList turns back into
        // null.
        parcel.writeStringList(topics)
        parcel.writeString(itemsTitle)
        // Two lessons are written as 1, then 2, then each lesson's own data back to back; the
        // count tells the reader how many LessonItem records to pull.
        items.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { value ->
                    value.writeToParcel(parcel, flags)
                }
            }
        }

        // The four date and time strings close the layout and are read last, in this same order.
        parcel.writeString(endDate)
        parcel.writeString(endTime)
        parcel.writeString(startDate)
        parcel.writeString(startTime)
    }

    /**
     * Zero marks that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable value reads its flag first and reads the payload only when the flag is
     * nonzero.
     */
    class PremiumItemCreator : Parcelable.Creator<PremiumItem> {
        override fun createFromParcel(parcel: Parcel): PremiumItem {
            return PremiumItem(
                id = parcel.readInt(),
                slug = parcel.readString()!!,
                title = parcel.readString(),
                description = parcel.readString(),
                amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                duration = if (parcel.readInt() == 0) null else parcel.readLong(),
                nLessons = if (parcel.readInt() == 0) null else parcel.readInt(),
                nDays = if (parcel.readInt() == 0) null else parcel.readInt(),
                isActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                premiumType = parcel.readString(),
                deliveryType = parcel.readString(),
                startDateTime = parcel.readString(),
                isPurchased = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                creator = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                stepsToAccess = if (parcel.readInt() == 0) null else StepsToAccess.CREATOR.createFromParcel(parcel),
                topics = parcel.createStringArrayList(),
                itemsTitle = parcel.readString(),
                items = if (parcel.readInt() == 0) null else {
                    // The size sets how many times LessonItem.CREATOR is called, and the mapped
                    // result is cast to ArrayList.
                    val size = parcel.readInt()
                    (0 until size).map { LessonItem.CREATOR.createFromParcel(parcel) } as ArrayList<LessonItem>
                },
                endDate = parcel.readString(),
                endTime = parcel.readString(),
                startDate = parcel.readString(),
                startTime = parcel.readString()
            )
        }

        /**
         * Android calls this when unmarshalling arrays of this type, and every slot starts null.
         */
        override fun newArray(size: Int): Array<PremiumItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumItem> = PremiumItemCreator()
    }
}
