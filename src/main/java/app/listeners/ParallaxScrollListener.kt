package app.listeners

import app.databinding.ParallaxBinding
import androidx.recyclerview.widget.RecyclerView

class ParallaxScrollListener(val binding: ParallaxBinding) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val dxx: Int = recyclerView.computeHorizontalScrollOffset()

        // Maps the first 400 px of horizontal scroll to 0..100. An offset of 200 gives 50, so
        // alpha is 0.5 and the shift is 50 px left. The value caps at 100.
        val scrollPercentX = ((dxx * 100) / 400).coerceAtMost(100)

        val alpha = 1f - (scrollPercentX / 100.0).toFloat()

        binding.headerBinding.alpha = alpha
        binding.headerView.alpha = alpha

        binding.headerBinding.translationX = -scrollPercentX.toFloat()
        binding.headerView.translationX = -scrollPercentX.toFloat()
    }
}
