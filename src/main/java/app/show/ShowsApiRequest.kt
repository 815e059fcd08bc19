/*
 * Holds the ShowsResponseListener that both show callbacks report each load or load error to.
 */
package app.show

import app.billing.BaseRepository
import com.elsator.android.data.model.ShowApiResponse

class ShowsApiRequest(
    val listener: ShowsResponseListener
) : BaseRepository() {

    interface ShowsResponseListener {
        fun onShowsLoaded(response: ShowApiResponse)
        fun onLoadError(code: Int, message: String)
    }
}
