/*
 * A subscription record that Gson fills from JSON and that can be written to and read back from an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the same fields in the
 * same order, because a Parcel holds values only by position. Each nullable Boolean takes a
 * presence int and then, only when the field is set, a value int.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionDetail(
    @SerializedName("valid_from")
    val validFrom: String? = null,
    @SerializedName("valid_till")
    val validTill: String? = null,
    @SerializedName("autopay_enabled")
    val isAutopayEnabled: Boolean? = null,
    @SerializedName("subscription_id")
    val subscriptionId: String? = null,
    @SerializedName("autopay_status")
    val autopayStatus: String? = null,
    @SerializedName("display_autopay_status")
    val displayAutopayStatus: String? = null,
    @SerializedName("autopay_cta")
    val autopayCta: String? = null,
    @SerializedName("subscription_cta")
    val editSubscriptionCta: String? = null,
    @SerializedName("toggle_autopay")
    val toggleAutopay: Boolean = false,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("show_mandate_cancel_flow_for_trial")
    val showAutopayCancel: Boolean? = null,
) : Parcelable {
    /** The name the subscription screens read isAutopayEnabled by. */
    val autopayEnabled: Boolean? get() = isAutopayEnabled

    companion object{
        @JvmField val CREATOR = object : Parcelable.Creator<SubscriptionDetail> {
            // Kotlin evaluates these arguments left to right, so each read lines up with one write
            // in writeToParcel. If one read is out of step, every field after it gets the wrong
            // value. For a nullable Boolean, a first int of 0 gives null and the second read is
            // skipped. Otherwise any nonzero second int gives true.
            override public fun createFromParcel(source: Parcel): SubscriptionDetail = SubscriptionDetail(
                source.readString(), 
                source.readString(), 
                if (source.readInt() == 0) null else source.readInt() != 0, 
                source.readString(), 
                source.readString(), 
                source.readString(), 
                source.readString(), 
                source.readString(), 
                source.readInt() != 0, 
                source.readString(), 
                source.readString(), 
                if (source.readInt() == 0) null else source.readInt() != 0
            )
            override public fun newArray(size: Int): Array<SubscriptionDetail?> = arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that no special objects such as file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.validFrom)
        dest.writeString(this.validTill)
        // The Parcel gets a flag and then the value: false writes 1 then 0, true writes 1 then 1,
        // and null writes only 0.
        var tmpAutopayEnabled = 0
        if(this.isAutopayEnabled == null) {
            tmpAutopayEnabled = 0
            dest.writeInt(tmpAutopayEnabled)
        } else {
            tmpAutopayEnabled = 1
            dest.writeInt(tmpAutopayEnabled)
            dest.writeInt(if(this.isAutopayEnabled) 1 else 0)
        }
        dest.writeString(this.subscriptionId)
        dest.writeString(this.autopayStatus)
        dest.writeString(this.displayAutopayStatus)
        dest.writeString(this.autopayCta)
        dest.writeString(this.editSubscriptionCta)
        // toggleAutopay is non-null, so it always takes exactly one int with no presence flag.
        dest.writeInt(if(this.toggleAutopay) 1 else 0)
        dest.writeString(this.status)
        dest.writeString(this.type)
        // This uses the same flag-then-value scheme as isAutopayEnabled. It is written last,
        // matching the last constructor argument read.
        var tmpShowAutopayCancel = 0
        if(this.showAutopayCancel == null) {
            tmpShowAutopayCancel = 0
            dest.writeInt(tmpShowAutopayCancel)
        } else {
            tmpShowAutopayCancel = 1
            dest.writeInt(tmpShowAutopayCancel)
            dest.writeInt(if(this.showAutopayCancel) 1 else 0)
        }
    }
}
