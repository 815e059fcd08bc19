package app.tracking

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveData] that hands each value set through [setValue] to a single
 * observer call only; later observer calls are skipped until the next value is set.
 */
class SingleEventLiveData<T> : MutableLiveData<T>() {

    /**
     * Set by every setValue and cleared by the first wrapped observer call that delivers the
     * value.
     */
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.hasActiveObservers()
        // Every observer is wrapped, so all of them share this one pending flag.
        super.observe(owner, ObserverWrapper(this, observer))
    }

    /**
     * postValue also reaches here on the main thread, so posted values are marked pending too.
     */
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
