/*
 * Shows the user's name as the toolbar title only once the app bar is fully collapsed, and a blank
 * title at any other offset.
 */
package app.profile

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class CollapsingTitleListener(
    private val owner: ProfileFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        val scrollRange = appBarLayout.totalScrollRange
        // Offset -150 over a range of 200 gives 0.75, so the title stays blank, while -200 gives
        // 1.0 and shows the name; a zero range at offset 0 gives NaN, which also blanks it.
        val offsetAlpha = abs(verticalOffset).toFloat() / scrollRange
        if (offsetAlpha >= 1.0) {
            owner.binding.toolbar?.title = owner.user?.name
        } else {
            owner.binding.toolbar?.title = ""
        }
    }
}
