/*
 * Models each state of the default-track screen that the view model publishes.
 */
package onboarding

import app.track.TrackUiModel

sealed class DefaultTracksState {

    object Idle : DefaultTracksState()

    data class Loaded(
        val title: String,
        val subTitle: String,
        val cta: String,
        val description: String,
        val tracks: List<TrackUiModel>,
        val isSelected: Boolean,
    ) : DefaultTracksState()

    data class Error(val code: Int, val message: String?) : DefaultTracksState()

    /**
     * Wraps the state held when the network failure happened, so a repeated failure nests
     * NoNetwork inside NoNetwork.
     */
    data class NoNetwork(val prevState: DefaultTracksState) : DefaultTracksState()
}
