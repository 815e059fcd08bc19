package app.rx.schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The io scheduler that report requests subscribe on.
 */
object BackgroundSchedulers {
    @JvmField
    val io: Scheduler = Schedulers.io()
}
