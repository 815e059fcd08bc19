/*
 * Advances the fragment's banner ViewPager one page every five seconds until the scope stops being
 * active, rereading the banner item count after each step.
 */
package app.prebook

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class BannerAutoScroll(
    val fragment: PremiumFragment2,
) {
    suspend fun run(scope: CoroutineScope) {
        if (!scope.isActive) return

        var itemCount = fragment.bannerAdapter.items.size
        delay(5000)
        while (true) {
            fragment.binding.viewPager.let {
                // With three items, currentItem 2 gives 3 > 2, so it wraps to 0.
                if (it.currentItem + 1 > itemCount - 1) {
                    fragment.binding.viewPager.currentItem = 0
                } else {
                    fragment.binding.viewPager.currentItem += 1
                }
            }
            if (!scope.isActive) return
            itemCount = fragment.bannerAdapter.items.size

            delay(5000)
        }
    }
}
