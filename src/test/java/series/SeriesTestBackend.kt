package series

import android.content.Context
import backend.BackendServer
import com.elsator.android.start.AppStartHarness
import com.elsator.android.views.mainActivity.MainActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The backend stand-in for the series tests: the project's seed (stubs/backend/seed.json) with the
 * media it ships. The app reaches it through its STAGING setting; [logIn] signs a seed user in the
 * way the app stores a session.
 */
class SeriesTestBackend {
    /** The app keeps the first base URL it reads: one backend, on the project's seed and its media, for the test class's JVM. */
    val harness: AppStartHarness = AppStartHarness()
    val server: BackendServer = harness.backend
    private var token: String? = null
    val context: Context = RuntimeEnvironment.getApplication()

    /** Starts the app from its launcher, logged in, and returns the main screen it lands on. */
    fun openMain(): MainActivity = harness.follow(harness.launch(harness.launcherIntent()), max = 1) as MainActivity

    private fun prefs() = context.getSharedPreferences("com.elsator.android", Context.MODE_PRIVATE)

    /** Signs the seed user of phone in through the backend's OTP login and stores the session. */
    fun logIn(phone: String = "9000000002") {
        request("POST", "api/v1.3/auth/send-otp/", "{\"phone_number\":\"$phone\"}")
        val tokens = request("POST", "api/v1/auth/verify-otp/", "{\"phone_number\":\"$phone\",\"otp\":\"123456\"}")
        val json = JsonParser.parseString(tokens).asJsonObject
        token = json.get("access_token")?.asString ?: json.getAsJsonObject("tokens")?.get("access_token")?.asString
        val user = get("api/v1/users/me/").getAsJsonObject("user")
        prefs().edit()
            .putString("auth_tokens", tokens)
            .putString("user", user.toString())
            .putBoolean("onboarding_shown", true)
            .commit()
    }

    fun get(path: String): JsonObject = JsonParser.parseString(request("GET", path, null)).asJsonObject

    fun post(path: String, body: String): JsonObject = JsonParser.parseString(request("POST", path, body)).asJsonObject

    private fun request(method: String, path: String, body: String?): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", "jwt $it") }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return stream.bufferedReader().use { it.readText() }
    }

    fun stop() {
        harness.close()
    }

    companion object {
        /** Runs the main looper on in small steps of app time, so network results and playback move on. */
        fun settle(millis: Long = 1000, step: Long = 50) {
            var left = millis
            while (left > 0) {
                Thread.sleep(5)
                ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
                left -= step
            }
        }

        /**
         * Keeps settling until done() holds or the time is up: [maxMillis] of app time, and as much wall
         * time, for work on the app's own threads (a worker's call) on a loaded machine.
         */
        fun settleUntil(maxMillis: Long = 30_000, done: () -> Boolean): Boolean {
            var left = maxMillis
            val wallEnd = System.currentTimeMillis() + maxMillis
            while (left > 0 || System.currentTimeMillis() < wallEnd) {
                if (done()) return true
                settle(100)
                left -= 100
            }
            return done()
        }
    }
}
