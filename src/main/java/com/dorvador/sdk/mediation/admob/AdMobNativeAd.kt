package com.dorvador.sdk.mediation.admob

import com.dorvador.sdk.mediation.AdType
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.MediationNativeAd
import com.dorvador.sdk.mediation.MediationNativeAdMapper
import com.dorvador.sdk.mediation.SDK

/**
 * An AdMob native ad as the mediation hands it on: the mapper's assets. Setting the callback hands
 * it to the mapper, which forwards the ad's clicks and impressions to it.
 */
class AdMobNativeAd(
    val mapper: MediationNativeAdMapper,
    override val ttl: Long,
) : MediationNativeAd {
    override val adType: AdType = AdType.NATIVE
    override val sdk: SDK = SDK.ADMOB
    override val eCPM: Double? get() = mapper.eCPM
    override val headLine: String? get() = mapper.headLine
    override val body: String? get() = mapper.body

    override var mediationCallback: MediationCallback? = null
        set(value) {
            field = value
            mapper.setMediationCallBack(value)
        }

    override fun destroy() = mapper.destroy()
}
