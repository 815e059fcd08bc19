package com.dorvador.sdk.mediation

/**
 * Ad formats a placement can ask for; the name is what analytics events carry.
 */
enum class AdType {
    BANNER,
    INTERSTITIAL,
    NATIVE,
    NATIVE_CUSTOM,
    REWARDED,
    UNIFIED,
    APP_OPEN,
}
