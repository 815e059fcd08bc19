/*
 * Reacts to a tab selection by posting a CallbackRunnable for the pager's current index after 250
 * ms, on a Handler bound to the calling thread's looper.
 */
package app.categories

import android.os.Handler
import app.dispatch.CallbackRunnable
import com.google.android.material.tabs.TabLayout

class CategoryTabSelectedListener(private val fragment: CategoriesFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) { }

    override fun onTabUnselected(tab: TabLayout.Tab?) { }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val categoriesFragment = fragment
        var position = 0
        val currentItem: Int = categoriesFragment.binding.viewPager?.currentItem ?: position
        val tabPosition = currentItem
        // Only indexes below the categories count are posted: with three categories there are four
        // tabs, All first, so index 3 is skipped.
        if (tabPosition < categoriesFragment.categories.size) {
            Handler().postDelayed(CallbackRunnable(categoriesFragment, tabPosition, 3), 250)
        }
    }
}
