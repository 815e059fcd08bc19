/*
 * Shows the series title in the toolbar only once the app bar is fully collapsed, and clears it at
 * every other scroll position.
 */
package app.series.actions

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarOffsetListener(private val fragment: SeriesDetailFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val offset = abs(verticalOffset).toFloat()
        // The offset is negative while collapsing, so its absolute value is used: -300 over a
        // range of 300 gives 1.0 and shows the title, while -150 gives 0.5 and clears it.
        val percent = offset / appBarLayout.totalScrollRange
        if (percent >= 1) {
            fragment.binding.toolbar?.title = fragment.series?.title
        } else {
            fragment.binding.toolbar?.title = ""
        }
    }
}
