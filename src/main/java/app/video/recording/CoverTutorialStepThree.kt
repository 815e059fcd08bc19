/*
 * Same flow as the other step classes, aimed at the next view with the step-three text; it passes
 * a CoverTutorialFinishStep as the follow-up, so the chain of steps ends here.
 */
package app.video.recording

import J0.d
import J0.h
import android.graphics.Typeface
import com.elsator.android.R
import com.elsator.android.views.videoCreator.VideoEditCoverActivity

/** Third step of the cover editor tutorial; highlights the next button. */
class CoverTutorialStepThree(val activity: VideoEditCoverActivity) : h.i() {
    override fun a(view: h) {
        view.b(true)

        // A new finish step is created on each run, and it stores true under the
        // video_edit_cover_help_shown key in SharedPrefsHelper.
        val finishStep = CoverTutorialFinishStep()
        val cDimensions = d.b(activity.findViewById(R.id.next), activity.getString(R.string.tutorial_cover_screen_step_three))
        cDimensions.i = R.color.eggplant
        cDimensions.c = 0.96f
        cDimensions.j = R.color.tertiary_opaque_8
        cDimensions.n = 20
        cDimensions.l = R.color.tertiary_opaque_8
        cDimensions.m = R.color.tertiary_opaque_8
        cDimensions.c(Typeface.SANS_SERIF)
        cDimensions.k = R.color.shade
        cDimensions.o = true
        cDimensions.p = false
        cDimensions.q = true
        cDimensions.r = false
        cDimensions.d = 60
        h.g(activity, cDimensions, finishStep)
        return
    }
}
