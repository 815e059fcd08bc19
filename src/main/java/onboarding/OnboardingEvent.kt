package onboarding

/**
 * One-off onboarding events: a toast message, or closing onboarding.
 */
sealed class OnboardingEvent {
    data class ShowToast(val message: String) : OnboardingEvent()
    object Close : OnboardingEvent()
}
