/*
 * Describes an order read from JSON: ids, status strings, verification and pending flags, and
 * nested PremiumItem, User and StepsToAccess objects. The same class can travel in a Parcel. The
 * Parcel constructor reads values in exactly the sequence writeToParcel writes them, so adding,
 * removing or reordering a field means changing both together. Nullable numbers, booleans and
 * nested objects each get an int presence flag first. Strings are written directly because
 * Parcel.writeString and readString carry null themselves.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Order(

    @JvmField
    val id: Int? = null,

    @SerializedName("profile_id")
    val profileId: Int? = null,

    @SerializedName("purchased_on")
    val purchasedOn: String? = null,

    @SerializedName("premium_item")
    var premiumItem: PremiumItem? = null,

    @SerializedName("elsator_order_slug")
    val elsatorOrderSlug: String? = null,

    @SerializedName("elsator_order_status")
    val elsatorOrderStatus: String? = null,

    @SerializedName("elsator_order_id")
    val elsatorOrderId: Int? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("slug")
    val slug: String? = null,

    @SerializedName("creator")
    val creator: User? = null,

    @SerializedName("is_verified")
    var isVerified: Boolean? = false,

    @SerializedName("is_pending")
    var isPending: Boolean? = false,

    @SerializedName("steps_to_access")
    val stepsToAccess: StepsToAccess? = null,

    @SerializedName("profile")
    val profile: User? = null

    ) : Parcelable {
    /**
     * Each readInt() == 0 check uses up the presence flag before the value. Reading one slot too
     * few or too many shifts every later field. Example: id = 7 and profileId = null are read as
     * 1, 7, then 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PremiumItem.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else StepsToAccess.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        if (profileId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(profileId)
        }
        out.writeString(purchasedOn)
        if (premiumItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // premiumItem is a var, so the compiler cannot smart-cast it after the null check; the
            // !! restates that check.
            premiumItem!!.writeToParcel(out, flags)
        }
        out.writeString(elsatorOrderSlug)
        out.writeString(elsatorOrderStatus)
        if (elsatorOrderId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(elsatorOrderId)
        }
        out.writeString(status)
        out.writeString(slug)
        // creator and profile are both User and are told apart only by their position in the
        // sequence.
        if (creator == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            creator!!.writeToParcel(out, flags)
        }
        // A Boolean takes two ints: isVerified = true is written as 1, 1, false as 1, 0, and null
        // as a single 0.
        if (isVerified == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Stored as 1 or 0 because the constructor turns it back with readInt() != 0.
            out.writeInt(if (isVerified!!) 1 else 0)
        }
        if (isPending == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isPending!!) 1 else 0)
        }
        if (stepsToAccess == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            stepsToAccess!!.writeToParcel(out, flags)
        }
        if (profile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            profile!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(parcel)
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

}
