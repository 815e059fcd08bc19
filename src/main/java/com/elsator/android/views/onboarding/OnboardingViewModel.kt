/*
 * Creates the presenter, registers itself as its listener, and forwards each of the four events
 * unchanged to the activity it was built with.
 */
package com.elsator.android.views.onboarding

import app.billing.PaymentBaseActivity
import app.billing.BaseViewModel
import com.elsator.android.data.model.ChannelsApiResponse

class OnboardingViewModel(activity: PaymentBaseActivity): BaseViewModel(),
    OnboardingPresenter.OnboardingPresenterListener {
    /**
     * Property initializers run before the init block, so presenter already exists when its
     * listener is assigned below.
     */
    val presenter = OnboardingPresenter()
    private val view: OnboardingPresenter.OnboardingPresenterListener

    init {
        presenter.listener = this
        // The cast throws ClassCastException if the activity passed in does not implement
        // OnboardingPresenterListener.
        view = (activity as OnboardingPresenter.OnboardingPresenterListener)
    }

    override fun showEmptyStateError(status: Int, message: String) {
        view.showEmptyStateError(status, message)
    }

    override fun onSubmitSuccess() {
        view.onSubmitSuccess()
    }

    override fun onSubmitFailure(status: Int, message: String) {
        view.onSubmitFailure(status, message)
    }

    override fun onChannelsLoaded(response: ChannelsApiResponse) {
        view.onChannelsLoaded(response)
    }

}
