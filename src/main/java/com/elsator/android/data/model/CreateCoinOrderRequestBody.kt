/*
 * Wraps one optional premium item id as a Gson request body under premium_item_id that can also
 * travel in a Parcel; the id is private, so only serialization and parceling read it.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class CreateCoinOrderRequestBody(
    @SerializedName("premium_item_id")
    private val premiumItemId: Int? = null
) : Parcelable {

    /**
     * Writes 0 for a null id, or 1 followed by the id, so 42 becomes 1, 42; final so subclasses of
     * this open class cannot change the layout.
     */
    final override fun writeToParcel(out: Parcel, flags: Int) {
        if (premiumItemId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(premiumItemId as Int)
        }
    }

    final override fun describeContents(): Int {
        return 0
    }

    class CreateCoinOrderRequestBodyCreator : Parcelable.Creator<CreateCoinOrderRequestBody> {
        override fun createFromParcel(parcel: Parcel): CreateCoinOrderRequestBody {
            return CreateCoinOrderRequestBody(
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CreateCoinOrderRequestBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateCoinOrderRequestBody> =
            CreateCoinOrderRequestBodyCreator()
    }
}
