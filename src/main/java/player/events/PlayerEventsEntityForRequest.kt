package player.events

/**
 * Every property defaults to null, so an absent key yields the same value as an explicit null. The
 * JSON names here must match the adapter's key list, and userIdd is read from "user_id".
 */
data class PlayerEventsEntityForRequest(
        @J1.b("event_name") val eventName: String? = null,
        @J1.b("session_id") val sessionId: String? = null,
        @J1.b("timestamp") val timestamp: String? = null,
        @J1.b("event_uid") val eventUid: String? = null,
        @J1.b("user_id") val userIdd: String? = null,
        @J1.b("contentunit_id") val contentUnitId: Int? = null,
        @J1.b("seek_position") val seekPosition: Int? = null,
        @J1.b("source") val source: String? = null,
        @J1.b("device_type") val deviceType: String? = null,
        @J1.b("play_type") val playType: String? = null,
        @J1.b("series_id") val seriesId: Int? = null,
        @J1.b("play_started_time") val playStartedTime: Int? = null,
        @J1.b("play_buffer_time") val playBufferTime: Int? = null,
        @J1.b("seekbar_moved") val seekbarMoved: Boolean? = null
)
