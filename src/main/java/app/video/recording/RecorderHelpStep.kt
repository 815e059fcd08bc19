/*
 * Runs after RecorderIntroStep in the recorder help chain. It shows helpOverlay and builds a
 * target from the helpButton view and the help string. It then applies the same settings as the
 * intro step and passes the target to J0.h.g with a RecorderHelpDismissStep.
 */
package app.video.recording

import android.graphics.Typeface
import android.view.View
import com.elsator.android.R
import com.elsator.android.views.videoCreator.VideoRecorderActivity

class RecorderHelpStep(val activity: VideoRecorderActivity) : J0.h.i() {

    override fun a(view: J0.h) {
        view.b(true)
        // The overlay shown here stays visible until RecorderHelpDismissStep hides it.
        activity.binding.helpOverlay?.visibility = View.VISIBLE

        // Looks the button up with findViewById rather than through binding, unlike the intro
        // step.
        val target = activity.findViewById<View>(R.id.helpButton)
        val title = activity.getString(R.string.help)
        val spotTarget = J0.d.b(target, title)
        // These values match RecorderIntroStep one for one, so changing the look means editing
        // both steps.
        spotTarget.i = R.color.tooltip_overlay_color
        spotTarget.c=0.96f
        spotTarget.j=R.color.white
        spotTarget.also { spotTarget ->
            spotTarget.n = 20
            spotTarget.l=R.color.white
            spotTarget.m = R.color.white
            spotTarget.c(Typeface.SANS_SERIF)
            spotTarget.k =R.color.tooltip_dim_color
            spotTarget.o =true
            spotTarget.p =false
            spotTarget.q =true
            spotTarget.r =false
        }
        spotTarget.d =60
        J0.h.g(activity, spotTarget, RecorderHelpDismissStep(activity))
    }

}
