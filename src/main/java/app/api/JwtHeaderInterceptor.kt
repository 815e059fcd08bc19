/*
 * Authenticates the token-renew client that AuthInterceptor builds by sending the stored refresh
 * token under the jwt scheme, plus the fixed headers. With no stored tokens, the string template
 * writes the text null.
 */
package app.api

import app.prefs.AppPrefs
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class JwtHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val newRequestBuilder = request.newBuilder().apply {
            header("content-type", "application/json")
            header("Authorization", "jwt ${AppPrefs.getAuthTokens()?.refreshToken}")
            header("Version-Code", "240011275")
            header("package-name", "com.example.android")
        }

        val finalRequest = newRequestBuilder.build()

        // Proceed with the final request
        return chain.proceed(finalRequest)
    }
}
