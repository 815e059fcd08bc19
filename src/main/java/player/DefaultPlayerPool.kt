package player

/** The feed's player pool under the name the feed rows cast their provider to. */
typealias DefaultPlayerPool = media.player.PlayerPool<Any>
