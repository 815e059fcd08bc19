/*
 * After a 150 ms delay, notifies the host MainActivity that home loaded or failed. On success, if
 * config enables the search bar and titles exist, it passes the titles to an app bar offset
 * listener and to collectItems.
 */
package home.tabs

import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.delay

internal suspend fun HomeFragment.delayedHomeSetup(
    homeResponse: HomeAllResponse,
) {
    delay(150L)
    (activity as? MainActivity)?.onHomeLoaded()

    // A null config skips the search setup.
    if (config?.showSearchBarInHomeAndCategory == true) {
        if (homeResponse.searchCategoryTitles.isNotEmpty()) {
            val searchCategoryTitle = homeResponse.searchCategoryTitles
            binding.appBar.addOnOffsetChangedListener(
                AppBarOffsetListener(this, searchCategoryTitle, 0)
            )
            collectItems(searchCategoryTitle)
        }
    }
}

/** The failure side of [delayedHomeSetup]: after the same delay the host hears that home failed. */
internal suspend fun HomeFragment.delayedHomeFailure() {
    delay(150L)
    (activity as? MainActivity)?.onHomeLoadFailed()
}
