/*
 * The seek bar works in milliseconds of video, since VideoPreparedListener sets its max to the
 * video duration; the label follows every progress change, while the preview seeks only when a
 * drag starts and when it ends.
 */
package app.video.recording

import android.widget.SeekBar
import com.elsator.android.views.videoCreator.VideoEditCoverActivity

/** Keeps the cover editor's preview and label in sync with the seek bar. */
class CoverSeekBarListener(val activity: VideoEditCoverActivity) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        activity.updateDurationLabel(seekBar.progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        activity.binding.videoView.seekTo(seekBar.progress)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        activity.binding.videoView.seekTo(seekBar.progress)
        activity.trackEvent("vi_edit_cover_screen_slider_dragged")
    }

}
