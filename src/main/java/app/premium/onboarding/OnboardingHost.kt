package app.premium.onboarding

import androidx.lifecycle.ViewModel
import app.billing.ContentFragment

/**
 * The premium onboarding screen's view model: holds the repository whose calls report to the
 * screen (the fragment is the listener) and ends those calls when the screen goes.
 */
class OnboardingHost(fragment: ContentFragment) : ViewModel() {
    val repository = OnboardingViewModel(fragment as OnboardingViewModel.OnboardingListener)

    fun clearDisposables() = repository.clear()
}
