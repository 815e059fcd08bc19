package profile

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.start.AppStartHarness
import com.elsator.android.start.allFragments
import com.elsator.android.views.mainActivity.MainActivity
import java.net.HttpURLConnection
import java.net.URL

/**
 * The app from its start with the seed's first user logged in, for the library, search, profile,
 * follow, notifications, settings, streaks and expert-chat tests.
 */
class ProfilePartHarness {
    val app = AppStartHarness()
    val backend get() = app.backend
    private var token: String? = null

    fun logIn(phone: String = "9000000001", userJson: String = """{"id":1,"name":"Asha Rao","phone":"9000000001"}""") {
        app.logIn(phone, userJson)
        val tokens = app.context.getSharedPreferences("com.elsator.android", 0).getString("auth_tokens", "")!!
        token = Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(tokens)?.groupValues?.get(1)
    }

    /** MainActivity, reached from the launcher as a logged-in user. */
    fun main(): MainActivity = app.follow(app.launch(app.launcherIntent()), max = 1) as MainActivity

    fun launch(cls: Class<out Activity>): Activity = app.launch(Intent(app.context, cls))

    fun <F : Fragment> open(main: MainActivity, fragment: F): F {
        main.addFragment(fragment, "t")
        app.settle()
        return fragment
    }

    fun settle(millis: Long = 2000) = app.settle(millis)

    /** The shown fragment of type [F] anywhere under [main] (screens opened from others land in a tab's container). */
    inline fun <reified F : Fragment> find(main: MainActivity): F? =
        fragments(main.supportFragmentManager).filterIsInstance<F>().lastOrNull { it.isAdded && it.view != null }

    fun fragments(fm: androidx.fragment.app.FragmentManager): List<Fragment> = allFragments(fm)

    /**
     * Runs the main looper until [done] holds: the screens load on background threads (Rx io,
     * coroutine IO) against the real backend, so their results arrive after a real wait.
     */
    fun waitUntil(timeoutMillis: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            app.settle(100)
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(50)
        }
    }

    /** A call to the backend as the logged-in user, as the app's other screens would make it. */
    fun call(method: String, path: String, body: String? = null): String {
        val c = URL(backend.baseUrl() + path.trimStart('/')).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", "jwt $it") }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().use { it.readText() }
    }

    fun close() = app.close()

    companion object {
        fun itemCount(rv: RecyclerView) = rv.adapter?.itemCount ?: 0

        fun visible(v: View) = v.visibility == View.VISIBLE
    }
}
