package com.prirador.v2.android.sdk.network.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/** The carrier check reached over the cellular network: fetches the given address as text. */
interface SekuraAPI {
    @GET
    suspend fun get(@Url url: String): Response<String>
}
