package media.player

import androidx.media3.exoplayer.ExoPlayer

/** One player handed out by a [PlayerProvider]. */
interface PlayerHandleApi {
    val player: ExoPlayer
}
