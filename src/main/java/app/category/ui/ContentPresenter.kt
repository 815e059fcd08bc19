/*
 * Defines the listener that the request callbacks in this package report to, with a loaded and an
 * error method for each of video units, category items and category series. The presenter passes
 * that listener to UpiPaymentHelper and overrides its listener property with this narrower type.
 */
package app.category.ui

import app.billing.PaymentView
import app.billing.UpiPaymentHelper
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.VideoContentUnitsApiResponse

class ContentPresenter(override val listener: ContentListener) :
    UpiPaymentHelper(listener) {

    interface ContentListener : PaymentView {
        /**
         * action names the request that produced the response, such as "favorite" or "unfavorite"
         * from the video-unit callbacks.
         */
        fun onVideoUnitsLoaded(response: VideoContentUnitsApiResponse, action: String)

        fun onVideoUnitsError(errorCode: Int, errorMessage: String?)

        fun onCategoryItemsLoaded(index: Int, response: CategoryItemsResponse, slug: String?)

        fun onCategoryItemsError(errorCode: Int, errorMessage: String?)

        fun onCategorySeriesLoaded(response: CategorySeriesApiResponse)

        fun onCategorySeriesError(errorCode: Int, errorMessage: String?)
    }
}
