package com.elsator.android.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import backend.BackendServer
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration

/** Every fragment of [fm], children included, parents first. */
fun allFragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
    fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

/** Whether a shown list under [view] has rows laid out, other than a loading row. */
fun hasRows(view: View?): Boolean = when {
    view == null || !view.isShown -> false
    view is androidx.recyclerview.widget.RecyclerView -> (0 until view.childCount).any { view.getChildAt(it) !is android.widget.ProgressBar }
    view is android.view.ViewGroup -> (0 until view.childCount).any { hasRows(view.getChildAt(it)) }
    else -> false
}

/**
 * A finger on [view]: a down and an up touch at its centre, dispatched to the window that shows it
 * (through its activity when it is the activity's), so a covered, off-screen or 0-px view misses.
 */
fun touchAtCentre(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val window = view.rootView
    val activity = generateSequence(window.context) { (it as? android.content.ContextWrapper)?.baseContext }
        .filterIsInstance<Activity>().firstOrNull()?.takeIf { it.window.decorView === window }
    val down = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(down, down + 50, action, x, y, 0)
        if (activity != null) activity.dispatchTouchEvent(event) else window.dispatchTouchEvent(event)
        event.recycle()
    }
}

/** Taps [view] in [activity] as a person does; then the main looper runs the click. */
fun tap(activity: Activity, view: View) {
    touchAtCentre(view)
    ShadowLooper.idleMainLooper()
}

/** A UPI app on the phone: an app that opens upi:// links. */
fun installUpiApp() {
    val info = android.content.pm.ResolveInfo()
    info.activityInfo = android.content.pm.ActivityInfo().apply {
        packageName = "com.example.upi"
        name = "com.example.upi.Pay"
        applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.upi" }
    }
    info.nonLocalizedLabel = "Example UPI"
    shadowOf(RuntimeEnvironment.getApplication().packageManager)
        .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("upi://pay")), info)
}

/**
 * Runs the app as a person starts it: the launcher activity of the manifest, then each screen it
 * opens, with the backend stand-in behind the app's STAGING environment. Screens are saved as
 * PNGs (Robolectric's native graphics) when a directory is given.
 */
class AppStartHarness(private val screensDir: File? = null) {

    /** One backend for the test class's JVM: the app keeps the base URL it first read. */
    val backend: BackendServer = sharedBackend
    val context: Context = RuntimeEnvironment.getApplication()
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private var shot = 0

    init {
        // the app reaches its backend through its own setting: STAGING with staging_server_url
        prefs().edit().clear()
            .putString("server_environment", "STAGING")
            .putString("staging_server_url", backend.baseUrl())
            .commit()
    }

    /** The app's own preferences object, which outlives one test's application. */
    fun prefs(): android.content.SharedPreferences = app.prefs.SharedPrefsHelper.prefs

    /** Logs the seed user of [phone] in through the backend's OTP login and stores the session. */
    fun logIn(phone: String, userJson: String) {
        post("api/v1.3/auth/send-otp/", "{\"phone_number\":\"$phone\"}")
        val tokens = post("api/v1/auth/verify-otp/", "{\"phone_number\":\"$phone\",\"otp\":\"123456\"}")
        prefs().edit()
            .putString("auth_tokens", tokens)
            .putString("user", userJson)
            .putBoolean("onboarding_shown", true)
            .commit()
    }

    /** From the launcher, types [phone] and the OTP into the login screen and taps its button; the login screen once it closes. */
    fun logInThroughLoginScreen(phone: String): com.elsator.android.views.phoneAuth.PhoneAuthActivity {
        val login = follow(launch(launcherIntent()), max = 1) as com.elsator.android.views.phoneAuth.PhoneAuthActivity
        login.binding.phoneNo.setText(phone)
        tap(login, login.binding.actionButton)
        waitFor("the OTP step") { login.binding.otpInputLayout.visibility == View.VISIBLE }
        login.binding.otpInput.setText("123456")
        tap(login, login.binding.actionButton)
        waitFor("the login") { login.isFinishing }
        return login
    }

    private fun post(path: String, body: String): String {
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().use { it.readText() }
    }

    /** The activity the manifest names as launcher. */
    fun launcherIntent(): Intent =
        context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        settle()
        // the main screen lays out its tabs once it has the backend's config (a first start has none stored)
        (controller.get() as? com.elsator.android.views.mainActivity.MainActivity)
            ?.let { main -> waitFor("the main screen's tabs") { main.homeFragment != null } }
        capture(controller.get())
        return controller.get()
    }

    /** Runs the main looper on for [millis] of app time, so delayed posts (splash delay) fire. */
    fun settle(millis: Long = 2000) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper(Duration.ZERO.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    /**
     * Runs the main looper, its clock going on with real time, until [done] holds, while the app's
     * calls go out on their own threads.
     */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Follows the screens the app starts from [from], each opened in turn, up to [max]. */
    fun follow(from: Activity, max: Int = 4): Activity {
        var current = from
        repeat(max) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?: shadowOf(current).nextStartedActivity ?: return current
            // an intent for another app (a share sheet, a settings page) ends the walk
            if (next.component?.packageName != context.packageName) return current
            current = launch(next)
        }
        return current
    }

    /** Hands [intent] to the open [activity] as the system hands it a link while it is shown (onNewIntent). */
    fun newIntent(activity: Activity, intent: Intent) {
        controllers.first { it.get() === activity }.newIntent(intent)
        settle()
    }

    /** Taps [view] as a finger does ([touchAtCentre]); then the app runs on for 300 ms. */
    fun tap(view: View) {
        touchAtCentre(view)
        settle(300)
    }

    fun capture(activity: Activity) {
        val dir = screensDir ?: return
        dir.mkdirs()
        val root: View = activity.window.decorView
        val width = 1080
        val height = 2280
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val name = String.format("%02d-%s.png", ++shot, activity.javaClass.simpleName)
        FileOutputStream(File(dir, name)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun close() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    companion object {
        private val sharedBackend: BackendServer by lazy {
            BackendServer.start(0, Paths.get(System.getProperty("seed", "stubs/backend/seed.json")))
        }

        /**
         * Starts this JVM's backend (each test class has its own) from the shared seed with the
         * config [flags] turned on. Call it before the first harness.
         */
        fun useSeedWithConfigOn(vararg flags: String) {
            val shared = Paths.get("stubs/backend/seed.json")
            val seed = JsonParser.parseString(String(Files.readAllBytes(shared))).asJsonObject
            flags.forEach { seed.getAsJsonObject("config").addProperty(it, true) }
            seed.addProperty("media_dir", shared.toAbsolutePath().parent.resolve("media").toString())
            val file = Files.createTempFile("seed", ".json")
            file.toFile().deleteOnExit()
            Files.write(file, seed.toString().toByteArray())
            System.setProperty("seed", file.toString())
        }
    }
}
