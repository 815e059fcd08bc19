package com.elsator.android.views.phoneAuth

import onetap.AuthInput
import app.auth.h

/**
 * Pairs one request with the activity that receives its responses.
 */
internal class PriradorLoginCoroutine(
  private val request: AuthInput,
  private val activity: PhoneAuthActivity,
) {
  internal suspend fun run() {
    // Starts the request; responses are delivered to the activity's onPriradorResponse
    h.l(request, PriradorResponseHandler(activity))
  }
}
