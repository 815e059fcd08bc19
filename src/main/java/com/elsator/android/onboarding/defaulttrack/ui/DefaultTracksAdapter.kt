/*
 * Wraps an Epoxy controller behind a small API. setData stores the track list and requests a
 * rebuild, and buildModels turns each stored track into a TrackEpoxyModel. adapter, spanCount and
 * spanSizeLookup expose the controller for a grid RecyclerView.
 */
package com.elsator.android.onboarding.defaulttrack.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.track.TrackEpoxyModel
import app.track.TrackUiModel
import com.airbnb.epoxy.EpoxyController
import onboarding.DefaultTracksState

/**
 * The track cards of default track onboarding, built by Epoxy; a tap hands the track's id to
 * [onTrackClicked]. Only a loaded state has cards.
 */
class DefaultTracksAdapter(private val onTrackClicked: (Int) -> Unit) {

    private var tracks: List<TrackUiModel> = emptyList()

    private val controller = object : EpoxyController() {
        override fun buildModels() {
            tracks.forEach { track -> TrackEpoxyModel(track) { onTrackClicked(it.id) }.addTo(this) }
        }
    }

    val adapter: RecyclerView.Adapter<*> get() = controller.adapter

    var spanCount: Int
        get() = controller.spanCount
        set(value) {
            // Set this to the GridLayoutManager's span count so that the span lookup's sizes match
            // the grid.
            controller.spanCount = value
        }

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup get() = controller.spanSizeLookup

    fun setData(tracks: List<TrackUiModel>) {
        this.tracks = tracks
        controller.requestModelBuild()
    }

    internal fun setData(state: DefaultTracksState) {
        // Any state other than Loaded clears the cards.
        setData((state as? DefaultTracksState.Loaded)?.tracks ?: emptyList())
    }
}
