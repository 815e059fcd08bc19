package app.database.listener

import app.database.entity.PlayerEventsEntity

/**
 * Told by EventsRepository what happened to the events table: a loaded batch, an insert, a delete.
 */
interface EventsCallback {
    fun onEventsLoaded(events: List<PlayerEventsEntity>)

    fun onInserted()

    fun onDelete()
}
