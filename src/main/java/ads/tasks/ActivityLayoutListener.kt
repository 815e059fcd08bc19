/*
 * Keeps at most one global-layout listener per activity hash code and uses it to run a scan task
 * whenever that activity's window lays out. LayoutListenerRegistry.register creates or reuses the
 * listener in the shared map, attaches it to the decor root's ViewTreeObserver and runs a first
 * scan. unregister drops the listener from the map and detaches it. Each scan, whether it comes
 * from register or from onGlobalLayout, goes through scheduleScan, which runs a DispatchTask with
 * case index 0 on the main thread. Every step is wrapped by CrashShield, so once the class or a
 * listener instance is shielded, the matching steps do nothing.
 */
package ads.tasks

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import app.crash.CrashShield
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The activity is held through a WeakReference, so a listener still sitting in the map does not by
 * itself keep a destroyed activity reachable.
 */
class ActivityLayoutListener(activity: Activity) :
    ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        // listeners keyed by the activity's hash code
        @JvmField
        val listeners = HashMap<Int, ActivityLayoutListener>()
    }

    val activityRef = WeakReference(activity)
    val handler = Handler(Looper.getMainLooper())
    /**
     * Guards attach and detach so each happens once per transition. Two register calls for the
     * same activity see false and then true, so only the first adds the listener, and unregister
     * only removes it if this flag was true.
     */
    val attached = AtomicBoolean(false)

    object LayoutListenerRegistry {
        @JvmStatic
        fun register(activity: Activity) {
            val key = activity.hashCode()
            var map: HashMap<Int, ActivityLayoutListener>? = null
            if (!CrashShield.isShielded(ActivityLayoutListener::class.java)) {
                try {
                    map = listeners
                } catch (t: Throwable) {
                    CrashShield.shieldCrash(t, ActivityLayoutListener::class.java)
                }
            }
            // If the class is already shielded, map is still null and registration does nothing.
            val listener = map?.getOrPut(key) { ActivityLayoutListener(activity) } ?: return
            if (!CrashShield.isShielded(ActivityLayoutListener::class.java)) {
                try {
                    if (!CrashShield.isShielded(listener)) {
                        try {
                            if (!listener.attached.getAndSet(true)) {
                                // If the activity has been collected or has no window, root is
                                // null and no listener is added.
                                val root = listener.activityRef.get()?.window?.decorView?.rootView
                                if (root != null) {
                                    val observer = root.viewTreeObserver
                                    // Adding to or removing from a ViewTreeObserver that is no
                                    // longer alive throws IllegalStateException, so the observer
                                    // is checked first.
                                    if (observer.isAlive) {
                                        observer.addOnGlobalLayoutListener(listener)
                                        // An initial scan runs here so the first pass does not
                                        // wait for the next layout.
                                        listener.scheduleScan()
                                    }
                                }
                            }
                        } catch (t: Throwable) {
                            CrashShield.shieldCrash(t, listener)
                        }
                    }
                } catch (t: Throwable) {
                    CrashShield.shieldCrash(t, ActivityLayoutListener::class.java)
                }
            }
        }

        @JvmStatic
        fun unregister(activity: Activity) {
            val key = activity.hashCode()
            var map: HashMap<Int, ActivityLayoutListener>? = null
            if (!CrashShield.isShielded(ActivityLayoutListener::class.java)) {
                try {
                    map = listeners
                } catch (t: Throwable) {
                    CrashShield.shieldCrash(t, ActivityLayoutListener::class.java)
                }
            }
            val listener = map?.remove(key)
            if (listener != null && !CrashShield.isShielded(ActivityLayoutListener::class.java)) {
                try {
                    if (!CrashShield.isShielded(listener)) {
                        try {
                            if (listener.attached.getAndSet(false)) {
                                val root = listener.activityRef.get()?.window?.decorView?.rootView
                                if (root != null) {
                                    val observer = root.viewTreeObserver
                                    if (observer.isAlive) {
                                        observer.removeOnGlobalLayoutListener(listener)
                                    }
                                }
                            }
                        } catch (t: Throwable) {
                            CrashShield.shieldCrash(t, listener)
                        }
                    }
                } catch (t: Throwable) {
                    CrashShield.shieldCrash(t, ActivityLayoutListener::class.java)
                }
            }
        }
    }

    fun scheduleScan() {
        val self = this
        if (CrashShield.isShielded(self)) return
        try {
            val runnable = DispatchTask(this, 0)
            // scan right away on the main thread, otherwise post it there
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                runnable.run()
            } else handler.post(runnable)
        } catch (t: Throwable) {
            CrashShield.shieldCrash(t, self)
        }
    }

    override fun onGlobalLayout() {
        val self = this
        if (CrashShield.isShielded(self)) return
        try {
            scheduleScan()
        } catch (t: Throwable) {
            CrashShield.shieldCrash(t, self)
        }
    }
}
