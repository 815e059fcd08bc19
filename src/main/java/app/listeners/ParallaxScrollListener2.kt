/*
 * Fades and slides two views of the carousel layout to the left as the RecyclerView scrolls
 * horizontally.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CarouselBinding

class ParallaxScrollListener2(private val binding: CarouselBinding): RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)

        val maxDistance = 400
        val percentage = 100
        // Integer math maps 400 px of scroll to 100: a 200 px offset gives 50, so alpha is 0.5 and
        // the views shift 50 px left; past 400 px it stays at 100, so alpha is 0.
        val offset = recyclerView.computeHorizontalScrollOffset() * percentage / maxDistance
        val cappedOffset = if (offset < percentage) offset else percentage

        val alpha = 1 - (cappedOffset / 100.toDouble()).toFloat()

        binding.includedLayout.alpha = alpha
        binding.fadingView.alpha = alpha

        binding.includedLayout.translationX = -cappedOffset.toFloat()
        binding.fadingView.translationX = -cappedOffset.toFloat()
    }
}
