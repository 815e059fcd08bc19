/*
 * The subscription screen's full API response: a list of SubscriptionDetail records, five
 * cancel-flow states, two restart popups and a payment-under-process strip, all parsed by Gson. It
 * can also be carried in an Android Parcel. Each nullable nested object is written as a presence
 * int followed by that object's own writeToParcel output. The reader checks the int and hands the
 * Parcel on to the nested type's CREATOR. Both sides must keep the constructor's field order,
 * since nothing marks which field a value belongs to.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its field null, and callers must handle that for every field.
 */
data class SubscriptionDetailApiResponse(
    @SerializedName("subscription_details")
    val subscriptionDetails: List<SubscriptionDetail>? = null,
    @SerializedName("cta")
    val cta: String? = null,
    @SerializedName("cancel_reason")
    val cancelReason: SubscriptionCancelFlowState? = null,
    @SerializedName("cancel_plan")
    val cancelPlan: SubscriptionCancelFlowState? = null,
    @SerializedName("cancel_confirmation")
    val cancelConfirmation: SubscriptionCancelFlowState? = null,
    @SerializedName("cancel_success")
    val cancelSuccess: SubscriptionCancelFlowState? = null,
    @SerializedName("cancel_restart")
    val cancelRestart: SubscriptionCancelFlowState? = null,
    @SerializedName("mandate_start_popup")
    val restartPremiumPopup: SubsRestartPopup? = null,
    @SerializedName("restart_mandate_popup")
    val restartMandatePopup: SubsRestartPopup? = null,
    @SerializedName("payment_under_process_strip")
    val paymentUnderProcessStrip: CommonDataItem? = null,
) : Parcelable {
    companion object{
        @JvmField val CREATOR = object : Parcelable.Creator<SubscriptionDetailApiResponse> {
            override public fun createFromParcel(source: Parcel): SubscriptionDetailApiResponse = SubscriptionDetailApiResponse(
                if (source.readInt() == 0) null else run {
                    val _listLength = source.readInt()
                    // Example: two details were written as 1, 2, then all of A's fields, then all
                    // of B's. This reads the length 2 and then rebuilds A and B in order.
                    ArrayList<SubscriptionDetail>(_listLength).apply {
                        for(_i in 0 until _listLength) {
                            // Each nested read consumes exactly what
                            // SubscriptionDetail.writeToParcel wrote, which leaves the position at
                            // cta once the loop ends.
                            add(SubscriptionDetail.CREATOR.createFromParcel(source))
                        }
                    }
                }, 
                source.readString(), 
                if (source.readInt() == 0) null else SubscriptionCancelFlowState.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else SubscriptionCancelFlowState.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else SubscriptionCancelFlowState.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else SubscriptionCancelFlowState.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else SubscriptionCancelFlowState.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else SubsRestartPopup.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else SubsRestartPopup.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else CommonDataItem.CREATOR.createFromParcel(source)
            )
            override public fun newArray(size: Int): Array<SubscriptionDetailApiResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(this.subscriptionDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so that createFromParcel knows how many records to
            // read.
            dest.writeInt(this.subscriptionDetails!!.size)
            this.subscriptionDetails!!.forEach {
                // Elements are written inline with no per-element presence flag, matching the
                // reader's loop.
                it.writeToParcel(dest, flags)
            }
        }
        // cta sits between the list and the cancel states, in the same place createFromParcel
        // reads it.
        dest.writeString(this.cta)
        if(this.cancelReason == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.cancelReason!!.writeToParcel(dest, flags)
        }
        if(this.cancelPlan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.cancelPlan!!.writeToParcel(dest, flags)
        }
        if(this.cancelConfirmation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.cancelConfirmation!!.writeToParcel(dest, flags)
        }
        if(this.cancelSuccess == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.cancelSuccess!!.writeToParcel(dest, flags)
        }
        if(this.cancelRestart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.cancelRestart!!.writeToParcel(dest, flags)
        }
        if(this.restartPremiumPopup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.restartPremiumPopup!!.writeToParcel(dest, flags)
        }
        if(this.restartMandatePopup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.restartMandatePopup!!.writeToParcel(dest, flags)
        }
        // The strip is written last, matching the final constructor argument read.
        if(this.paymentUnderProcessStrip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.paymentUnderProcessStrip!!.writeToParcel(dest, flags)
        }
    }
}
