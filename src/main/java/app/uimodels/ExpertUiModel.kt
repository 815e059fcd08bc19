package app.uimodels

import com.elsator.android.data.model.PremiumItemPlan

/**
 * One expert row of the chat-experts list. paymentRequired is true exactly when plan is set.
 */
data class ExpertUiModel(
    val expertName: String,
    val expertDetails: String?,
    val expertPhotoUrl: String?,
    val botType: String?,
    val expertId: Int,
    val paymentRequired: Boolean,
    val durationTitle: String?,
    val cta: String?,
    val plan: PremiumItemPlan?,
    val botTypeFreeExpert: String?
)
