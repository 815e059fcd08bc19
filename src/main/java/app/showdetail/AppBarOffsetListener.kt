/*
 * Fades two header views in opposite directions as the app bar collapses.
 */
package app.showdetail

import app.databinding.FragmentShowDetailBinding
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(private val binding: FragmentShowDetailBinding) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Cross-fade the expanded and collapsed headers as the app bar scrolls
        val alpha = (appBarLayout.totalScrollRange + verticalOffset) / appBarLayout.totalScrollRange.toFloat()
        // verticalOffset runs from 0 to -totalScrollRange, so alpha goes from 1 to 0; for example,
        // a range of 200 and an offset of -50 give 0.75.
        binding.expandedHeader.alpha = alpha
        binding.collapsedHeader.alpha = 1 - alpha
    }
}
