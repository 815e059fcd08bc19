package m5

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * io.reactivex.subjects.PublishSubject under its short name: items posted with onNext reach the
 * observers subscribed at that moment.
 */
class a_2<T : Any> {
    private val subject: PublishSubject<T> = PublishSubject.create()

    fun onNext(value: T) {
        subject.onNext(value)
    }

    fun <U> ofType(type: Class<U>): Observable<U> = subject.ofType(type)
}
