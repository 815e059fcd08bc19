/*
 * Adds each object passed to shieldCrash to a weakly held set that isShielded checks. When enabled
 * is true and x_2.c() returns true, it also analyzes the throwable and saves a report.
 */
package app.crash

import app.listeners2.CrashReport
import app.listeners2.CrashShieldFlags
import com.facebook.j_2
import com.facebook.x_2
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    /**
     * Weak keys let marked objects be garbage collected. The wrapped WeakHashMap is not
     * synchronized.
     */
    @JvmField
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmField
    var enabled = false

    @JvmStatic
    fun shieldCrash(throwable: Throwable?, crashTarget: Any) {
        if (!enabled) {
            return
        }

        // The object is marked before the x_2.c() check, so isShielded returns true even when no
        // report is saved.
        shieldedObjects.add(crashTarget)
        // reading the static field forces the SDK class to be initialized
        j_2.a
        if (!x_2.c()) {
            return
        }

        CrashShieldFlags.analyze(throwable)
        CrashReport.ReportFactory.create(throwable, CrashReport.Type.CrashShield).save()
    }

    @JvmStatic
    fun isShielded(obj: Any): Boolean {
        return shieldedObjects.contains(obj)
    }
}
