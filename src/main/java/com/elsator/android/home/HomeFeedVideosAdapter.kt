package com.elsator.android.home

import androidx.media3.common.util.UnstableApi
import com.airbnb.epoxy.TypedEpoxyController
import app.home.chips.HomeFeedVideoEpoxyModel
import homeui.HomeFeedVideoListener
import app.home.chips.HomeFeedVideoUiModel
import app.home.chips.HomeFeedVideosUiState

/**
 * Marking the class with this opt-in annotation makes code that uses it opt in to Media3's
 * unstable API as well.
 */
@UnstableApi
class HomeFeedVideosAdapter(
    private val clickListener: (Int, HomeFeedVideoUiModel, isPlaying: Boolean) -> Unit,
    private val videoEndedListener: (Int, HomeFeedVideoUiModel) -> Unit,
    private val fullScreenClickListener: (Int, HomeFeedVideoUiModel) -> Unit,
    private val toggleAudioListener: (Boolean, Int, HomeFeedVideoUiModel) -> Unit,
    private val replayListener: (Int, HomeFeedVideoUiModel) -> Unit
) :
    TypedEpoxyController<HomeFeedVideosUiState>() {
    override fun buildModels(data: HomeFeedVideosUiState) {
        // Builds one model per video, in list order. An empty list builds none.
        for ((index, video) in data.videos.withIndex()) {
            add(HomeFeedVideoEpoxyModel(video, object : HomeFeedVideoListener {}))
        }
    }
}
