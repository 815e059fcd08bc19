package home.tabs

import app.animation.AnimationUtils2
import kotlinx.coroutines.delay

/**
 * Fades the search bar hint through [hints] in turn, showing each one for three seconds.
 */
internal class SearchHintCycler(
    private val host: HomeFragment,
    private val hints: List<String>
) {

    /**
     * Never returns; only cancellation at a delay ends it. An empty hints list throws at the first
     * read.
     */
    suspend fun run() {
        var index = 0
        AnimationUtils2.animateView(host.binding.searchBar, "FADE_IN", 500L)
        host.binding.searchBar.setText(hints[index])
        delay(3_000L)
        while (true) {
            // Wraps after the last hint: with three hints the order is 0, 1, 2, 0.
            index = if (index + 1 == hints.size) 0 else index + 1
            AnimationUtils2.animateView(host.binding.searchBar, "FADE_IN", 500L)
            host.binding.searchBar.setText(hints[index])
            delay(3_000L)
        }
    }
}
