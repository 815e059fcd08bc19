package com.dorvador.sdk.mediation.amazon

import com.amazon.device.ads.DTBAdResponse
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.amazon_direct.AmazonDirectAdapter

/**
 * The eCPM of an Amazon bid: that of the first configured price point matching the bid's price
 * point, else 0.0 (AmazonDirectAdapter's rule).
 */
fun MediationAdConfiguration.getECPMFromPricePoints(response: DTBAdResponse): Double =
    with(AmazonDirectAdapter()) { getECPMFromPricePoints(response) }
