/*
 * Listens for tab changes in CreatorsListFragment's tab layout and reads that fragment's binding
 * and texts list. It must therefore be registered only after onViewCreated has filled them.
 */
package app.follow.ui

import android.os.Handler
import com.google.android.material.tabs.TabLayout

class CreatorsTabSelectionListener(val followFragment: CreatorsListFragment) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null pager counts as page 0; the check keeps the current page within the tab title
        // list.
        if ((followFragment.binding.viewPager?.currentItem ?: 0) < followFragment.texts.size) {
            Handler().postDelayed({

            }, 250)
        }
    }
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
