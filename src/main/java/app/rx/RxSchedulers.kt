package app.rx

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The background scheduler the follow requests subscribe on.
 */
object RxSchedulers {
    @JvmField
    val IO: Scheduler = Schedulers.io()
}
