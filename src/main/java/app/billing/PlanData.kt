package app.billing

import android.os.Parcelable
import com.elsator.android.data.model.PremiumItemPlan
import kotlinx.parcelize.Parcelize

/** The plan a user picked, with where the purchase was started, handed to [BuySubscriptionFragment]. */
@Parcelize
data class PlanData(
    val plan: PremiumItemPlan?,
    val sourceScreen: String?,
    val sourceSection: String?,
    val paymentSource: PaymentSource
) : Parcelable
