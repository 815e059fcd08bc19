/*
 * Carries the launch intent, name flag, AppsFlyer link and context together.
 */
package app.util

import android.content.Context
import android.content.Intent

data class AppLaunchRouterData(
    val launchIntent: Intent,
    val hasName: Boolean,
    val appsflyerLink: String,
    val context: Context
)
