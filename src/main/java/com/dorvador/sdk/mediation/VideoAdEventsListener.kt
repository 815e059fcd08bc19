package com.dorvador.sdk.mediation

/**
 * The app's listener for a video (IMA) ad around its content.
 */
abstract class VideoAdEventsListener {
    open fun onAdError(adError: AdError) {}

    open fun onAdCompleted() {}

    open fun onContentCompleted() {}
}
