/*
 * Chooses behaviour by mode. Mode 0 casts target to a String and sends it as a Bearer token beside
 * the fixed headers. Any other mode passes the chain to VungleApiClient.a, with target cast to
 * that client.
 */
package app.api

import com.vungle.ads.internal.network.VungleApiClient
import okhttp3.Interceptor
import okhttp3.Response

class BearerInterceptor(val target: Any, val mode: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return when (mode)
        {
            0 -> { val token = target as String
                val request = chain.request().newBuilder().apply {
                    header("content-type", "application/json")
                    header("Authorization", "Bearer $token")
                    header("Version-Code", "240011275")
                    header("package-name", "com.example.android")
                }.build()

                chain.proceed(request)
            }

            else -> { VungleApiClient.a(target as VungleApiClient, chain) }
        }
    }
}
