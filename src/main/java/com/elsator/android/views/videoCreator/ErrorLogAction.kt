/*
 * Logs a throwable's localized message, without the stack trace, at error level.
 */
package com.elsator.android.views.videoCreator

import android.util.Log

object ErrorLogAction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.e("PlayingPartsAdapter", " => ${throwable.localizedMessage}")
    }
}
