/*
 * Ends the recorder help chain: its override of a passes true to b on the received object, hides
 * helpOverlay and stores video_recorder_help_shown as true in shared preferences.
 */
package app.video.recording

import android.view.View
import com.elsator.android.views.videoCreator.VideoRecorderActivity
import app.prefs.SharedPrefsHelper

class RecorderHelpDismissStep(val activity: VideoRecorderActivity) : J0.h.i() {

    override fun a(view: J0.h) {
        view.b(true)
        activity.binding.helpOverlay?.visibility = View.GONE
        SharedPrefsHelper.putBoolean(
            "video_recorder_help_shown", true
        )
    }

}
