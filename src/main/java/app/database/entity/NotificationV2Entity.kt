/*
 * Room entity for the notifications_v2 table. Its column names default to the property names.
 */
package app.database.entity

import androidx.room.Entity

@Entity(tableName = "notifications_v2")
data class NotificationV2Entity(
    @JvmField val id: Int,
    @JvmField var type: String?,
    @JvmField var uri: String?,
    @JvmField var serverId: Int,
    @JvmField var uuid: String?,
    @JvmField var timestamp: Long
)
