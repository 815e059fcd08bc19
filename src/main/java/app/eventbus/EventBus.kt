package app.eventbus

import Q4.n_2
import m5.a_2

/**
 * Single process-wide instance, so every post and subscriber shares one subject.
 */
object EventBus {
    val subject: a_2<Any> = a_2()

    fun <T> observeEvents(eventType: Class<T>): n_2<T> {
        return subject.ofType(eventType)
    }

    @JvmStatic
    fun post(event: Any) {
        subject.onNext(event)
    }

    /** The names the bus is also called by (RxBus, AppEventBus): the same subject. */
    fun <T> listen(eventType: Class<T>): n_2<T> = observeEvents(eventType)

    fun publish(event: Any) = post(event)

    fun dispatch(event: Any) = post(event)
}
