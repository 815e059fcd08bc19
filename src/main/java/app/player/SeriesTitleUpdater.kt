/*
 * Writes a received string into series.title, and does nothing when series is null.
 */
package app.player

private class SeriesTitleUpdater(private val fragment: VideoPlayerFragment) : Function1<String, Unit> {
    override fun invoke(value: String) {
        fragment.series?.title = value
    }
}
