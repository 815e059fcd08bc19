/*
 * Swaps the application's shared API service for one whose requests carry the given bearer token,
 * then asks that service to renew the refresh token. The request runs on the IO scheduler and
 * reports on the main thread. Its subscription is kept in disposables, which is created on first
 * use. FcmUnregisterCallback saves the returned tokens and passes them to the listener, or passes
 * null on failure.
 */
package app.tracking

import android.util.Log
import app.api.ApiClient
import app.api.BearerInterceptor
import app.api.DisposableManager
import app.error.NetworkCheckInterceptor
import app.json.adapters.AuthResponseBody
import app.prefs.AppPrefs
import app.util.LogUtils
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.IAPIService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object FcmTokenRefresher {

    val TAG = LogUtils.buildTag(FcmTokenRefresher::class.java)

    /**
     * Reused across calls; each call adds one more subscription.
     */
    var disposables: DisposableManager? = null

    /** Holds the access-token renewals that AuthInterceptor starts. */
    var appDisposable: DisposableManager? = null

    /**
     * Any code that later reads application.apiService gets this token's client, not just this
     * request.
     */
    fun refreshFcmToken(token: String, listener: (AuthResponseBody?)->Unit) {
        Log.d("APIService", "firebase token 111111")
        if (disposables == null) {
            disposables = DisposableManager()
        }

        // Rebuild the application's API service with the given token
        val application = ElsatorApplication.getInstance()
        val liveNetworkMonitor = application.liveNetworkMonitor
        val baseUrl = AppPrefs.serverConfig.getBaseUrl()
        val builder = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ApiClient.converterFactory)
        val httpClient = OkHttpClient.Builder()
        // Interceptors run in the order added, so the bearer one runs before the network check.
        httpClient.interceptors().add(BearerInterceptor(token, 0))
        httpClient.readTimeout(100L, TimeUnit.SECONDS)
        httpClient.connectTimeout(100L, TimeUnit.SECONDS)
        httpClient.protocols(listOf(Protocol.HTTP_1_1))
        httpClient.addInterceptor(NetworkCheckInterceptor(liveNetworkMonitor))
        // flipperInitializer gets the builder before build, so its changes are part of the client.
        ElsatorApplication.getInstance().flipperInitializer.configureHttpClient(httpClient)
        application.apiService = builder.client(httpClient.build()).baseUrl(baseUrl).build()
            .create(IAPIService::class.java)

        // Both !! hold: disposables was set above and apiService was just assigned.
        disposables!!.add(
            application.apiService!!
                .refreshAccessToken("renew-refresh-token")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(FcmUnregisterCallback(listener))
        )

    }
}
