/*
 * When a video ends, it reports the item's position to the adapter and resets the stored seek
 * position.
 */
package app.home.chips

internal class VideoEndedLambda(
    private val model: HomeFeedVideoEpoxyModel
) : () -> Unit {
    override fun invoke() {
        model.listeners.let { listeners ->
            listeners.adapter.videoEndedListener(listeners.position, listeners.item)
        }
        model.seekPosition = 0
    }
}
