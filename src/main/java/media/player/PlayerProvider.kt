package media.player

/** Hands out a prepared player for a video URL (the home feed's video rows play through it). */
interface PlayerProvider {
    fun acquirePlayer(url: String): PlayerHandleApi
}
