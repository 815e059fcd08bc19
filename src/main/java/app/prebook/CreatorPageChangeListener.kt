/*
 * Page-change listener holding an optional PremiumItemCommon; the scroll and scroll-state
 * callbacks do nothing, and onPageSelected indexes the item's user list by the selected position
 * inside a catch-all try.
 */
package app.prebook

import androidx.viewpager.widget.ViewPager
import com.elsator.android.data.model.PremiumItemCommon

class CreatorPageChangeListener(
    val commonItem: PremiumItemCommon?,
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageSelected(position: Int) {
        try {
            val user = commonItem!!.userList!![position]
        } catch (e: Exception) {
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
