/*
 * Callback for a picked cancel reason: it stores the reason on the activity and raises the
 * continue button to full opacity.
 */
package com.elsator.android.views.subscriptionDetail

import app.databinding.ActivityCancelFlowBinding

internal class ReasonSelectedAction(
    private val activity: SubscriptionCancelFlowActivity,
    private val binding: ActivityCancelFlowBinding
) : (String) -> Unit {
    override fun invoke(reason: String) {
        activity.cancelReason = reason
        binding.continueButton.alpha = 1.0f
    }
}
