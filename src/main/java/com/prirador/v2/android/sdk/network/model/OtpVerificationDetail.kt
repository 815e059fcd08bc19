/*
 * Pairs a code with its verified flag and writes both into a JSON object.
 */
package com.prirador.v2.android.sdk.network.model

import org.json.JSONObject

data class OtpVerificationDetail(
    val code: String,
    val isOTPVerified: Boolean
) {
    fun toJson() = JSONObject().also {
        it.put("code", code)
        it.put("isOTPVerified", isOTPVerified)
    }
}
