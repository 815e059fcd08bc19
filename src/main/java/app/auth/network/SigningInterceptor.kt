/*
 * Rewrites each outgoing request by method before passing it on. A GET gets the SDK's session,
 * interaction, app, package and device values appended as query parameters, a POST with a body has
 * them merged into its JSON object, and any other request passes through unchanged. Values are
 * read from LongclawSdk on every request, so they reflect its state at send time. The branches
 * differ: GET sends version V3 and platform android, while POST sends V4, platform HEADLESS and a
 * shortened otpHash.
 */
package app.auth.network

import app.auth.LongclawSdk
import app.auth.common.FeatureFlags
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.nio.charset.StandardCharsets

// Adds the SDK session and device parameters to GET query strings and POST JSON bodies.
internal class SigningInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The method check ignores case, so get and GET take the same branch.
        return if (request.method.equals("GET", ignoreCase = true)) {
            // addQueryParameter appends rather than replaces, so a parameter already in the URL
            // under the same name is sent twice.
            val url = request.url.newBuilder()
            url.addQueryParameter("origin", "https://auth.example")
            url.addQueryParameter("version", "V3")
            url.addQueryParameter("tsId", LongclawSdk.sessionId)
            url.addQueryParameter("inId", LongclawSdk.interactionId)
            url.addQueryParameter("isHeadless", "true")
            url.addQueryParameter("platform", "android")
            url.addQueryParameter("isLoginPage", "false")
            url.addQueryParameter("packageName", LongclawSdk.packageName)
            url.addQueryParameter("package", LongclawSdk.packageName)
            // uid is sent only when the user id is non-null and not blank; the email and mobile
            // number below only need to be non-empty and go out under the names token and asId.
            if (!LongclawSdk.userId.isNullOrBlank()) {
                url.addQueryParameter("uid", LongclawSdk.userId)
            }
            if (LongclawSdk.emailAddress.isNotEmpty()) {
                url.addQueryParameter("token", LongclawSdk.emailAddress)
            }
            if (LongclawSdk.mobileNumber.isNotEmpty()) {
                url.addQueryParameter("asId", LongclawSdk.mobileNumber)
            }
            url.addQueryParameter("appId", LongclawSdk.appId)
            url.addQueryParameter("loginUri", LongclawSdk.loginUri)
            url.addQueryParameter("deviceInfo", LongclawSdk.deviceInfo.toString())

            val requestWithQueries = request.newBuilder()
            requestWithQueries.url(url.build())

            return chain.proceed(requestWithQueries.build())
        } else if (request.method.equals("POST", ignoreCase = true) && request.body != null) {
            val newBodyString = run {
                val buffer = Buffer()
                // The body is written into a buffer and decoded as UTF-8, whatever charset it
                // declared.
                request.body?.writeTo(buffer)
                val json = JSONObject(buffer.readString(StandardCharsets.UTF_8))
                // put overwrites existing keys, so these SDK values replace any same-named fields
                // that were already in the body.
                json.put("origin", "https://auth.example")
                json.put("version", "V4")
                json.put("tsId", LongclawSdk.sessionId)
                json.put("inId", LongclawSdk.interactionId)
                json.put("deviceInfo", LongclawSdk.deviceInfo.toString())
                json.put("loginUri", LongclawSdk.loginUri)
                json.put("appId", LongclawSdk.appId)
                json.put("isHeadless", true)
                json.put("packageName", LongclawSdk.packageName)
                json.put("package", LongclawSdk.packageName)
                // At most the first 11 characters are sent: a 15-character value is cut to 11, and
                // a 6-character one is sent whole.
                json.put(
                    "otpHash",
                    FeatureFlags.otpHash.let {
                        if (it.length >= 11) {
                            it.substring(0, 11)
                        } else
                            it
                    }
                )
                json.put("platform", "HEADLESS")
                json.toString()
            }

            // The rebuilt body always declares JSON in UTF-8, replacing the original content type.
            val newBody = newBodyString.toRequestBody("application/json; charset=utf-8".toMediaType())
            val requestWithBody = request.newBuilder()
            requestWithBody.method(request.method, newBody)

            return chain.proceed(requestWithBody.build())
        } else {
            chain.proceed(request)
        }
    }
}
