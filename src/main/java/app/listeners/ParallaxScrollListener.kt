/*
 * Does the same fade-and-slide as the banner listener, but on a header and a background view, and
 * both of them shift left.
 */
package app.listeners

import databinding.ContinueLearningBinding
import androidx.recyclerview.widget.RecyclerView

class ParallaxScrollListener(val binding: ContinueLearningBinding) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val dxx: Int = recyclerView.computeHorizontalScrollOffset()

        // The offset is capped at 400 px. Any offset of 400 or more gives 100, so alpha is 0 and
        // both views sit 100 px to the left.
        val scrollPercentX = ((dxx * 100) / 400).coerceAtMost(100)

        val alpha = 1f - (scrollPercentX / 100.0).toFloat()

        binding.headerBinding.root.alpha = alpha
        binding.backgroundView.alpha = alpha

        binding.headerBinding.root.translationX = -scrollPercentX.toFloat()
        binding.backgroundView.translationX = -scrollPercentX.toFloat()
    }
}
