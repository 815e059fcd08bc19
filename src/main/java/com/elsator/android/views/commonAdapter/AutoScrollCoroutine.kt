/*
 * Moves the banner pager forward once per autoScrollInterval, forever, jumping from either end
 * page back into the inner pages; it stops only when its coroutine is cancelled.
 */
package com.elsator.android.views.commonAdapter

import kotlinx.coroutines.delay

internal suspend fun autoScroll(p: HomeFeedAdapter.BannerViewHolder) {
    delay(p.autoScrollInterval) // in milliseconds

    while (true) {
        with(p.bannerBinding.pager) {
            // With 5 items, page 4 jumps to 1 and page 0 jumps to 3; any other page advances by
            // one.
            if (p.currentPage == (adapter?.itemCount ?: 0) - 1) {
                setCurrentItem(1, true)
            } else if (p.currentPage == 0) {
                setCurrentItem(((adapter?.itemCount ?: 0) - 2), true)
            } else {
                setCurrentItem(currentItem + 1, true)
            }
        }
        delay(p.autoScrollInterval)
    }
}
