/*
 * Gson-mapped reply to a payment initiation call: each property is bound by @SerializedName to a
 * snake_case key and defaults to null, so any key missing from the reply stays null after parsing.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName
import com.elsator.android.data.model.PhonePeInitiateData

/**
 * Only the two order ids, the payment status, google_play_product_id and data are var. sdkPayload
 * is typed Any?, so its shape is whatever Gson builds for untyped JSON.
 */
data class InitiatePaymentResponse(
    @SerializedName("razorpay_order_id")
    var razorpayOrderId: String? = null,
    @SerializedName("elsator_payment_id")
    var elsatorPaymentId: Int? = null,
    @SerializedName("elsator_payment_status")
    var elsatorPaymentStatus: String? = null,
    @SerializedName("elsator_order_id")
    var elsatorOrderId: Int? = null,
    @SerializedName("razorpay_options")
    val razorpayOptions: String? = null,
    @SerializedName("google_play_product_id")
    var googlePlayProductId: String? = null,
    @SerializedName("message")
    val message: String? = null,

    @SerializedName("sdk_payload")
    val sdkPayload : Any? = null,

    @SerializedName("renew")
    val renew : Boolean? = null,

    @SerializedName("data")
    var data : PhonePeInitiateData? = null,

    @SerializedName("recurring")
    val recurring: String? = null,

    @SerializedName("razorpay_customer_id")
    val razorPayCustomerId: String? = null,

    @SerializedName("razorpay_subscription_id")
    val subscriptionId: String? = null
)
