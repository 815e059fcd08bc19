/*
 * Holds the listener that the five ApiCallback classes in this package report to, each through one
 * loaded and one error method. On errors, those callbacks pass either an HTTP or failure code or
 * the NO_CONTENT code, along with a message.
 */
package com.elsator.android.views.videoCreator

import app.billing.AppSettings
import app.json.adapters.VideoCreateResponse
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.VideoContentUnit

class VideoCreatorCallbacks(
    val listener: VideoCreatorListener
) : AppSettings() {
    /**
     * For every result a callback receives, exactly one method of its pair is called, because each
     * branch in the callbacks calls exactly one.
     */
    interface VideoCreatorListener {
        fun onDetailsLoaded(response: VideoCreateResponse)
        fun onDetailsError(code: Int, message: String)
        fun onPrimaryLoaded(response: VideoCreateResponse)
        fun onPrimaryError(code: Int, message: String)
        fun onSecondaryLoaded(response: VideoCreateResponse)
        fun onSecondaryError(code: Int, message: String)
        fun onSeriesLoaded(response: SeriesApiResponse)
        fun onSeriesError(code: Int, message: String)
        fun onUnitLoaded(unit: VideoContentUnit)
        fun onUnitError(code: Int, message: String)
    }
}
