package com.dorvador.sdk.mediation.admob

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * The listener the settings screen's review flow puts on the launch task (MultiCallback, with the
 * fragment and kind 22). The flow has nothing left to do when the launch ends, so it only holds its
 * arguments.
 */
class c(val target: Any?, val kind: Int) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {}
}
