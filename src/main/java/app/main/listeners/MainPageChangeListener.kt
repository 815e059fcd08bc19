/*
 * Keeps the bottom navigation in step with a ViewPager. When a page is selected, it checks the
 * menu item at the same index and asks the activity to refresh the main page.
 */
package app.main.listeners

import androidx.viewpager.widget.ViewPager
import com.elsator.android.views.mainActivity.MainActivity

class MainPageChangeListener(val activity: MainActivity) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Menu item order must match page order. The safe calls skip the update when
        // bottomNavigation or its menu is null.
        activity.binding.bottomNavigation?.menu?.getItem(position)?.isChecked = true
        activity.refreshMainPage()
    }
}
