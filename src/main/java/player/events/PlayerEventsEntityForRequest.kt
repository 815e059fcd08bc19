/*
 * Holds one player event as a request payload. Every field is nullable and defaults to null, so
 * any subset can be built or parsed. Gson reads the @SerializedName keys, and
 * PlayerEventsEntityForRequestAdapter maps the same keys for Moshi.
 */
package player.events

import com.google.gson.annotations.SerializedName

data class PlayerEventsEntityForRequest(
        @SerializedName("event_name") val eventName: String? = null,
        @SerializedName("session_id") val sessionId: String? = null,
        @SerializedName("timestamp") val timestamp: String? = null,
        @SerializedName("event_uid") val eventUid: String? = null,
        @SerializedName("user_id") val userIdd: String? = null,
        @SerializedName("contentunit_id") val contentUnitId: Int? = null,
        @SerializedName("seek_position") val seekPosition: Int? = null,
        @SerializedName("source") val source: String? = null,
        @SerializedName("device_type") val deviceType: String? = null,
        @SerializedName("play_type") val playType: String? = null,
        @SerializedName("series_id") val seriesId: Int? = null,
        @SerializedName("play_started_time") val playStartedTime: Int? = null,
        @SerializedName("play_buffer_time") val playBufferTime: Int? = null,
        @SerializedName("seekbar_moved") val seekbarMoved: Boolean? = null
)
