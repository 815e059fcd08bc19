package app.onboarding

/** The channel list's click listener of onboarding under the name the click handler casts to. */
typealias OnboardingChannelListener = OnboardingNavigator
