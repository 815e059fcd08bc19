package com.elsator.android.start

import com.elsator.android.views.mainActivity.MainActivity
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the app from its launcher, with the backend stand-in and its seed,
 * first as a new user (splash, then login), then as the seed's first user logged in (splash, then
 * the main screen and each of its tabs). Each screen reached is saved under target/screens/.
 * Runs only when asked for: -Dstart.app=true.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = [35])
class StartAppRun {
    @Test
    fun startFromLauncher() {
        assumeTrue(System.getProperty("start.app") == "true")
        val dir = File("target/screens")
        val newUser = AppStartHarness(File(dir, "new-user"))
        try {
            val splash = newUser.launch(newUser.launcherIntent())
            newUser.follow(splash)
        } finally {
            newUser.close()
        }
    }

    @Test
    fun startLoggedIn() {
        assumeTrue(System.getProperty("start.app") == "true")
        val harness = AppStartHarness(File("target/screens/logged-in"))
        try {
            harness.logIn("9000000001", """{"id":1,"name":"Asha Rao","phone":"9000000001"}""")
            val splash = harness.launch(harness.launcherIntent())
            // splash, then the main screen (which later asks for the notification permission)
            val main = harness.follow(splash, max = 1)
            val nav = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(
                main.resources.getIdentifier("bottom_navigation", "id", main.packageName)
            ) ?: return
            for (i in 1 until nav.menu.size()) {
                nav.selectedItemId = nav.menu.getItem(i).itemId
                harness.settle()
                // the tab's calls answer on background threads: wait (at most 10 s) for its list's rows
                val end = System.currentTimeMillis() + 10_000
                while (System.currentTimeMillis() < end && !hasRows((main as MainActivity).currentContainer()?.view)) {
                    Thread.sleep(50)
                    harness.settle(100)
                }
                harness.capture(main)
            }
        } finally {
            harness.close()
        }
    }
}
