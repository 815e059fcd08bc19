/*
 * Holds the fields of a payment-verification request, sent as JSON under the Gson SerializedName
 * keys, and also flattens them into an Android Parcel. writeToParcel writes each value in
 * declaration order, and CREATOR.createFromParcel reads them back in exactly that order. A Parcel
 * carries no field names, so the two must change together: one mismatch shifts every later read.
 * Nullable Int and Boolean values get a leading 0/1 presence flag, while strings rely on Parcel's
 * own null handling in writeString and readString.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a body can be built with only the keys one gateway needs, and
 * Gson leaves null fields out of the JSON by default.
 */
data class VerifyPaymentRequestBody(@SerializedName("elsator_order_id")
                                    val  elsatorOrderId: Int? = null,
                                    @SerializedName("elsator_payment_id")
                                    val  elsatorPaymentId: Int? = null,
                                    @SerializedName("payment_gateway")
                                    val  paymentGateway: String? = null,
                                    @SerializedName("payment_status")
                                    val  paymentStatus: Boolean? = null,
                                    @SerializedName("razorpay_payment_id")
                                    val  razorpayPaymentId: String? = null,
                                    @SerializedName("razorpay_order_id")
                                    val  razorpayOrderId: String? = null,
                                    @SerializedName("razorpay_signature")
                                    val  razorpaySignature: String? = null,
                                    @SerializedName("juspay_status")
                                    val  juspayStatus: String? = null,
                                    @SerializedName("razorpay_subscription_id")
                                    val  razorpaySubscriptionId: String? = null,
                                    @SerializedName("google_purchased_token")
                                    val  googlePurchasedToken: String? = null) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by that
         * name to rebuild instances.
         */
        @JvmField val CREATOR: Parcelable.Creator<VerifyPaymentRequestBody> = object : Parcelable.Creator<VerifyPaymentRequestBody> {
            // Nullable values are preceded by a presence flag (0 = null)
            override fun createFromParcel(source: Parcel): VerifyPaymentRequestBody  = VerifyPaymentRequestBody(
                elsatorOrderId = if (source.readInt() == 0) null else source.readInt(),
                elsatorPaymentId = if (source.readInt() == 0) null else source.readInt(),
                paymentGateway = source.readString(),
                paymentStatus = if (source.readInt() == 0) null else source.readInt() != 0,
                razorpayPaymentId = source.readString(),
                razorpayOrderId = source.readString(),
                razorpaySignature = source.readString(),
                juspayStatus = source.readString(),
                razorpaySubscriptionId = source.readString(),
                googlePurchasedToken = source.readString()
            )
            // The framework fills the null slots of this array itself.
            override fun newArray(size: Int): Array<VerifyPaymentRequestBody?> = arrayOfNulls(size)
        }
    }
    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents()  = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
      if (elsatorOrderId == null) writeInt(0) else {
        writeInt(1)
        writeInt(elsatorOrderId)
      }
      if (elsatorPaymentId == null) writeInt(0) else {
        writeInt(1)
        writeInt(elsatorPaymentId)
      }
      writeString(paymentGateway)
      // A non-null paymentStatus takes two ints, the flag and then 1 or 0: false writes 1,0, while
      // null writes a single 0. The reader maps the second int back with != 0.
      if (paymentStatus == null) writeInt(0) else {
        writeInt(1)
        writeInt(if (paymentStatus) 1 else 0)
      }
      writeString(razorpayPaymentId)
      writeString(razorpayOrderId)
      writeString(razorpaySignature)
      writeString(juspayStatus)
      writeString(razorpaySubscriptionId)
      writeString(googlePurchasedToken)
      // with returns its last expression, so this Unit makes writeToParcel return Unit as the
      // Parcelable interface requires.
      Unit
    }
}
