package series

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Robolectric's AudioTrack counts each frame as played the moment it is written, so Media3 runs
 * through a whole episode in a few steps of its playback thread. This one plays the written frames
 * out at the track's sample rate on the looper clock while it is playing, as a device does, so the
 * position follows the app time a test runs on.
 */
@Implements(AudioTrack::class)
class ClockedAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedUs = 0L
    private var runningSinceUs = -1L

    private fun nowUs() = SystemClock.elapsedRealtime() * 1000

    /** Brings playedUs up to now, never past the frames written (an underrun holds the head). */
    private fun advance() {
        if (runningSinceUs < 0) return
        val now = nowUs()
        val writtenUs = super.getPlaybackHeadPosition() * 1_000_000L / track.sampleRate
        playedUs = minOf(writtenUs, playedUs + now - runningSinceUs).coerceAtLeast(playedUs)
        runningSinceUs = now
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        advance()
        return (playedUs * track.sampleRate / 1_000_000L).toInt()
    }

    @Implementation
    override fun play() {
        super.play()
        if (runningSinceUs < 0) runningSinceUs = nowUs()
    }

    @Implementation
    protected fun pause() {
        advance()
        runningSinceUs = -1
        Shadow.directlyOn<Any?, AudioTrack>(track, AudioTrack::class.java, "pause")
    }

    @Implementation
    protected fun stop() {
        advance()
        runningSinceUs = -1
        Shadow.directlyOn<Any?, AudioTrack>(track, AudioTrack::class.java, "stop")
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedUs = 0
        if (runningSinceUs >= 0) runningSinceUs = nowUs()
    }
}
