/*
 * Describes one occupation choice whose selection state can be changed in place through
 * isSelected. It is parcelled as id, title, a flagged optional color, then isSelected as an int.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Occupation(
    @SerializedName("id")
    val id:String,
    @SerializedName("title")
    val title:String,
    val color:Int?,
    @SerializedName("is_selected")
    var isSelected:Boolean=false
):Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
       dest.apply {
           writeString(this@Occupation.id)
           writeString(this@Occupation.title)
           if(color==null)
           {
               writeInt(0)
           }
           else
           {
               writeInt(1)
               writeInt(color)
           }
           writeInt(if(isSelected) 1 else 0)
       }
    }

    companion object CREATOR : Parcelable.Creator<Occupation> {
        override fun createFromParcel(parcel: Parcel): Occupation {
            // id and title are non-null, so writeToParcel always writes real strings for them; the
            // !! throws if a parcel with a different layout yields null in those slots.
            return Occupation(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                color =if(parcel.readInt()==0) null else parcel.readInt(),
                isSelected =parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<Occupation?> {
            return arrayOfNulls(size)
        }
    }
}
