/*
 * Holds the listener that both API callbacks report to; being lateinit, it must be assigned before
 * any callback fires, which OnboardingViewModel does in its init block.
 */
package com.elsator.android.views.onboarding

import app.billing.AppSettings
import com.elsator.android.data.model.ChannelsApiResponse

class OnboardingPresenter : AppSettings() {
    lateinit var listener: OnboardingPresenterListener
    interface OnboardingPresenterListener {
        fun showEmptyStateError(status: Int, message: String)
        fun onSubmitSuccess()
        fun onSubmitFailure(status: Int, message: String)
        fun onChannelsLoaded(response: ChannelsApiResponse)
    }
}
