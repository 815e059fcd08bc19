/*
 * Builds three OkHttp clients with different timeouts and one Retrofit service on each; clients
 * and services are created lazily on first access. The user-auth service uses the 20-second client
 * with CancellingInterceptor and SigningInterceptor and parses with lenient Gson. The mobile-auth
 * service uses a 5-second client with a scalars converter, and the events service uses a plain
 * 30-second client. Each base URL is read from the backend preference when its service is first
 * built, so a later change to that setting does not reach a service that already exists.
 */
package app.auth.network

import android.content.Context
import app.prefs.AppPrefs
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.prirador.v2.android.sdk.network.api.EventAPI
import com.prirador.v2.android.sdk.network.api.SekuraAPI
import com.prirador.v2.android.sdk.network.api.UserAuthAPI
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

internal class NetworkModule(context: Context) {
    private val requestTimeoutMillis: Long = 20000L

    private val shortRequestTimeoutMillis: Long = 5000L

    /**
     * Lenient mode accepts loosely formed JSON such as unquoted names; the same instance backs
     * both the user-auth and the events converters.
     */
    private val gson: Gson = GsonBuilder().setLenient().create()

    /**
     * Interceptors run in the order they are added, so CancellingInterceptor keys on the URL
     * before SigningInterceptor appends its query parameters.
     */
    private val authHttpClient: Lazy<OkHttpClient> = lazy {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(requestTimeoutMillis, TimeUnit.MILLISECONDS)
        builder.readTimeout(requestTimeoutMillis, TimeUnit.MILLISECONDS)
        builder.writeTimeout(requestTimeoutMillis, TimeUnit.MILLISECONDS)
        builder.addInterceptor(CancellingInterceptor())
        builder.addInterceptor(SigningInterceptor())
        builder.build()
    }

    /**
     * The 5-second limit applies to connect, read and write separately, and this client has no
     * cancelling or signing interceptors.
     */
    private val timedHttpClient: Lazy<OkHttpClient> = lazy {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(shortRequestTimeoutMillis, TimeUnit.MILLISECONDS)
        builder.readTimeout(shortRequestTimeoutMillis, TimeUnit.MILLISECONDS)
        builder.writeTimeout(shortRequestTimeoutMillis, TimeUnit.MILLISECONDS)
        builder.build()
    }

    private val defaultHttpClient: Lazy<OkHttpClient> = lazy {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.writeTimeout(30L, TimeUnit.SECONDS)
        builder.build()
    }

    /**
     * Kept private and reached through userAuthApi, so callers get the service itself, while
     * sekuraApi and eventApi hand out the Lazy wrapper and leave the moment of creation to the
     * caller.
     */
    private val userAuthApiLazy: Lazy<UserAuthAPI> = lazy {
        Retrofit.Builder()
            .baseUrl(serviceUrl("user-auth"))
            .client(authHttpClient.value)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(UserAuthAPI::class.java)
    }

    val sekuraApi: Lazy<SekuraAPI> = lazy {
        // trimEnd plus the added slashes give the same result whether or not the stored base ends
        // in '/': both x and x/ become x/mobile-auth/, and the trailing slash meets Retrofit's
        // rule that a base URL ends in '/'.
        Retrofit.Builder()
            .baseUrl(serviceUrl("mobile-auth"))
            .client(timedHttpClient.value)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(SekuraAPI::class.java)
    }

    val eventApi: Lazy<EventAPI> = lazy {
        Retrofit.Builder()
            .baseUrl(serviceUrl("events"))
            .client(defaultHttpClient.value)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(EventAPI::class.java)
    }

    val userAuthApi: UserAuthAPI get() = userAuthApiLazy.value

    /**
     * Each login-service host is reached through the app's own server setting (the STAGING
     * environment's staging_server_url, see ServerEnvironmentRepository), under a path of its own,
     * never at a fixed address.
     */
    private fun serviceUrl(service: String): String =
        AppPrefs.backend.getBaseUrl().trimEnd('/') + "/" + service + "/"
}
