/*
 * Advances the activity's banner pager by one page per loop pass, re-reading the adapter's item
 * count before each 3-second wait, until the passed scope stops being active.
 */
package com.elsator.android.views.payout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class BannerAutoScroller(
  private val activity: PayWallActivityV8,
) {
  // Moves the banner pager one page forward every 3 seconds, wrapping back to the first page
  internal suspend fun autoScroll(scope: CoroutineScope) {
    if (!scope.isActive) return
    var listSize = activity.bannerAdapter.items.size

    kotlinx.coroutines.delay(3000)

    while (true) {
        activity.binding.viewPager.let {
            val currentPosition = it.currentItem
            // With 3 items, position 2 gives 3 > 2 and wraps to 0; an empty list always sets 0.
            if ((currentPosition + 1) > listSize-1) {
                activity.binding.viewPager.currentItem = 0
            } else {
                activity.binding.viewPager.currentItem = currentPosition + 1
            }
        }

        if (!scope.isActive) break
        listSize = activity.bannerAdapter.items.size
        kotlinx.coroutines.delay(3000)
    }
  }
}
