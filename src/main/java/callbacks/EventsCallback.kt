package callbacks

import app.database.entity.PlayerEventsEntity

/**
 * A sender of queued player events: EventsRepository hands it each loaded batch (dispatchEvents),
 * and the send's outcome comes back as onDispatchComplete; a delete of a sent batch as onDelete.
 */
interface EventsCallback<T> : app.database.listener.EventsCallback {
    fun dispatchEvents(data: ArrayList<T>)

    fun onDispatchComplete()

    @Suppress("UNCHECKED_CAST")
    override fun onEventsLoaded(events: List<PlayerEventsEntity>) {
        dispatchEvents(ArrayList(events) as ArrayList<T>)
    }

    override fun onInserted() {}
}
