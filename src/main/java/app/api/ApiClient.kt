/*
 * Builds the Retrofit service with a new OkHttp client and turns call failures into Result2
 * values. The client gets auth and network-check interceptors, long timeouts and HTTP/1.1 only.
 * Its JSON converter is picked once from remote config. Lazily created Gson and Moshi instances
 * are shared by the converter, the public accessors and safeCall. safeCall maps HTTP errors to
 * ApiErrorResult, using the server's message when one can be read.
 */
package app.api

import app.api.Result2.ApiErrorResult
import app.api.Result2.ErrorResult
import app.api.Result2.NoNetworkErrorResult
import app.api.Result2.SuccessResult
import app.error.NetworkMonitor
import app.error.NetworkCheckInterceptor
import app.json.adapters.RestError
import app.prefs.AppPrefs
import app.tracking.RemoteConfigManager
import com.google.gson.Gson
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.IAPIService
import com.elsator.android.network.NoNetworkException
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.reactivex.exceptions.UndeliverableException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object ApiClient {

    /**
     * Evaluated once on first use, so enable_moshi is read only at that moment and later flag
     * changes have no effect for the life of the process. A null remote config or a false flag
     * selects Gson.
     */
    private val converterFactoryLazy = lazy {
        val gson = getGson()
        val moshi = getMoshi()
        if (RemoteConfigManager.remoteConfig?.getBoolean("enable_moshi") == true) {
            // withNullSerialization makes Moshi write null properties into request bodies instead
            // of leaving them out.
            MoshiConverterFactory.create(moshi).withNullSerialization()
        } else {
            GsonConverterFactory.create(gson)
        }
    }

    private val gsonLazy = lazy { Gson() }

    private val moshiLazy = lazy {
        // ApiJsonAdapterFactory comes before Moshi's built-in adapters.
        Moshi.Builder().add(ApiJsonAdapterFactory).build()
    }

    /**
     * Creates and return the [IAPIService] instance
     */
    fun createApiService(liveNetworkMonitor: NetworkMonitor): IAPIService {
        // Read on each call, so every service built uses the base URL stored in prefs at that
        // moment.
        val baseUrl = AppPrefs.backend.getBaseUrl()
        val retrofitBuilder = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(converterFactoryLazy.value)

        val httpClient = OkHttpClient.Builder()

        val interceptor = AuthInterceptor()

        // Application interceptors run in the order added, so AuthInterceptor handles each request
        // before NetworkCheckInterceptor.
        httpClient.interceptors().add(interceptor)
        httpClient.readTimeout(100, TimeUnit.SECONDS)
        httpClient.connectTimeout(100, TimeUnit.SECONDS)
        // Restricting the list to HTTP/1.1 means HTTP/2 is never negotiated.
        httpClient.protocols(listOf(Protocol.HTTP_1_1))
        httpClient.addInterceptor(NetworkCheckInterceptor(liveNetworkMonitor))

        ElsatorApplication.getAppInstance().flipperInitializer.addInterceptor(httpClient)

        val client: OkHttpClient = httpClient.build()

        retrofitBuilder.client(client)
        retrofitBuilder.baseUrl(baseUrl)
        val retrofit = retrofitBuilder.build()

        return retrofit.create(IAPIService::class.java)
    }

    val instance: ApiClient
        get() = this

    val converterFactory: retrofit2.Converter.Factory
        get() = converterFactoryLazy.value

    val gson: Gson
        /**
         * Renamed on the JVM because a default getter named getGson would clash with the getGson()
         * function below; Java callers use gson().
         */
        @JvmName("gson") get() = gsonLazy.value

    fun getGson(): Gson {
        return gsonLazy.value
    }

    fun getMoshi(): Moshi {
        return moshiLazy.value
    }

    /** The Moshi of [getMoshi], as a property. */
    val moshi: Moshi
        /**
         * Same rename as gson, to avoid a JVM signature clash with getMoshi().
         */
        @JvmName("moshi") get() = moshiLazy.value

    // Runs the call and maps any thrown error to a failed result
    suspend fun <T> safeCall(call: suspend () -> T): Result2<T> {
        try {
            return SuccessResult(call.invoke())
        } catch (exception: Exception) {
            // Rethrowing CancellationException keeps coroutine cancellation propagating instead of
            // turning it into an ErrorResult.
            return when (exception) {
                is CancellationException -> throw exception
                is HttpException -> {
                    val errorResponse = exception.response()
                    val errorBody = errorResponse?.errorBody()
                    var errorBodyText: String? = null
                    val errorMessage = try {
                        // string() consumes the body, so the text is kept in errorBodyText for the
                        // Moshi fallback below. A null errorBody throws here and the exception is
                        // caught.
                        errorBodyText = errorBody!!.string()
                        val jsonObject = JSONObject(errorBodyText)

                        val error = if (jsonObject.has("error") && (jsonObject.get("error") is JSONObject))
                            jsonObject.getJSONObject("error") else null

                        // Takes the first of error.message, error_message, error_code and message
                        // that is present. For example, {"error":{"message":"Bad"}} gives "Bad"
                        // and {"error_code":"E1"} gives "E1".
                        when {
                            error != null && error.has("message") -> error.getString("message")
                            jsonObject.has("error_message") -> jsonObject.getString("error_message")
                            jsonObject.has("error_code") -> jsonObject.getString("error_code")
                            else -> jsonObject.getString("message")
                        }

                    } catch (e: Exception) {
                        // Any failure to read or parse the body, including a missing "message"
                        // key, yields that exception's own message, which is returned below when
                        // it is non-empty.
                        e.message
                    }
                    // Only a null or empty message falls through to the RestError path; the HTTP
                    // status code is passed along with the result.
                    if (!errorMessage.isNullOrEmpty()) {
                        return ApiErrorResult(errorMessage, exception.code())
                    }

                    // This default text stays only when there is no body; each catch below
                    // overwrites just the message with the kind of exception thrown.
                    var errorRestError = RestError()
                    errorRestError.errorMessage = "Something Went Wrong!"
                    if (errorBody != null) {
                        try {
                            val jsonAdapter = getMoshi().adapter<RestError>(RestError::class.java, Util.NO_ANNOTATIONS, null)
                            // Reuses the text read above when present, since a response body can
                            // be read only once.
                            val errorBodyString = errorBodyText ?: String(errorBody.bytes(), Charsets.UTF_8)
                            errorRestError = jsonAdapter.fromJson(errorBodyString)!!
                        } catch (e: JsonDataException) {
                            errorRestError.errorMessage = "JsonSyntaxException Occurred"
                            e.printStackTrace()
                        } catch (e: UndeliverableException) {
                            errorRestError.errorMessage = "UndeliverableException Occurred"
                            e.printStackTrace()
                        } catch (e: IllegalStateException) {
                            errorRestError.errorMessage = "IllegalStateException Occurred"
                            e.printStackTrace()
                        } catch (e: Exception) {
                            errorRestError.errorMessage = "Exception Occurred"
                            e.printStackTrace()
                        }
                    }
                    ApiErrorResult(errorRestError.errorMessage, exception.code())
                }
                is NoNetworkException -> NoNetworkErrorResult(exception)
                else -> ErrorResult(exception)
            }
        }
    }
}
