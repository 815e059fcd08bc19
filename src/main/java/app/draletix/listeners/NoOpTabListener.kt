/*
 * Implements every tab-selection callback with an empty body, so attaching it reacts to no tab
 * change.
 */
package app.draletix.listeners

import com.google.android.material.tabs.TabLayout

class NoOpTabListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
