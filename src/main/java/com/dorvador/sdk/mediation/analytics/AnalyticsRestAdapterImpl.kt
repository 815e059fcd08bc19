/*
 * Sends analytics event batches and tracker URLs to the logs server through one Retrofit service
 * that every call shares. The service and its OkHttp client are both built on first use. The
 * client has 3-second connect, read and write timeouts and does not retry after a connection
 * failure. logEvent passes each batch through suspendSafeExecute and returns its nullable
 * response.
 */
package com.dorvador.sdk.mediation.analytics

import com.dorvador.sdk.mediation.dorvador.suspendSafeExecute
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AnalyticsRestAdapterImpl: AnalyticsRestAdapter {

    private const val BASE_URL = "https://logs.analytics.example/"

    /**
     * The builder runs only on the first call, after the object is set up, so it can use
     * okHttpClient even though that client is declared below.
     */
    private val restApi = lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AnalyticsApiService::class.java)
    }

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().also {
            it.connectTimeout(3000, TimeUnit.MILLISECONDS)
            it.readTimeout(3000, TimeUnit.MILLISECONDS)
            it.writeTimeout(3000, TimeUnit.MILLISECONDS)
            // With no retry and short timeouts, a slow or unreachable server fails one upload
            // quickly instead of holding it open.
            it.retryOnConnectionFailure(false)
        }.build()
    }


    override suspend fun logEvent(event: List<Event>): Response<ResponseBody>? = suspendSafeExecute {
        restApi.value.logEvent(event)
    }

    override suspend fun recordTrackers(url: String): ResponseBody {
        // Every failure, timeouts included, gives an empty body, so tracker calls never throw to
        // the caller; only cancellation of the calling coroutine is passed on.
        return try {
            restApi.value.recordEvent(url)
        }catch (e: SocketTimeoutException){
            "".toResponseBody()
        }catch (e: CancellationException){
            throw e
        }catch (e: Exception){
            "".toResponseBody()
        }
    }
}
