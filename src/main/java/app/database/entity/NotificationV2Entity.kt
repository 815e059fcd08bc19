package app.database.entity

import androidx.room.Entity

/**
 * Only id is fixed; every other column can be reassigned.
 */
@Entity(tableName = "notifications_v2")
data class NotificationV2Entity(
    val id: Int,
    var type: String?,
    var uri: String?,
    var serverId: Int,
    var uuid: String?,
    var timestamp: Long
)
