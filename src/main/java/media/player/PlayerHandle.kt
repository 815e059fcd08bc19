/*
 * Wraps an ExoPlayer so it can be handed out as a PlayerHandleApi.
 */
package media.player

import androidx.media3.exoplayer.ExoPlayer

class PlayerHandle(override val player: ExoPlayer): PlayerHandleApi
