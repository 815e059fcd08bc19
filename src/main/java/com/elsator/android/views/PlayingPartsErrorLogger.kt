/*
 * Shared singleton callback that writes a throwable's localized message to the error log under the
 * "PlayingPartsAdapter" tag, without rethrowing.
 */
package com.elsator.android.views

import android.util.Log
import kotlin.jvm.internal.Lambda

internal class PlayingPartsErrorLogger : Lambda<Unit>(1), Function1<Throwable, Unit> {
    companion object {
        val LOGGER = PlayingPartsErrorLogger()
    }

    override fun invoke(throwable: Throwable) {
        Log.e("PlayingPartsAdapter", " => ${throwable.localizedMessage}")
    }
}
