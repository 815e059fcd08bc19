package com.dorvador.sdk.mediation.analytics

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Log event REST repo that will process the logs event API.
 */
interface AnalyticsRestAdapter {
    /**
     * A null result means no response was received; callers treat it as a failure.
     */
    suspend fun logEvent(event: List<Event>): Response<ResponseBody>?
    suspend fun recordTrackers(url: String): ResponseBody
}
