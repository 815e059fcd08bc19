/*
 * Starts the recorder help chain. It builds a target from binding.recordButton and the first-step
 * title, and sets the same colors, 0.96f, font and flags as RecorderHelpStep. It then passes the
 * target to J0.h.g with a new RecorderHelpStep.
 */
package app.video.recording

import android.graphics.Typeface
import com.elsator.android.R
import com.elsator.android.views.videoCreator.VideoRecorderActivity

class RecorderIntroStep(val activity: VideoRecorderActivity) : J0.h.i() {

    override fun a(view: J0.h) {
        view.b(true)
        val title = activity.getString(R.string.follow_tooltip_initial_step1_title)
        // Points at the record button taken from binding, not at a view found by id.
        val recordBtnSpotTarget = J0.d.b(activity.binding.recordButton, title)
        recordBtnSpotTarget.i = R.color.tooltip_overlay_color
        recordBtnSpotTarget.c=0.96f
        recordBtnSpotTarget.j=R.color.white
        recordBtnSpotTarget.also { spotTarget ->
            spotTarget.n =20
            spotTarget.l=R.color.white
            spotTarget.m =R.color.white
            spotTarget.c(Typeface.SANS_SERIF)
            spotTarget.k =R.color.tooltip_dim_color
            spotTarget.o =true
            spotTarget.p =false
            spotTarget.q =true
            spotTarget.r =false
        }
        recordBtnSpotTarget.d =60
        // Each step builds the next step itself, which fixes the order Intro, Help, Dismiss.
        J0.h.g(activity, recordBtnSpotTarget, RecorderHelpStep(activity))
    }
}
