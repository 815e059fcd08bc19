package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The Rx schedulers background work subscribes and observes on.
 */
object SchedulerProvider {
    @JvmStatic
    val io: Scheduler
        get() = Schedulers.io()
}
