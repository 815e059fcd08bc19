/*
 * Reacts to one-off onboarding events: it shows a toast for a message, or leaves onboarding for
 * the main screen.
 */
package onboarding

import com.elsator.android.views.mainActivity.MainActivity

class EventCollector(private val fragment: DefaultTracksFragment) {

    suspend fun collect(event: OnboardingEvent) {
        when (event) {
            is OnboardingEvent.ShowToast -> {
                fragment.showToast(1, event.message)
            }

            is OnboardingEvent.Close -> {
                // The main screen is started first, then this activity is finished.
                MainActivity.start(fragment.requireActivity())
                fragment.requireActivity().finish()
            }
        }
    }
}
