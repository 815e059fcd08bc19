/*
 * Declares the service's calls for Retrofit as suspend functions that return a Response, so an
 * HTTP error status does not throw and callers check the code and body themselves. Every call
 * except getTransactionStatus and postIntent sends its parameters through a query map. The status
 * and both verify calls share TransactionStatusResponse, so one reader can handle polling and
 * verification.
 */
package com.prirador.v2.android.sdk.network.api

import com.prirador.v2.android.sdk.network.model.IntentResponse
import com.prirador.v2.android.sdk.network.model.MerchantConfigResponse
import com.prirador.v2.android.sdk.network.model.PostIntentRequestBody
import com.prirador.v2.android.sdk.network.model.StateApiResponse
import com.prirador.v2.android.sdk.network.model.TransactionStatusResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The login service's calls: merchant config, state, intent, status polling and verification. */
interface UserAuthAPI {
    /**
     * Retrofit encodes merchantId into the path segment.
     */
    @GET("merchant/{merchantId}/config")
    suspend fun getMerchantConfig(
        @Path("merchantId") merchantId: String,
        @QueryMap queryParams: Map<String, @JvmSuppressWildcards Any?>
    ): Response<MerchantConfigResponse>

    /**
     * Differs from getTransactionStatus below by its path prefix and by taking query parameters.
     */
    @GET("sna/{transactionId}/status")
    suspend fun getSNATransactionStatus(
        @Path("transactionId") transactionId: String,
        @QueryMap queryParams: Map<String, @JvmSuppressWildcards Any?>
    ): Response<TransactionStatusResponse>

    @GET("state")
    suspend fun getState(@QueryMap queryParams: Map<String, @JvmSuppressWildcards Any?>): Response<StateApiResponse>

    @GET("transaction/{transactionId}/status")
    suspend fun getTransactionStatus(@Path("transactionId") transactionId: String): Response<TransactionStatusResponse>

    /**
     * The only call with a header and a body: the token goes in the state header and the body is
     * serialised by the configured converter.
     */
    @POST("intent")
    suspend fun postIntent(@Header("state") token: String, @Body body: PostIntentRequestBody): Response<IntentResponse>

    /**
     * Posts with no body: the code to verify and the rest travel in the query map.
     */
    @POST("otp/{otpRequestId}/verify")
    suspend fun verifyOtp(
        @Path("otpRequestId") otpRequestId: String,
        @QueryMap queryParams: Map<String, @JvmSuppressWildcards Any?>
    ): Response<TransactionStatusResponse>

    /**
     * Same shape as verifyOtp, keyed by the SSO code.
     */
    @POST("sso/{ssoCode}/verify")
    suspend fun verifySSOCode(
        @Path("ssoCode") ssoCode: String,
        @QueryMap queryParams: Map<String, @JvmSuppressWildcards Any?>
    ): Response<TransactionStatusResponse>
}
