/*
 * Epoxy controller that builds one video model per entry in the UI state. Each model gets a
 * Listeners object holding this adapter, its index and its item, so a model can call any of the
 * adapter's five callbacks with the right position and video.
 */
package com.elsator.android.home

import androidx.media3.common.util.UnstableApi
import com.airbnb.epoxy.TypedEpoxyController
import app.home.chips.HomeFeedVideoEpoxyModel
import app.home.chips.HomeFeedVideoUiModel
import app.home.chips.HomeFeedVideosUiState

@UnstableApi
class HomeFeedVideosAdapter(
    val clickListener: (Int, HomeFeedVideoUiModel, isPlaying: Boolean) -> Unit,
    val videoEndedListener: (Int, HomeFeedVideoUiModel) -> Unit,
    val fullScreenClickListener: (Int, HomeFeedVideoUiModel) -> Unit,
    val toggleAudioListener: (Boolean, Int, HomeFeedVideoUiModel) -> Unit,
    val replayListener: (Int, HomeFeedVideoUiModel) -> Unit
) :
    TypedEpoxyController<HomeFeedVideosUiState>() {
    override fun buildModels(data: HomeFeedVideosUiState) {
        for ((index, video) in data.videos.withIndex()) {
            // The index is captured at build time, so positions match the order of data.videos.
            add(HomeFeedVideoEpoxyModel(video, Listeners(this, index, video)))
        }
    }

    /** The adapter and the item's place, handed to each model for its clicks. */
    class Listeners(
        val adapter: HomeFeedVideosAdapter,
        val position: Int,
        val item: HomeFeedVideoUiModel
    )
}
