package app.util

import android.app.Activity

/** Colours the status bar of an activity's window. */
object StatusBarUtils {
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    fun setColor(activity: Activity, color: Int) {
        setStatusBarColor(activity, color)
    }
}
