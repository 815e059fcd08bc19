/*
 * Describes a selectable language with a code, an icon, a display name and a nullable selection
 * flag. Gson fills it from JSON, and it is passed through an Android Parcel in a fixed field
 * order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Language(
    @SerializedName("lang")
    val lang: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("is_selected")
    var isSelected: Boolean? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Language> {
                override fun createFromParcel(parcel: Parcel) =
                    Language(
                        lang = parcel.readString(),
                        icon = parcel.readString(),
                        name = parcel.readString(),
                        isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    )

                override fun newArray(size: Int) = arrayOfNulls<Language>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        with(dest) {
            writeString(lang)
            writeString(icon)
            writeString(name)
            // Copying the var into a local lets the compiler smart-cast it to Boolean after the
            // null check.
            val selected = isSelected
            // The nullable flag takes up to two ints: null writes 0, false writes 1 then 0, and
            // true writes 1 then 1.
            if (selected == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (selected) 1 else 0)
            }
        }
    }
}
