/*
 * Carries one expert's fields, read from JSON through Gson names, and moves them through a Parcel
 * with hand-written code.
 */
package com.elsator.android.ixteren

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Expert(
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("category")
    val category: String,
    @SerializedName("followers")
    val followers: String,
    @SerializedName("image")
    val image:String
):Parcelable{
    /**
     * Reads fields in exactly the order writeToParcel writes them: name, id, category, followers,
     * image. Each !! throws if a string slot holds null. writeToParcel never writes null there,
     * since all five properties are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
        parcel.writeString(category)
        parcel.writeString(followers)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Expert> {
        override fun createFromParcel(parcel: Parcel): Expert {
            return Expert(parcel)
        }

        override fun newArray(size: Int): Array<Expert?> {
            return arrayOfNulls(size)
        }
    }
}
