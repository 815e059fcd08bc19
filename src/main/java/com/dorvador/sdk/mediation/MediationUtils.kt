package com.dorvador.sdk.mediation

import android.content.Context
import com.google.android.gms.ads.AdSize
import kotlin.math.roundToInt

fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

/**
 * The banner sizes to ask for: the adaptive size when the configuration gives a width, else the
 * standard 320x50 banner.
 */
fun getBannerAdSizes(
    adaptiveAdWidth: Int,
    adaptiveAdHeight: Int,
    configuration: MediationAdConfiguration,
): Array<AdSize> =
    if (adaptiveAdWidth > 0 && adaptiveAdHeight > 0) arrayOf(AdSize(adaptiveAdWidth, adaptiveAdHeight)) else arrayOf(AdSize.BANNER)
