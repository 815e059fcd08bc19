/*
 * Builds the JSON body for creating a plan order, with Gson names such as premium_plan_id. Callers
 * fill the mutable properties, may call setDefaultOrderSource and validate, then send it. Only the
 * eight constructor parameters go through writeToParcel and createFromParcel, which must keep the
 * same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateOrderRequestBody(
    @SerializedName("premium_plan_id")
    var premiumPlanId: Int? = null,
    @SerializedName("deal_price")
    val dealPrice: Int? = null,
    @SerializedName("coupon_code")
    var couponCode: String? = null,
    @SerializedName("phonepe_version_code")
    var phonepeVersionCode: Long? = null,
    @SerializedName("plan_update")
    var planUpdate: Boolean? = null,
    @SerializedName("trial_price")
    var trialPrice: Int? = null,
    @SerializedName("order_source")
    var orderSource: String? = null,
    @SerializedName("premium_item_id")
    var premiumItemId: Int? = null
) : Parcelable {

    /**
     * Declared in the body, so planOffer, isAutoPay, purchasePriceId and tierCode are outside
     * equals, hashCode and copy, and writeToParcel does not write them, leaving them null after a
     * parcel round trip.
     */
    @SerializedName("plan_offer")
    var planOffer: String? = null

    @SerializedName("is_autopay")
    var isAutoPay: Boolean? = null

    /** The plan's price the order is for, and the plan's tier (PaymentBaseActivity.createOrder2). */
    @SerializedName("purchase_price_id")
    var purchasePriceId: Int? = null

    @SerializedName("tier_code")
    var tierCode: String? = null

    /** Checks the body before it is sent: a plan id is required. */
    fun validate() {
        // require throws IllegalArgumentException with this message when the id is null; no other
        // field is checked.
        require(premiumPlanId != null) { "premium_plan_id missing" }
    }

    fun setDefaultOrderSource() {
        // Overwrites any orderSource already set with this fixed string.
        orderSource = "com.elsator.android"
    }

    /**
     * Each nullable number is a 0/1 flag then its value, while strings rely on writeString
     * accepting null; premiumPlanId 5 with dealPrice null writes 1, 5, 0 before couponCode.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (premiumPlanId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(premiumPlanId as Int)
        }
        if (dealPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(dealPrice as Int)
        }
        out.writeString(couponCode)
        if (phonepeVersionCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(phonepeVersionCode as Long)
        }
        if (planUpdate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Booleans are stored as ints: true writes 1, 1; false writes 1, 0; null writes only
            // 0.
            out.writeInt(if (planUpdate as Boolean) 1 else 0)
        }
        if (trialPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(trialPrice as Int)
        }
        out.writeString(orderSource)
        if (premiumItemId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(premiumItemId as Int)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class CreateOrderRequestBodyCreator : Parcelable.Creator<CreateOrderRequestBody> {
        override fun createFromParcel(parcel: Parcel): CreateOrderRequestBody {
            // Arguments are evaluated left to right to match the write order, and readInt() != 0
            // turns the stored int back into planUpdate.
            return CreateOrderRequestBody(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CreateOrderRequestBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateOrderRequestBody> = CreateOrderRequestBodyCreator()
    }
}
