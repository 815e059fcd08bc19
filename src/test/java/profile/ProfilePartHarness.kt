package profile

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.start.AppStartHarness
import com.elsator.android.start.allFragments
import com.elsator.android.start.touchAtCentre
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

    /** Taps the bottom navigation's tab [itemId] (its item view carries the menu item's id). */
    fun tapTab(main: MainActivity, itemId: Int) = tap(main.binding.bottomNavigation.findViewById(itemId))

    /** One's own profile, opened from the home header's picture. */
    fun openOwnProfile(main: MainActivity): app.profile.ProfileFragment {
        tap(find<home.tabs.HomeFragment>(main)!!.binding.profileImage)
        return find<app.profile.ProfileFragment>(main)!!
    }

    /** Taps [view] as a finger does ([touchAtCentre]), once it shows. */
    fun tap(view: View) {
        check(view.isShown && view.width > 0 && view.height > 0) { "not on screen: $view" }
        touchAtCentre(view)
        settle(300)
    }

    /** The screen turns: [activity] and its fragments are made anew, their view models kept; the new one. */
    inline fun <reified A : Activity> rotate(activity: A): A {
        activity.recreate()
        settle()
        return androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
            .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).filterIsInstance<A>().single()
    }

    /** A finger pulls [list] down from its top, as to refresh it. */
    fun pullDown(main: MainActivity, list: View) {
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] + list.width / 2f
        val y = at[1] + 10f
        val down = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, dy: Float, t: Long) =
            MotionEvent.obtain(down, down + t, action, x, y + dy, 0).also { main.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0f, 0)
        for (i in 1..20) touch(MotionEvent.ACTION_MOVE, i * 12f, i * 16L)
        touch(MotionEvent.ACTION_UP, 240f, 340)
    }

    /** Taps the row at [position] of [list], laid out as the screen lays it out (scrolled to it first). */
    fun tapRow(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        settle(300)
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** Taps the menu item titled [title] of [toolbar]: its overflow button, then the item in the popup. */
    fun tapMenuItem(toolbar: androidx.appcompat.widget.Toolbar, title: String) {
        tap(findAll(toolbar) { it is androidx.appcompat.widget.ActionMenuView }.single().let { menu ->
            (menu as android.view.ViewGroup).getChildAt(menu.childCount - 1)
        })
        val manager = toolbar.context.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager
        val popups = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(manager).views
        val item = popups.flatMap { root -> findAll(root) { (it as? android.widget.TextView)?.text?.toString() == title } }.last()
        // the item's row of the popup's list takes the tap
        var row: View = item
        while (row.parent !is android.widget.ListView) row = row.parent as View
        tap(row)
    }

    /** Where [view] is in its window. */
    fun bounds(view: View): android.graphics.Rect {
        val at = IntArray(2)
        view.getLocationInWindow(at)
        return android.graphics.Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** Each of [views] is shown with a size, and none lies over another. */
    fun assertApart(vararg views: View) {
        views.forEach { check(it.isShown && it.width > 0 && it.height > 0) { "not shown: $it" } }
        for (i in views.indices) for (j in i + 1 until views.size) {
            check(!android.graphics.Rect.intersects(bounds(views[i]), bounds(views[j]))) { "${views[i]} lies over ${views[j]}" }
        }
    }

    /** Every view under [root] (itself included) that [match] holds for. */
    fun findAll(root: View, match: (View) -> Boolean): List<View> {
        val out = ArrayList<View>()
        if (match(root)) out.add(root)
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) out.addAll(findAll(root.getChildAt(i), match))
        return out
    }

    /** The bottom navigation's tab titled [title] on [main], tapped. */
    fun tapTab(main: MainActivity, title: String) {
        tap(findAll(main.binding.bottomNavigation) { it.javaClass.simpleName.contains("ItemView") && (it.contentDescription?.toString() == title || findAll(it) { t -> (t as? android.widget.TextView)?.text?.toString() == title }.isNotEmpty()) }.first())
    }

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
