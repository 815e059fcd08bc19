package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The order the server made for a plan purchase, with how the payment screen should take it. */
@Parcelize
data class CreateOrderResponse(
    @SerializedName("profile_id") val profileId: Int? = null,
    @SerializedName("elsator_order_id") val elsatorOrderId: Int? = null,
    @SerializedName("elsator_order_slug") val elsatorOrderSlug: String? = null,
    @SerializedName("deal_price") val dealPrice: Double? = null,
    @SerializedName("preferred_payment_gateway") val preferredPaymentGateway: String? = null,
    @SerializedName("hide_phonepe_app") val hidePhonepeApp: Boolean = false,
    @SerializedName("package_name") val packageName: String? = null,
    @SerializedName("google_play_product_id") val googlePlayProductId: String? = null,
    @SerializedName("google_play_offer_id") val googlePlayOfferId: String? = null,
    @SerializedName("enable_google_play_debug") val enableGooglePlayDebug: Boolean = false,
    @SerializedName("is_autopay") val isAutopay: Boolean = false,
    @SerializedName("hide_wallet") val hideWallet: Boolean = false,
    @SerializedName("hide_netbanking") val hideNetbanking: Boolean = false,
    @SerializedName("paytm_disabled") val paytmDisabled: Boolean = false,
    @SerializedName("vpa") val vpa: String? = null,
    @SerializedName("preferred_payment_method") val preferredPaymentMethod: String? = null,
    @SerializedName("upi_autopay_message") val upiAutopayMessage: String? = null,
    @SerializedName("show_pay_with_any_upi") val showPayWithAnyUpi: Boolean? = null,
    @SerializedName("disable_autopay") var disableAutopay: Boolean? = null,
    @SerializedName("premium_plan_info") val premiumPlanInfo: PremiumPlanInfo? = null,
    @SerializedName("premium_item_info") val premiumItemInfo: PremiumPlanInfo? = null,
) : Parcelable
