package app.video.recording

import J0.h
import app.prefs.SharedPrefsHelper

/** Last tutorial step: stores that the cover editor help has been shown. */
class CoverTutorialFinishStep : h.i() {
    override fun a(p1: h?) {

        // A null argument throws here, and the flag is never stored.
        p1!!.b(true)

        // This flag records that the cover editor tutorial has finished.
        SharedPrefsHelper.putBoolean("video_edit_cover_help_shown", true)

    }
}
