package com.elsator.android.views.phoneAuth

import android.content.Intent
import app.auth.h

/**
 * Holds the intent given at construction until run is called from a coroutine.
 */
internal class IntentProcessingCoroutine(
  private val intent: Intent,
) {
  internal suspend fun run() {
    // Passes the intent on to the shared handler object
    h.k(intent)
  }
}
