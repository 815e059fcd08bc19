package worker.events

import app.api.ApiCallback
import app.database.entity.PlayerEventsEntity
import app.tracking.EventsRepository
import app.util.AppUtils
import callbacks.EventsCallback
import retrofit2.Response

/**
 * The answer to one batch sent to record-events. Accepted: the batch is deleted from the queue,
 * which makes the sender load the next one. Refused or failed: the sender is handed an empty batch
 * so it stops, and the events stay queued for the next run.
 */
class EventDispatchCallback(
    private val callback: EventsCallback<PlayerEventsEntity>,
    private val events: ArrayList<PlayerEventsEntity>,
) : ApiCallback<Response<Any>>() {

    override fun onSuccess(t: Response<Any>) {
        if (t.isSuccessful) {
            callback.onDispatchComplete()
            EventsRepository(AppUtils.application, callback).deleteEvents(events)
        } else {
            callback.dispatchEvents(ArrayList())
        }
    }

    override fun onError(errorCode: Int, message: String) {
        callback.dispatchEvents(ArrayList())
    }
}
