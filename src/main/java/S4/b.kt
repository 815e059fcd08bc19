package S4

import io.reactivex.disposables.Disposable
import io.reactivex.internal.util.OpenHashSet

/**
 * io.reactivex.disposables.CompositeDisposable under its short names, with its resource set
 * open to DisposableManager: `a` is the held set, `b_3` the disposed flag.
 */
class b {
    @JvmField
    var a: OpenHashSet<Disposable>? = null

    @Volatile
    @JvmField
    var b_3: Boolean = false

    /**
     * Adds the disposable, or disposes it at once when this container is already disposed.
     */
    fun a(disposable: Disposable): Boolean {
        if (!b_3) {
            synchronized(this) {
                if (!b_3) {
                    val set = a ?: OpenHashSet<Disposable>().also { a = it }
                    set.add(disposable)
                    return true
                }
            }
        }
        disposable.dispose()
        return false
    }

    /** The number of disposables held. */
    fun e(): Int {
        if (b_3) return 0
        synchronized(this) {
            if (b_3) return 0
            return a?.size() ?: 0
        }
    }

    companion object {
        /** Disposes every disposable in the set. */
        @JvmStatic
        fun d(set: OpenHashSet<Disposable>?) {
            if (set == null) return
            for (item in set.keys()) {
                (item as? Disposable)?.dispose()
            }
        }
    }
}
