package com.dorvador.sdk.mediation

/**
 * Ad networks the mediation can load from. The name is what analytics events carry.
 */
enum class SDK(val adapterClassName: String) {
    ADMOB("com.dorvador.sdk.mediation.admob.AdMobAdapter"),
    GAM("com.dorvador.sdk.mediation.gam.GAMAdapter"),
    AMAZON_DIRECT("com.dorvador.sdk.mediation.amazon_direct.AmazonDirectAdapter"),
    DORVADOR(""),
}
