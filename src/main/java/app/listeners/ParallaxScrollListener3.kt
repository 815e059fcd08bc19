/*
 * Fades the panel's header, image and header view, and slides the header parts left, as the list
 * scrolls horizontally. The full effect is reached at a 400 px offset.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListPanelBinding

class ParallaxScrollListener3(
    private val binding: ListPanelBinding
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val offset = recyclerView.computeHorizontalScrollOffset()
        val maxOffset = 400
        // Integer math: an offset of 200 gives progress 50, alpha 0.5 and a 50 px shift. From 400
        // on, progress stays at 100 and the views are fully transparent.
        var progress = (offset * 100 / maxOffset).coerceAtMost(100)
        val alpha = 1.0f - (progress / 100.0).toFloat()
        binding.headerBinding.root.alpha = alpha
        binding.imageView.alpha = alpha
        binding.headerView.alpha = alpha
        binding.headerBinding.root.translationX = -progress.toFloat()
        binding.headerView.translationX = -progress.toFloat()
    }
}
