package com.dorvador.sdk.mediation

import android.content.Context
import android.view.View

/**
 * One loaded ad of any format, as an adapter hands it to the mediation.
 */
interface Ad {
    val adType: AdType
    val sdk: SDK
    val eCPM: Double?

    /** Milliseconds the ad stays usable in the cache after it loaded. */
    val ttl: Long

    fun destroy()
}

interface MediationBannerAd : Ad {
    val view: View?
    var mediationCallback: MediationCallback?
}

interface MediationInterstitialAd : Ad {
    var mediationCallback: MediationInterstitialCallback?

    fun showAd(context: Context)
}

interface MediationRewardedAd : Ad {
    var mediationCallback: MediationRewardedCallback?

    fun showAd(context: Context)
}

interface MediationAppOpenAd : Ad {
    var mediationCallback: MediationInterstitialCallback?

    fun showAd(context: Context)
}

interface MediationNativeAd : Ad {
    val headLine: String?
    val body: String?
    var mediationCallback: MediationCallback?
}

interface MediationNativeCustomFormatAd : Ad {
    var mediationCallback: MediationCallback?

    fun getText(assetName: String): CharSequence?
}

/**
 * One response that may carry a banner, a native ad or a custom format ad.
 */
interface MediationUnifiedAd : Ad {
    val bannerAd: MediationBannerAd?
    val nativeAd: MediationNativeAd?
    val nativeCustomFormatAd: MediationNativeCustomFormatAd?
    var mediationCallback: MediationCallback?
}
