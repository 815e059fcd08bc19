package com.elsator.android.messaging

import app.database.dao.NotificationDao

/**
 * The stored pushes (table notifications_v2) the messaging service checks for duplicates and adds
 * to.
 */
class NotificationRepository(val notificationDao: NotificationDao)
