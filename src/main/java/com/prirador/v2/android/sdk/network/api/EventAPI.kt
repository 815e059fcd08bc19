package com.prirador.v2.android.sdk.network.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The login service's event sink: one event a call, as query parameters. */
interface EventAPI {
    @GET("event")
    suspend fun sendEvent(@QueryMap queryParams: Map<String, @JvmSuppressWildcards Any?>): Response<ResponseBody>
}
