/*
 * Sends a list of integer ids as the Gson items field and parcels it as a presence flag, a count,
 * then each Int in order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnboardingChannelRequestBody(
@SerializedName("items")
    val items:List<Int>?=null
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
             if(items==null)
             {
                 writeInt(0)
             }
            else
             {
                 writeInt(1)
                 writeInt(items.size)
                 items.forEach {
                     dest.writeInt(it)
                 }
             }
        }
    }

    companion object CREATOR : Parcelable.Creator<OnboardingChannelRequestBody> {
        override fun createFromParcel(parcel: Parcel): OnboardingChannelRequestBody {
            return OnboardingChannelRequestBody(
                if(parcel.readInt()==0) null else ArrayList<Int>().apply {
                    // The count argument is evaluated once, before repeat starts, so the reads
                    // that follow are the elements: items [4, 7] arrive as 1, 2, 4, 7 and rebuild
                    // the same list, while null arrives as 0 and stays null.
                    repeat(parcel.readInt()){
                        add(parcel.readInt())
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<OnboardingChannelRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
