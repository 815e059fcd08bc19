/*
 * Carries an optional list of Category entries under the JSON key "items" and flattens it to a
 * Parcel. writeToParcel and the Parcel constructor share one layout: a presence flag, a count,
 * then each Category's own data in list order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnboardingRequestBody(

    @SerializedName("items")
    val items: List<Category>? = null,

    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<Category>(size)
            for (index in 0 until size) {
                list.add(Category.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnboardingRequestBody> {
        override fun createFromParcel(parcel: Parcel): OnboardingRequestBody {
            return OnboardingRequestBody(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingRequestBody?> {
            return arrayOfNulls(size)
        }
    }

}
