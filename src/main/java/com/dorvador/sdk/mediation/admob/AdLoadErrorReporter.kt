package com.dorvador.sdk.mediation.admob

import com.dorvador.sdk.mediation.AdError
import com.dorvador.sdk.mediation.MediationAdLoadCallback

/**
 * Reports a load or show failure of a wrapped ad through its load callback.
 */
object AdLoadErrorReporter {
    @JvmStatic
    fun reportFailure(code: Int, message: String, callback: MediationAdLoadCallback<*, *>) {
        callback.onFailure(AdError(code, message))
    }
}
