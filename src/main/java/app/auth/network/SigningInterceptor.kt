package app.auth.network

import app.auth.LongclawSdk
import app.auth.common.FeatureFlags
import B5.D_2
import B5.E_2
import B5.M_2
import B5.N_2
import org.json.JSONObject
import java.nio.charset.StandardCharsets

// Adds the SDK session and device parameters to GET query strings and POST JSON bodies.
internal class SigningInterceptor : D_2 {
    override fun intercept(chain: D_2.a_2): N_2 {
        val realChain = chain as H5.g
        val request = realChain.e
        return if (request.b_3.equals("GET", ignoreCase = true)) {
            val url = request.a.f()
            url.a("origin", "https://auth.example")
            url.a("version", "V3")
            url.a("tsId", LongclawSdk.sessionId)
            url.a("inId", LongclawSdk.interactionId)
            url.a("isHeadless", "true")
            url.a("platform", "android")
            url.a("isLoginPage", "false")
            url.a("packageName", LongclawSdk.packageName)
            url.a("package", LongclawSdk.packageName)
            if (!LongclawSdk.userId.isNullOrBlank()) {
                url.a("uid", LongclawSdk.userId)
            }
            if (LongclawSdk.emailAddress.isNotEmpty()) {
                url.a("token", LongclawSdk.emailAddress)
            }
            if (LongclawSdk.mobileNumber.isNotEmpty()) {
                url.a("asId", LongclawSdk.mobileNumber)
            }
            url.a("appId", LongclawSdk.appId)
            url.a("loginUri", LongclawSdk.loginUri)
            url.a("deviceInfo", LongclawSdk.deviceInfo.toString())

            val requestWithQueries = request.b()
            requestWithQueries.a = url.b()

            return realChain.b(requestWithQueries.b())
        } else if (request.b_3.equals("POST", ignoreCase = true) && request.d_3 != null) {
            val newBodyString = run {
                val buffer = P5.i()
                request.d_3?.writeTo(buffer)
                val json = JSONObject(buffer.F(StandardCharsets.UTF_8))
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

            val newBody = M_2.a_2.d(newBodyString, E_2.a_2.b("application/json; charset=utf-8"))
            val requestWithBody = request.b()
            requestWithBody.d(request.b_3, newBody)

            return realChain.b(requestWithBody.b())
        } else {
            realChain.b(request)
        }
    }
}
