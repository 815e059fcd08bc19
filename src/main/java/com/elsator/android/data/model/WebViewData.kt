/*
 * Holds a URL and title pair parsed by Gson and parcelled as two nullable strings.
 * WebViewDataParcelCreator reads them back in the order they were written, url then title.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WebViewData(
    @SerializedName("url")
    var url: String?,


    @SerializedName("title")
    var title: String?,


): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(url)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewData> = WebViewDataParcelCreator()
    }

    class WebViewDataParcelCreator : Parcelable.Creator<WebViewData> {
        /**
         * Neither constructor parameter has a default, so both reads must be passed here, and
         * either one may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = WebViewData(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<WebViewData?>(size)
    }
}
