package l5

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** io.reactivex.schedulers.Schedulers under its short names. */
object a_2 {
    /** The io scheduler. */
    @JvmField
    val c: Scheduler = Schedulers.io()
}
