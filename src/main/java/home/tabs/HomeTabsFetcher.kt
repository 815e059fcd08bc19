package home.tabs

import app.billing.AppSettings
import com.elsator.android.data.model.HomeAllResponse

/**
 * This class operating only tabs of home, this class uses to fetch the tab data and listens
 * the responses and communicates back to the [listener] after the tab api call completes
 *
 * @param listener receives the tab responses
 *
 */
class HomeTabsFetcher(val listener: Callback) : AppSettings() {

    /**
     * Implemented by HomeTabsViewModel. A reply with a null body arrives as onError with
     * ErrorType.NO_CONTENT, so onSuccess never receives null.
     */
    interface Callback {
        /**
         * Receives the tab response (list of tabs).
         * This invokes after the api call is completed successfully.
         *
         * @param response the tab response (list of tabs)
         */
        fun onSuccess(response: HomeAllResponse)

        /**
         * Error callback, invoked when the api returns any errors.
         *
         * @param code error code
         * @param message error message
         */
        fun onError(code: Int, message: String)
    }
}
