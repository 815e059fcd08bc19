/*
 * Runnable that clears the playback service's isHandlingCommand flag when run, whatever kind it
 * was built with.
 */
package app.playback.session

import com.elsator.android.services.mediaSessionPlayback.PlaybackService

internal class PlaybackResetTask(
    private val service: PlaybackService,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> service.isHandlingCommand = false
            else -> service.isHandlingCommand = false
        }
    }
}
