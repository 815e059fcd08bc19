/*
 * Forwards each VideoCreatorListener callback unchanged to the hosting activity, which is cast to
 * that listener type when the delegate is built. The delegate also builds a VideoCreatorCallbacks
 * presenter with itself as the listener. Results the presenter reports to this delegate therefore
 * reach the activity through these one-line overrides.
 */
package com.elsator.android.views.videoCreator

import app.billing.BaseViewModel
import app.billing.PaymentBaseActivity
import app.json.adapters.VideoCreateResponse
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.VideoContentUnit

class ActivityCallbackDelegate(activity: PaymentBaseActivity) : BaseViewModel(),
    VideoCreatorCallbacks.VideoCreatorListener {
    val presenter: VideoCreatorCallbacks = VideoCreatorCallbacks(this)
    /**
     * The cast throws ClassCastException during construction if the activity does not implement
     * VideoCreatorListener, so every host activity must implement it.
     */
    val host = activity as VideoCreatorCallbacks.VideoCreatorListener
    override fun onDetailsError(code: Int, message: String) = host.onDetailsError(code, message)
    override fun onSecondaryError(code: Int, message: String) = host.onSecondaryError(code, message)
    override fun onDetailsLoaded(video: VideoCreateResponse) = host.onDetailsLoaded(video)
    override fun onUnitError(code: Int, message: String) = host.onUnitError(code, message)
    override fun onSeriesLoaded(response: SeriesApiResponse) = host.onSeriesLoaded(response)
    override fun onUnitLoaded(video: VideoContentUnit) = host.onUnitLoaded(video)
    override fun onPrimaryError(code: Int, message: String) = host.onPrimaryError(code, message)
    override fun onPrimaryLoaded(video: VideoCreateResponse) = host.onPrimaryLoaded(video)
    override fun onSecondaryLoaded(video: VideoCreateResponse) = host.onSecondaryLoaded(video)
    override fun onSeriesError(code: Int, message: String) = host.onSeriesError(code, message)
}
