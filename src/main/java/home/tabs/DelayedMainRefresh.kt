/*
 * After 150 ms, tells MainActivity that home loaded; other hosts are skipped.
 */
package home.tabs

import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.delay

internal suspend fun HomeFragment.delayedMainRefresh() {
    delay(150L)
    (activity as? MainActivity)?.onHomeLoaded()
}
