package app.eventbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Single process-wide instance, so every post and subscriber shares one subject.
 */
object EventBus {
    val subject: PublishSubject<Any> = PublishSubject.create()

    fun <T> observeEvents(eventType: Class<T>): Observable<T> {
        return subject.ofType(eventType)
    }

    @JvmStatic
    fun post(event: Any) {
        subject.onNext(event)
    }

    /** The names the bus is also called by (RxBus, AppEventBus): the same subject. */
    fun <T> listen(eventType: Class<T>): Observable<T> = observeEvents(eventType)

    fun publish(event: Any) = post(event)

    fun dispatch(event: Any) = post(event)
}
