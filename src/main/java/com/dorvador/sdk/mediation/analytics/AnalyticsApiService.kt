package com.dorvador.sdk.mediation.analytics

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The log server's two calls: a batch of events, and a tracker URL to hit.
 */
interface AnalyticsApiService {
    @POST("v1/events")
    suspend fun logEvent(@Body events: List<Event>): Response<ResponseBody>

    @GET
    suspend fun recordEvent(@Url url: String): ResponseBody
}
