package app.callbacks

import android.media.AudioManager
import com.elsator.android.services.mediaSessionPlayback.PlaybackService

/**
 * Audio focus listener shared by two owners; [kind] selects which one it serves.
 */
class AudioFocusListener(
    private val owner: Any,
    private val kind: Int
) : AudioManager.OnAudioFocusChangeListener {

    override fun onAudioFocusChange(focusChange: Int) {
        // kind 0 requires a y6 owner and any other kind requires PlaybackService, otherwise the
        // cast throws.
        when (kind) {
            // Kind 0 was InMobi's own focus lambda, which no app code constructs; it was taken out.
            else -> {
                val exoPlayer = PlaybackService.exoPlayer
                val service = owner as PlaybackService
                when(focusChange){
                    // The resume flag is set only when a transient loss actually paused playback,
                    // so a gain resumes only what was paused here.
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {

                        if (service.player.isPlaying){
                            service.player.pause()
                            service.resumeOnFocusGain = true
                        }

                    }

                    AudioManager.AUDIOFOCUS_GAIN -> {
                        if (service.resumeOnFocusGain){
                            service.player.play()
                            service.resumeOnFocusGain = false
                        }

                    }
                    // A permanent loss pauses without setting the flag, so a later gain does not
                    // restart playback.
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        if (service.player.isPlaying){
                            service.player.pause()
                        }

                    }

                }
            }
        }
    }
}
