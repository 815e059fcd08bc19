package player.events

/**
 * events has no default, so it must always be passed. The adapter passes null when the key is
 * absent.
 */
data class PlayerEventsEntityWrapper(
        @J1.b("events") val events: List<PlayerEventsEntityForRequest>?
)
