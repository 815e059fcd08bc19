/*
 * Reacts to a tab selection by reading the view pager's current page, or 0 without a pager,
 * instead of the tab argument, and runs CallbackRunnable for that position 250 ms later if it has
 * a title.
 */
package app.profile

import android.os.Handler
import app.dispatch.CallbackRunnable
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val fragment: ProfileFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val position = fragment.binding.viewPager?.currentItem ?: 0
        if (position < fragment.tabTitles.size) {
            Handler().postDelayed(CallbackRunnable(position, fragment), 250L)
        }
    }
}
