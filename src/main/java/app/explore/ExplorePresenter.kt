/*
 * Holds the listener that receives explore results; the api, cache and appContext used by
 * ExploreViewModel come from AppSettings.
 */
package app.explore

import app.billing.AppSettings
import com.elsator.android.data.model.ExploreApiResponse

class ExplorePresenter(val listener: ExploreListener) : AppSettings() {
    interface ExploreListener {
        fun onExploreLoaded(exploreApiResponse: ExploreApiResponse)

        fun onExploreError(errCode: Int, errMessage: String)
    }
}
