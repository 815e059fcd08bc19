/*
 * Handles clicks inside player bottom sheets: it reads the dialog from a shared Ref.ObjectRef and
 * dismisses it after one analytics event. Action 0 logs a quality-sheet close that includes the
 * autoplay type, and any other action logs a report dialog dismissal.
 */
package app.player

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class BottomSheetClickListener(
    val fragment: VideoPlayerFragment,
    val bottomSheetRef: Ref.ObjectRef<*>,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val bottomSheet = bottomSheetRef.element

        when (action) {
            0 -> {
                val event =
                    fragment.buildSeriesEvent(series = fragment.series!!, event = "video_track_dialog_close_clicked")
                event.putParam("auto_play_type", fragment.autoPlayType)
                event.log()
                (bottomSheet as BottomSheetDialog).dismiss()
            }

            else -> {
                fragment.logEvent("report_content_dialog_dismissed")
                (bottomSheet as BottomSheetDialog).dismiss()
            }
        }
    }
}
