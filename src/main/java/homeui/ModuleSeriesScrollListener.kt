package homeui

import androidx.recyclerview.widget.RecyclerView
import databinding.ModuleSeriesBinding

/**
 * Fades the module row's header and slides it left as its list scrolls sideways, over the first
 * 400 px of scroll, the same way the carousel rows' parallax does.
 */
class ModuleSeriesScrollListener(private val binding: ModuleSeriesBinding) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val percent = ((recyclerView.computeHorizontalScrollOffset() * 100) / 400).coerceAtMost(100)
        val header = binding.headerBinding.root
        header.alpha = 1f - percent / 100f
        header.translationX = -percent.toFloat()
    }
}
