/*
 * Room entity for the events table. Most properties share one snake_case name as both the column
 * and the Gson JSON key, so a stored row serializes with matching names.
 */
package app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * Every column except id is nullable, so an event can be stored with any other field missing.
 */
@Entity(tableName = "events")
data class PlayerEventsEntity(
    @JvmField val id: Int,
    @ColumnInfo(name = "event_name") @SerializedName("event_name") val eventName: String?,
    @ColumnInfo(name = "session_id") @SerializedName("session_id") val sessionId: String?,
    @ColumnInfo(name = "timestamp") @SerializedName("timestamp") val timestamp: String?,
    @JvmField val seekPosition: Int?,
    @JvmField val contentUnitId: Int?,
    @ColumnInfo(name = "event_uid") @SerializedName("event_uid") val eventUid: String?,
    @ColumnInfo(name = "source") @SerializedName("source") val source: String?,
    @ColumnInfo(name = "device_type") @SerializedName("device_type") val deviceType: String?,
    @ColumnInfo(name = "play_type") @SerializedName("play_type") val playType: String?,
    @ColumnInfo(name = "series_id") @SerializedName("series_id") val seriesId: Int?,
    @ColumnInfo(name = "play_started_time") @SerializedName("play_started_time") val playStartedTime: Int?,
    @ColumnInfo(name = "play_buffer_time") @SerializedName("play_buffer_time") val playBufferTime: Int?,
    @ColumnInfo(name = "seekbar_moved") @SerializedName("seekbar_moved") val seekbarMoved: Boolean?
)
