/*
 * Declares a Room entity with no fields, mapped to the notifications table.
 */
package app.database.entity

import androidx.room.Entity

@Entity(tableName = "notifications")
abstract class NotificationEntity()
