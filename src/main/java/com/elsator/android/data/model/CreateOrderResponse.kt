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
    @SerializedName("amount_text") val amountText: String? = null,
    @SerializedName("offer_message") val offerMessage: String? = null,
    @SerializedName("is_phonepe_enabled") val isPhonePeEnabled: Boolean? = null,
    @SerializedName("expert_plan_info") val expertPlanInfo: ExpertPlanInfo? = null,
    /** The plan's coupon, copied on by the payment screen. */
    @SerializedName("coupon_code") var couponCode: String? = null,
    /** The UPI app the user picked, set by the payment screen before the payment starts. */
    @SerializedName("upi_app_package") var upiAppPackage: String? = null,
) : Parcelable
