/*
 * Receives playback positions from the view and stores each on the epoxy model for its next bind.
 */
package app.home.chips

import android.util.Log

internal class SeekPositionLambda(
    private val model: HomeFeedVideoEpoxyModel
) : (Long) -> Unit {
    override fun invoke(seekpos: Long) {
        Log.d("HomeFeedVideo", "HomeFeedVideoEpoxyModel:bind: seekposition=$seekpos")
        model.seekPosition = seekpos
    }
}
