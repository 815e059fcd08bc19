/*
 * Runs once playback is ready: it loops the video, opens a MediaMetadataRetriever on the video URI
 * for the activity, sizes the seek bar to the duration in milliseconds and starts preview, bar and
 * label at 4000 ms.
 */
package app.video.recording

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import com.elsator.android.views.videoCreator.VideoEditCoverActivity
import java.util.concurrent.TimeUnit

/** Sets up the cover editor's preview, seek bar and duration label once the video is ready. */
class VideoPreparedListener(val activity: VideoEditCoverActivity) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer?) {
        mp?.isLooping = true
        activity.metadataRetriever = MediaMetadataRetriever()
        activity.metadataRetriever!!.setDataSource(activity.videoUri.toString())
        activity.binding.run {

            videoView?.seekTo(4000)

            val videoViewDuration = videoView?.duration ?: 0
            seekBar?.max = videoViewDuration
            // toSeconds truncates, so 9500 ms becomes 9.
            activity.videoDuration = TimeUnit.MILLISECONDS.toSeconds(videoViewDuration.toLong())
                .toInt()
            // Progress is set before the listener is attached, so this change does not reach
            // CoverSeekBarListener and the label is updated by hand.
            seekBar.progress = 4000
            activity.updateDurationLabel(4000)
            seekBar.setOnSeekBarChangeListener(CoverSeekBarListener(activity))

            if (activity.videoDuration < 10) {
                // Single digits get a leading zero: 7 shows as 07s, 12 as 12s.
                textTwo.text = "0" + activity.videoDuration + "s"
            } else {
                textTwo.text = activity.videoDuration.toString() + "s"
            }
            activity.trackEvent("vi_edit_cover_screen_viewed")
        }
    }

}
