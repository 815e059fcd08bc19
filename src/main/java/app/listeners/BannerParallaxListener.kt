/*
 * Fades and slides header views as a horizontal list scrolls, using the list's total offset rather
 * than each call's delta.
 */
package app.listeners

import app.databinding.ListPanelBinding
import androidx.recyclerview.widget.RecyclerView

class BannerParallaxListener(val binding: ListPanelBinding) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val dxx: Int = recyclerView.computeHorizontalScrollOffset()
        // Maps the first 400 px to 0–100. For example, an offset of 200 gives 50, which means
        // alpha 0.5 and a 50 px shift to the left.
        val scrollPercentX = ((dxx * 100) / 400).coerceAtMost(100)

        val alpha = 1f - (scrollPercentX / 100.0).toFloat()

        binding.headerBinding.root.alpha = alpha
        binding.imageView.alpha = alpha
        binding.headerView.alpha = alpha

        binding.headerBinding.root.translationX = -scrollPercentX.toFloat()
        binding.headerView.translationX = -scrollPercentX.toFloat()
    }
}
