package app.database.dao

/**
 * The notifications_v2 table. Its implementation, NotificationDao, holds the insert adapter that
 * MyFirebaseMessagingService runs.
 */
interface EventDao
