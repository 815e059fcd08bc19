/*
 * Finishes the recorder activity when an event reports a video recorded through the custom gallery
 * with at least one item. Other event types and empty item lists are ignored.
 */
package com.elsator.android.views.videoCreator

import app.eventbus.EventWithArgs
import app.model.EventType2

class FinishOnResultAction(private val activity: VideoRecorderActivity) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        val e = it as EventWithArgs
        when (e.eventType) {
            EventType2.RECORDED_VIDEO_THRU_CUSTOM_GALLERY -> {
                if (e.items.isNotEmpty()) {
                    this.activity.finish()
                }
            }
            else -> {
            }
        }
    }
}
