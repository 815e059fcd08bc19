package com.google.android.play.core.appupdate

/** The obfuscated name the app's update listeners use for Play's AppUpdateInfo. */
typealias a_2 = AppUpdateInfo
