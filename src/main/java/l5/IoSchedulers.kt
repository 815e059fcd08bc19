package l5

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The io scheduler under a longer name. */
object IoSchedulers {
    @JvmField
    val IO: Scheduler = Schedulers.io()

    @JvmField
    val io: Scheduler = IO
}
