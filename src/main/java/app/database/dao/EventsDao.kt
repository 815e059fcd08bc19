package app.database.dao

/**
 * The events table of player events waiting to be sent. Its implementation, EventDao2, holds the
 * insert and delete adapters that EventsRepository runs.
 */
interface EventsDao
