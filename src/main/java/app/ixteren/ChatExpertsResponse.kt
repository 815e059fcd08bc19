/*
 * Holds the parsed expert list and an optional purchase expiry string from a chat-experts
 * response.
 */
package app.ixteren

import com.elsator.android.ixteren.ExpertDataModel
import com.google.gson.annotations.SerializedName

data class ChatExpertsResponse(
    @SerializedName("experts") val experts: List<ExpertDataModel>,
    @SerializedName("purchase_item_expiry") val purchaseItemExpiry: String? = null
)
