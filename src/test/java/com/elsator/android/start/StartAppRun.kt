package com.elsator.android.start

import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the app from its launcher, with the backend stand-in and its seed,
 * first as a new user (splash, then login), then as the seed's first user logged in (splash, then
 * the main screen and each of its tabs). Each screen reached is saved under target/screens/.
 * Runs only when asked for: -Dstart.app=true.
 */
@RunWith(AppBuiltRunner::class)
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
                harness.capture(main)
            }
        } finally {
            harness.close()
        }
    }
}
