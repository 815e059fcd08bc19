/*
 * Declares nothing of its own, so all it offers comes from AppSettings.
 */
package onboarding

import app.billing.AppSettings

class OnboardingTrackRepository : AppSettings()
