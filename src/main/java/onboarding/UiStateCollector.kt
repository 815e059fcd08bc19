/*
 * Renders each onboarding state onto the fragment's views. The adapter always gets the new state
 * and the loader is hidden first. Then Idle shows the loader again, Loaded sets up a two-column
 * grid with its texts and button, and any other state switches to a linear list.
 */
package onboarding

import android.view.View
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import app.tracking.AnalyticsLogger

class UiStateCollector(private val fragment: DefaultTracksFragment) {

    suspend fun collect(uiState: DefaultTracksState) {
        fragment.tracksAdapter.setData(uiState)
        fragment.binding.loader.visibility = View.GONE
        when (uiState) {
            is DefaultTracksState.Loaded -> {
                // The grid layout manager marks that setup is done, so the screen-viewed event and
                // the text binding run once per stretch of Loaded states. After another state
                // installs the linear manager, the next Loaded state runs them again.
                if (fragment.binding.rcvTracks.layoutManager !is WrapContentGridLayoutManager) {
                    val event = AnalyticsLogger.newEvent("onboarding")
                    event.putParam("status", "screen_viewed")
                    event.log()

                    fragment.tracksAdapter.spanCount = 2
                    fragment.binding.rcvTracks.layoutManager =
                        WrapContentGridLayoutManager(
                            fragment.requireActivity(), 2
                        ).apply {
                            spanSizeLookup = fragment.tracksAdapter.spanSizeLookup
                        }

                    fragment.binding.ctaButton.text = uiState.cta
                    fragment.binding.ctaButton.visibility = View.VISIBLE

                    fragment.binding.titleTv.text = uiState.title
                    fragment.binding.subTitleTv.text = uiState.subTitle
                    fragment.binding.descriptionTv.text = uiState.description
                    // The title is set but kept hidden, so only the subtitle and description show.
                    fragment.binding.titleTv.visibility = View.GONE
                    fragment.binding.subTitleTv.visibility = View.VISIBLE
                    fragment.binding.descriptionTv.visibility = View.VISIBLE
                }
                // The button is enabled only when the state reports a full selection.
                if (uiState.isSelected) {
                    fragment.binding.ctaButton.isEnabled = true
                } else {
                    fragment.binding.ctaButton.isEnabled = false
                }
            }

            is DefaultTracksState.Idle -> {
                fragment.binding.loader.visibility = View.VISIBLE
            }

            else -> {
                fragment.binding.rcvTracks.layoutManager =
                    WrapContentLinearLayoutManager(fragment.requireActivity())
            }
        }
    }
}
