/*
 * Declares a standalone hook for loading native ads and the mutable holder an adapter fills with a
 * native ad's assets. MediationNativeAdMapper keeps each asset in a private field behind a
 * read-only property, and only its matching setter changes it. trackViews and destroy do nothing
 * unless a subclass overrides them, while setMediationCallBack must be supplied by every mapper.
 */
package com.dorvador.sdk.mediation

import android.view.View

interface NativeAdLoader {
    fun loadNativeAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationNativeAd, MediationCallback>,
    )
}

/**
 * What an adapter maps its network's native ad to: the assets the app shows, and the views it
 * tracks for clicks and impressions.
 */
abstract class MediationNativeAdMapper {
    private var _headLine: String? = null
    private var _body: String? = null
    private var _advertiser: String? = null
    private var _callToAction: String? = null
    private var _logo: String? = null
    private var _imageURL: String? = null
    private var _mediaView: View? = null
    private var _overrideClickHandling = false
    private var _eCPM: Double? = null

    val headLine: String? get() = _headLine
    val body: String? get() = _body
    val advertiser: String? get() = _advertiser
    val callToAction: String? get() = _callToAction
    val logo: String? get() = _logo
    val imageURL: String? get() = _imageURL
    val mediaView: View? get() = _mediaView
    val overrideClickHandling: Boolean get() = _overrideClickHandling
    val eCPM: Double? get() = _eCPM

    fun setHeadLine(value: String?) { _headLine = value }
    fun setBody(value: String?) { _body = value }
    fun setAdvertiser(value: String?) { _advertiser = value }
    fun setCallToAction(value: String?) { _callToAction = value }
    fun setLogo(value: String?) { _logo = value }
    fun setImageURL(value: String?) { _imageURL = value }
    fun setMediaView(value: View?) { _mediaView = value }
    fun setOverrideClickHandling(value: Boolean) { _overrideClickHandling = value }
    fun setECPM(value: Double?) { _eCPM = value }

    /**
     * Abstract, so each mapper must decide where its network's click and impression events go;
     * null is accepted.
     */
    abstract fun setMediationCallBack(callback: MediationCallback?)

    open fun trackViews(view: View, iconView: View?, viewMap: Map<String, View>?) {}

    open fun destroy() {}
}
