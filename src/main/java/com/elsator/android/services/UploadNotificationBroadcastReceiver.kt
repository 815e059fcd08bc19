/*
 * Turns any broadcast with a non-blank action into an "action_cancel_upload" start intent for
 * UploadService. It uses startForegroundService on Android O and later and plain startService
 * before that.
 */
package com.elsator.android.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import app.util.AppUtils

class UploadNotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A null or blank action is ignored, so only the notification's cancel action has any
        // effect.
        if (!AppUtils.isBlank(intent.action)) {

            val uploadService = UploadService.instance
            val cancelUploadIntent = Intent(context, UploadService::class.java)
            cancelUploadIntent.action = "action_cancel_upload"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, cancelUploadIntent)
            } else {
                context.startService(cancelUploadIntent)
            }
        }
    }
}
