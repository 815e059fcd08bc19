/*
 * Takes the PendingIntent from a phone-number hint request and launches it through the activity's
 * phoneHintLauncher; if building or launching throws, it logs and calls onPhoneHintFailed.
 */
package com.elsator.android.views.phoneAuth

import android.app.PendingIntent
import android.util.Log
import androidx.activity.result.IntentSenderRequest

internal class PhoneHintLauncher(
  private val PhoneAuthActivity: PhoneAuthActivity,
) : Function1<PendingIntent, Unit> {
  override fun invoke(result: PendingIntent) {
    try {
        Log.d(TAG, "requestPhoneNoHint success listener")
        // If phoneHintLauncher is null nothing is launched and no failure is reported.
        PhoneAuthActivity.phoneHintLauncher?.launch(IntentSenderRequest.Builder(result).build())
    } catch (e: Exception) {
        Log.d(TAG, "requestPhoneNoHint Something went wrong")
        PhoneAuthActivity.onPhoneHintFailed()
    }
  }
}

private val TAG: String
  get() = "PhoneAuthActivity"
