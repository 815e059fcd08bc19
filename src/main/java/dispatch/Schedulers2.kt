package dispatch

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** io.reactivex.schedulers.Schedulers under the name the home feed's requests use. */
object Schedulers2 {
    /** The io scheduler. */
    @JvmField
    val io: Scheduler = Schedulers.io()
}
