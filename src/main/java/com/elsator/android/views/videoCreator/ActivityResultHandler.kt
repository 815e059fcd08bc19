/*
 * Casts the incoming event to EventWithArgs and posts a CaptureTask with the form activity and the
 * argument 3. The task runs 200 ms later on the calling thread's looper.
 */
package com.elsator.android.views.videoCreator

import android.os.Handler
import app.eventbus.EventWithArgs
import app.video.recording.CaptureTask

class ActivityResultHandler(private val activity: VideoFormActivity) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // Throws ClassCastException if the argument is null or any other type.
        val event = it as EventWithArgs
        Handler().postDelayed(
            CaptureTask(event, activity, 3),
            200L
        )
    }

}
