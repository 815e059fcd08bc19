/*
 * Pairs an optional info dialog with an optional options dialog, each a PlayBillingDialogData, for
 * Gson parsing and parceling. Each dialog is written as an int flag followed, when present, by its
 * own fields, and createFromParcel reads them back in the same order: info first, then options.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayBillingDialogModel(
    @SerializedName("play_billing_info_dialog")
    val playBillingInfoDialog: PlayBillingDialogData? = null,
    @SerializedName("play_billing_options_dialog")
    val playBillingOptionsDialog: PlayBillingDialogData? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable dialog is preceded by a presence flag (0 = null, 1 = present)
        val infoDialog = playBillingInfoDialog
        if (infoDialog == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            infoDialog.writeToParcel(parcel, flags)
        }
        val optionsDialog = playBillingOptionsDialog
        if (optionsDialog == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            optionsDialog.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayBillingDialogModel> {
        override fun createFromParcel(parcel: Parcel): PlayBillingDialogModel {
            // Each readInt consumes the flag just before that dialog's fields. The two tests are
            // written differently, but both treat 0 as null, and any other value reads a full
            // PlayBillingDialogData.
            return PlayBillingDialogModel(
                if (parcel.readInt() == 0) null else PlayBillingDialogData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) PlayBillingDialogData.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<PlayBillingDialogModel?> {
            return arrayOfNulls(size)
        }
    }
}
