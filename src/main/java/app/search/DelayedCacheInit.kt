/*
 * Waits 300 ms in the calling coroutine, then toggles the soft keyboard for the fragment's
 * context.
 */
package app.search

import app.util.AppUtils
import kotlinx.coroutines.delay

class DelayedCacheInit(private val fragment: SearchFragment) {
    suspend fun run() {
        delay(300)
        AppUtils.toggleKeyboard(fragment.requireContext())
    }
}
