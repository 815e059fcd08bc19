/*
 * Handles taps on the onboarding continue and close buttons, and each tap logs an onboarding
 * analytics event with the view model's selected track ids as JSON. Continue saves the selected
 * tracks in the background, while close opens the main screen and ends the current activity.
 */
package onboarding

import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.launch
import app.tracking.AnalyticsLogger

class OnboardingClickListener(
    private val fragment: DefaultTracksFragment,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // 0 is the continue button, any other value closes the onboarding
        when (clickType) {
            0 -> {
                val event = AnalyticsLogger.newEvent("onboarding")
                event.putParam("status", "cta_clicked")
                event.putParam("selected_ids", ApiClient.gson.toJson(fragment.viewModel.selectedTrackIds))
                event.log()

                val viewModel = fragment.viewModel
                // Saving needs a Loaded state, so in any other state continue only logs the event.
                val state = viewModel.state.value
                (state as? DefaultTracksState.Loaded)?.let { loadedState ->
                    val selectedTracks = loadedState.tracks.filter { it.isSelected }
                    // This runs on the view model's IO dispatcher in its scope, so the click
                    // handler returns at once.
                    viewModel.viewModelScope.launch(viewModel.dispatchers.ioDispatcher) {
                        viewModel.saveSelectedTracks(selectedTracks)
                    }
                }
            }

            else -> {
                val event = AnalyticsLogger.newEvent("onboarding")
                event.putParam("status", "close_clicked")
                event.putParam(
                    "selected_ids",
                    ApiClient.gson.toJson(fragment.viewModel.selectedTrackIds)
                )
                event.log()
                // The main screen is started before finishing, so it takes the place of this
                // activity.
                MainActivity.start(fragment.requireActivity())
                fragment.requireActivity().finish()
            }
        }
    }
}
