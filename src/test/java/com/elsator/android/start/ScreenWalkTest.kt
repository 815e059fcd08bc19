/*
 * Walks the first screens with real touches through AppStartHarness and checks every shown
 * clickable view from the app's own layouts. check saves a PNG of the screen and then walks the
 * view tree below its focus. Each such control must have a size and lie within the screen, unless
 * a scrolling parent holds it; when it is fully visible, a touch at its centre must land on it.
 * reached finds where a touch lands by reading each ViewGroup's private touch-target fields.
 * Problems are collected in faults instead of thrown, so one run reports all of them, and each
 * test asserts at the end that the joined list is empty.
 */
package com.elsator.android.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.player.VideoPlayerFragment
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The screens near the start on a phone of 360 x 740 dp, reached by touch: the login and its OTP
 * step, the main screen's tabs, a series page from a home card, and its comments. On each, every
 * shown control has a size, lies on the screen and is what a finger at its centre reaches.
 * Each screen is saved as a PNG under target/walk/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = [35], qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private val faults = ArrayList<String>()
    /**
     * Numbers the saved PNGs; it restarts at 01 in each test's instance.
     */
    private var shot = 0

    @Test
    fun loginAndOtpStep() {
        // No login is stored, so the launcher leads to the login screen.
        val harness = AppStartHarness()
        try {
            val login = harness.follow(harness.launch(harness.launcherIntent()), max = 1) as PhoneAuthActivity
            check("login", login.window.decorView)
            login.binding.phoneNo.setText("9000000077")
            harness.tap(login.binding.actionButton)
            harness.waitFor("the OTP step") { login.binding.otpInputLayout.visibility == View.VISIBLE }
            check("otp", login.window.decorView)
        } finally {
            harness.close()
        }
        // An empty string means no faults; otherwise the failure message lists them one per line.
        assertEquals("", faults.joinToString("\n"))
    }

    @Test
    fun tabsSeriesPageAndComments() {
        val harness = AppStartHarness()
        try {
            harness.logIn("9000000001", """{"id":1,"name":"Asha Rao","phone":"9000000001"}""")
            val main = harness.follow(harness.launch(harness.launcherIntent()), max = 1) as MainActivity
            val nav = main.findViewById<BottomNavigationView>(id(main, "bottom_navigation"))
            // Visits tabs 1 to the last, then tab 0: with 5 items the order is 1, 2, 3, 4, 0, so
            // the walk ends on the first tab, where the home card is taken.
            for (i in (1 until nav.menu.size()) + 0) {
                val item = nav.findViewById<View>(nav.menu.getItem(i).itemId)
                // Checked before the tap: the tab item itself must be what a finger reaches.
                reached("tab $i", item, main.window.decorView)
                harness.tap(item)
                assertEquals(nav.menu.getItem(i).itemId, nav.selectedItemId)
                waitRows(harness, main.currentContainer()?.view)
                // The whole window is saved, but only the current tab's views are checked.
                check("tab$i", main.window.decorView, main.currentContainer()!!.requireView())
            }
            // The first fully shown click_area in the current tab; the non-null assertion fails if
            // the tab has none.
            val card = firstShown(main.currentContainer()!!.requireView(), "click_area")!!
            harness.tap(card)
            // The series page is the fragment tagged "k" in the activity's manager.
            harness.waitFor("the series page") { main.supportFragmentManager.findFragmentByTag("k") is VideoPlayerFragment }
            val page = main.supportFragmentManager.findFragmentByTag("k") as VideoPlayerFragment
            waitRows(harness, page.view)
            check("series", main.window.decorView, page.requireView())
            harness.tap(page.requireView().findViewById(id(main, "icon_three")))
            harness.waitFor("the comments") { dialogs(main).isNotEmpty() }
            val sheet = dialogs(main).first()
            // The comment rows load into the sheet's own window, so that window is waited on and
            // checked.
            waitRows(harness, sheet.dialog!!.window!!.decorView)
            check("comments", sheet.dialog!!.window!!.decorView)
        } finally {
            harness.close()
        }
        assertEquals("", faults.joinToString("\n"))
    }

    /**
     * Dialog fragments at any depth whose dialog is showing now.
     */
    private fun dialogs(main: MainActivity) =
        allFragments(main.supportFragmentManager).filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }

    private fun id(main: android.app.Activity, name: String) = main.resources.getIdentifier(name, "id", main.packageName)

    /**
     * A view without an id is named by its class, and an id with no resource entry as "?".
     */
    private fun name(v: View): String =
        if (v.id == View.NO_ID) v.javaClass.simpleName else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("?")

    /** The list's calls answer on background threads: waits (at most 10 s) for rows under [view]. */
    private fun waitRows(harness: AppStartHarness, view: View?) {
        // Each round sleeps 50 ms and runs 100 ms of looper time, for at most 10 s. A further
        // second always follows, and no rows at the end is not a failure here.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !hasRows(view)) {
            Thread.sleep(50)
            harness.settle(100)
        }
        harness.settle(1000)
    }


    /**
     * Depth-first with parents first; hidden subtrees are skipped. A match must have a nonzero
     * width and its full height shown.
     */
    private fun firstShown(root: View, name: String): View? {
        if (!root.isShown) return null
        if (root.id != View.NO_ID && name(root) == name && root.width > 0 && visible(root).height() == root.height) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) firstShown(root.getChildAt(i), name)?.let { return it }
        return null
    }

    /**
     * In window coordinates, as the touches are dispatched.
     */
    private fun rect(v: View): Rect {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
    }

    /** Whether [v] is a view of the app's own layouts (its id is the app's), not one a library draws. */
    private fun ours(v: View) = v.id != View.NO_ID && runCatching { v.resources.getResourcePackageName(v.id) }.getOrNull() == v.context.packageName

    /** The part of [v] that its scrolling parents show. */
    private fun visible(v: View): Rect = Rect().also { if (!v.getGlobalVisibleRect(it)) it.setEmpty() }

    /**
     * Controls under any of these may lie off the screen, because the scrolling view brings them
     * in.
     */
    private fun scrolls(v: View) = v is ScrollView || v is HorizontalScrollView || v is NestedScrollView ||
        v is RecyclerView || v is ViewPager || v is AbsListView

    /** Each shown control under [focus]: a size, on the screen (or in a list that scrolls it in), reached by a touch. */
    private fun check(label: String, root: View, focus: View = root) {
        // Saves first, so the picture is kept even when the walk finds faults.
        save(label, root)
        val screen = Rect(0, 0, root.width, root.height)
        fun walk(v: View, scrolled: Boolean) {
            // A view that is not VISIBLE is skipped along with all its children.
            if (v.visibility != View.VISIBLE) return
            if (v.hasOnClickListeners() && ours(v)) {
                val r = rect(v)
                // Checks run in order: zero size, then off the screen (only outside scrolling
                // parents), then the touch. A partly shown control in a list is not checked, for
                // example a 200 px button with 120 px shown.
                when {
                    v.width == 0 || v.height == 0 -> faults.add("$label: ${name(v)} is 0 px ($r)")
                    !scrolled && !screen.contains(r) -> faults.add("$label: ${name(v)} is off the screen ($r)")
                    visible(v).width() == v.width && visible(v).height() == v.height -> reached(label, v, root)
                }
            }
            // The walk starts at focus with scrolled false, so only scrolling views at or below
            // focus count.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), scrolled || scrolls(v))
        }
        walk(focus, false)
    }

    /** Whether a finger at the centre of [v] reaches it (or a view inside it): a down, followed through each group's touch target, then cancelled. */
    private fun reached(label: String, v: View, root: View) {
        val r = rect(v)
        val t = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0)
        // Dispatching through root makes each ViewGroup on the path record which child took the
        // down.
        root.dispatchTouchEvent(down)
        var at: View? = root
        var hit: View? = null
        while (at is ViewGroup) {
            // The loop stops where no child took the touch; hit stays the deepest child found so
            // far.
            val target = firstTouchTarget.get(at) ?: break
            hit = touchTargetChild.get(target) as View
            at = hit
        }
        // The cancel ends the gesture so the down leaves no touch in progress.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, r.exactCenterX(), r.exactCenterY(), 0))
        // The touch counts as reached when it landed on v or on a view inside it.
        val inside = generateSequence(hit) { it.parent as? View }.any { it === v }
        if (!inside) faults.add("$label: ${name(v)} $r is not reached by a touch (${hit?.let { name(it) }} takes it)")
    }

    /**
     * Private framework fields read by reflection; only the first touch target of each group is
     * followed.
     */
    private val firstTouchTarget = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
    private val touchTargetChild = Class.forName("android.view.ViewGroup\$TouchTarget").getDeclaredField("child").apply { isAccessible = true }

    private fun save(label: String, root: View) {
        val dir = File("target/walk").also { it.mkdirs() }
        // The bitmap is the root's current size, so the root must already be laid out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File(dir, String.format("%02d-%s.png", ++shot, label))).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
