/*
 * Adds fixed JSON, version and package headers to each outgoing request, then picks an
 * authentication header from the stored token lifetimes. A live access token is attached directly.
 * An access token close to expiry is first renewed through a separately built client that
 * authenticates with the refresh token. A refresh token close to expiry, or no stored tokens for a
 * signed-in user, makes the request wait for a Firebase ID token, which is sent as token-fcm. Each
 * waiting path blocks the calling thread on one latch, which the asynchronous callback releases
 * after editing the shared request builder.
 */
package app.api

import android.util.Log
import app.error.NetworkCheckInterceptor
import app.prefs.AppPrefs
import app.tracking.FcmManager
import app.tracking.FcmTokenRefresher
import app.tracking.RenewTokenCallback
import app.tracking.RenewTokenListener
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.IAPIService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class AuthInterceptor : Interceptor {
    val maxAgeSeconds: Long = 0

    /**
     * This must run off the main thread, because the renew result is observed on the main thread
     * and awaiting the latch there would keep that callback from running.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val newRequestBuilder = request.newBuilder().apply {
            header("content-type", "application/json")
            header("Version-Code", "240011275")
            header("package-name", "com.example.android")
        }

        // Token callbacks count this down; the request waits for it before proceeding
        val latch = CountDownLatch(1)

        // Both lifetimes are null when no tokens are stored, which sends control to the final else
        // branch.
        val authTokens = AppPrefs.getAuthTokens()
        val accessTokenRemainingSeconds = authTokens?.let {
               it.getAccessTokenRemainingSeconds()
        } ?: run {
            null
        }
        val refreshTokenRemainingSeconds = authTokens?.let {
            it.getRefreshTokenRemainingSeconds()
        } ?: run {
            null
        }

        Log.d("APIService", "------7 $refreshTokenRemainingSeconds")
        // The authTokens!! cannot fail here, because a non-null remaining time implies stored
        // tokens. For example, with renewRefreshTokenBefore at 3600, 7200 seconds left takes this
        // branch and 3000 left takes the next one.
        if (refreshTokenRemainingSeconds != null && refreshTokenRemainingSeconds > authTokens!!.renewRefreshTokenBefore) {
            Log.d("APIService", "refresh token active ************")
            // If the access lifetime is null while the refresh token is live, neither inner branch
            // runs and the request goes out with no Authorization header.
            if (accessTokenRemainingSeconds != null && accessTokenRemainingSeconds > authTokens!!.renewAccessTokenBefore) {
                Log.d("APIService", "access token active ###########")
                newRequestBuilder.header("Authorization", "jwt ${AppPrefs.getAuthTokens()?.accessToken}")
            } else if (accessTokenRemainingSeconds != null && accessTokenRemainingSeconds <= authTokens!!.renewAccessTokenBefore) {

                Log.d("APIService", "access token expiring ###########")
                // Both callbacks count down, so the wait ends on success or failure; after a
                // failure the request proceeds without Authorization.
                val listener = object : RenewTokenListener {
                    override fun onTokenRenewed(accessToken: String?) {
                        newRequestBuilder.header("Authorization", "jwt $accessToken")
                        latch.countDown()
                    }

                    override fun onTokenRenewFailed() {
                        latch.countDown()
                    }
                }
                // Locking on FcmTokenRefresher makes concurrent requests create and share one
                // DisposableManager rather than each setting its own.
                val appDisposable = synchronized(FcmTokenRefresher) {
                    if (FcmTokenRefresher.appDisposable == null) {
                        FcmTokenRefresher.appDisposable = DisposableManager()
                    }
                    FcmTokenRefresher.appDisposable as DisposableManager
                }
                val application = ElsatorApplication.getInstance()
                val liveNetworkMonitor = application.liveNetworkMonitor
                val baseUrl = AppPrefs.environmentProvider.getBaseUrl()
                val retrofitBuilder = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ApiClient.converterFactory)

                // The renew call authenticates with the refresh token
                val httpClient = OkHttpClient.Builder()
                httpClient.interceptors().add(JwtHeaderInterceptor())
                httpClient.connectTimeout(100, TimeUnit.SECONDS)
                httpClient.readTimeout(100, TimeUnit.SECONDS)
                httpClient.protocols(listOf(Protocol.HTTP_1_1))
                httpClient.addInterceptor(NetworkCheckInterceptor(liveNetworkMonitor))
                ElsatorApplication.getInstance().flipperInitializer.addFlipperNetworkPlugin(httpClient)
                // The service is rebuilt and stored on the application on every renewal, replacing
                // any earlier instance.
                application.refreshTokenApiService = retrofitBuilder.client(httpClient.build())
                    .baseUrl(baseUrl)
                    .build()
                    .create(IAPIService::class.java)
                // The renew call runs on the io scheduler and its result is delivered on the main
                // thread, where the listener edits the builder before releasing the latch.
                val disposable = application.refreshTokenApiService!!.refreshAccessToken("renew-access-token")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(RenewTokenCallback(listener))
                appDisposable.add(disposable)

                // Header writes that the callback makes before countDown are visible to this
                // thread once await returns.
                try {
                    latch.await()
                } catch (e: InterruptedException) {
                    // If interrupted, the request continues without the header the callback would
                    // have added.
                    e.printStackTrace()
                }
            }
        } else if (refreshTokenRemainingSeconds != null && refreshTokenRemainingSeconds <= authTokens!!.renewRefreshTokenBefore) {
            Log.d("APIService", "refresh token expiring ************")

            Log.d("APIService", "getting firebase token ************")
            // Only a non-null token releases the latch, and the count check keeps a repeated
            // callback from writing the header again after release.
            FcmManager.retrieveIdToken(object : FcmManager.FcmCallback {
                override fun onTokenRetrieved(token: String?, packageId: String) {
                    if (token != null) {
                        if(latch.count == 1L) {
                            newRequestBuilder.header(
                                "token-fcm",
                                token
                            )
                            latch.countDown()
                        }
                    }
                }
            })

            try {
                latch.await()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

        } else {
            // This branch is reached only when no tokens are stored; a signed-out user gets just
            // the fixed headers.
            if (FcmManager.isSignedInUser()) {
                // Retrieve the Firebase ID token
                FcmManager.retrieveIdToken(object : FcmManager.FcmCallback {
                    override fun onTokenRetrieved(token: String?, packageId: String) {

                        if (token != null) {
                            if(latch.count == 1L) {
                                newRequestBuilder.header(
                                    "token-fcm",
                                    token
                                )
                                latch.countDown()
                            }
                        }

                    }
                })

                try {
                    // Wait for the latch to be counted down
                    latch.await()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }

        // Add cache control header if specified
        if (maxAgeSeconds > 0) {
            val cacheControl = "public, max-age=$maxAgeSeconds"
            newRequestBuilder.header("Cache-Control", cacheControl)
        }
        // header() replaces any earlier value rather than appending, so each name appears once in
        // the built request.
        val finalRequest = newRequestBuilder.build()

        // Proceed with the updated request
        return chain.proceed(finalRequest)
    }


}
