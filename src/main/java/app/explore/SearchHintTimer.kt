/*
 * Rotates the search hint: each run waits three seconds, then shows the next hint with a 500 ms
 * fade-in, wrapping to the first after the last, and starts a fresh timer for the following hint.
 */
package app.explore

import android.os.CountDownTimer
import app.animation.AnimationUtils2

class SearchHintTimer(private val fragment: ExploreFragment) : CountDownTimer(3000, 1000) {
    override fun onFinish() {
        with(fragment) {
            if (++hintIndex >= searchHints.size) {
                hintIndex = 0
            }
            AnimationUtils2.animateView(binding.tvSearch, "FADE_IN", 500)
            binding.tvSearch.text = searchHints[hintIndex]
            hintTimer?.cancel()
            hintTimer = null
            if (searchHints.isNotEmpty()) {
                hintTimer = SearchHintTimer(fragment).start()
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {}
}
