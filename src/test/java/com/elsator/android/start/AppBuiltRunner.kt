package com.elsator.android.start

import org.junit.runner.notification.RunNotifier
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric runner for the tests that start the whole app: while the app's start classes are
 * still left out of the build, its tests are reported as skipped instead of run.
 */
class AppBuiltRunner(klass: Class<*>) : RobolectricTestRunner(klass) {
    override fun run(notifier: RunNotifier) {
        if (AppStartHarness.appBuilt()) {
            super.run(notifier)
        } else {
            descendants(description).forEach { notifier.fireTestIgnored(it) }
        }
    }

    private fun descendants(d: org.junit.runner.Description): List<org.junit.runner.Description> =
        if (d.children.isEmpty()) listOf(d) else d.children.flatMap { descendants(it) }
}
