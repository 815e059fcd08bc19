/*
 * Passes a change on only when it atomically clears the LiveData's pending flag first.
 */
package app.tracking

import androidx.lifecycle.Observer

class ObserverWrapper<T>(val liveData: SingleEventLiveData<T>, val observer: Observer<in T>) : Observer<T> {
    override fun onChanged(t: T?) {
        if (!liveData.pending.compareAndSet(true, false)) return
        observer.onChanged(t)
    }
}
