/*
 * Request body that Gson serializes to start a payment, carrying the order id, gateway, deal
 * price, target app and autopay options.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field except isAutoPay is nullable. externalTransactionToken is sent under the JSON key
 * alternate_billing_transaction_token, and disableAutopay is the only mutable field.
 */
@Parcelize
data class InitiatePaymentRequestBody(
    @SerializedName("elsator_order_id") val elsatorOrderId: Int? = null,
    @SerializedName(value = "payment_gateway") val paymentGateway: String? = null,
    @SerializedName("deal_price") val dealPrice : Double? = null,
    @SerializedName("target_app") val targetApp : String? = null,
    @SerializedName("phonepe_version_code") val phonePeVersionCode : Long? = null,
    @SerializedName("is_autopay") val isAutoPay : Boolean = false,
    @SerializedName("payment_method") val paymentMethod: String? = null,
    @SerializedName("alternate_billing_transaction_token") val externalTransactionToken: String? = null,
    @SerializedName("disable_autopay") var disableAutopay: Boolean? = null
): Parcelable
