package app.ixteren

import com.elsator.android.ixteren.ExpertDataModel

/**
 * purchaseItemExpiry defaults to null when the JSON omits purchase_item_expiry.
 */
data class ChatExpertsResponse(
    @J1.b("experts") val experts: List<ExpertDataModel>,
    @J1.b("purchase_item_expiry") val purchaseItemExpiry: String? = null
)
