/*
 * Listens to ViewPager page changes for a NonPremiumItem and reacts only to page selection; both
 * scroll callbacks do nothing.
 */
package com.elsator.android.views.commonAdapter

import androidx.viewpager.widget.ViewPager
import com.elsator.android.data.model.NonPremiumItem

class UserPageChangeListener(private val nonPremiumItem: NonPremiumItem) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // no-op
    }

    override fun onPageSelected(position: Int) {
        // A null user list or an out-of-range position throws inside the try and is caught, so
        // page selection never throws from here.
        try {
            val user = nonPremiumItem.userItem?.userList!![position]
        } catch (e: Exception) {

        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // no-op
    }
}
