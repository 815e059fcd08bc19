package app.schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The IO scheduler under the name the FCM token calls use. */
object IoSchedulers {
    val io: Scheduler = Schedulers.io()
}
