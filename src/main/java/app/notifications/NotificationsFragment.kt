package app.notifications

/**
 * The notification centre under the name its pull-to-refresh handler uses.
 */
typealias NotificationsFragment = NotificationCentreFragment
