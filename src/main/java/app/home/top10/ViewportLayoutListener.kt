/*
 * Runs one visibility check on the holder after the next global layout, then unregisters itself so
 * that later layouts do not repeat it.
 */
package app.home.top10

import android.view.ViewTreeObserver
import databinding.Top10SeriesBinding

class ViewportLayoutListener(
    private val holder: Top10SeriesViewHolder,
    private val binding: Top10SeriesBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        holder.checkVisibleItems()
        binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
