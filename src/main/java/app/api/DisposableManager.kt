/*
 * Keeps Disposables in a container that is created on the first add. On clear, it detaches the
 * held set under a lock and passes that set to S4.b.d. It then drops the container, so the next
 * add starts a new one. add and start only forward to addDisposable.
 */
package app.api

import android.util.Log
import io.reactivex.disposables.Disposable

class DisposableManager {

    private var disposables: S4.b? = null

    fun addDisposable(disposable: Disposable) {
        if (disposables == null) {
            disposables = S4.b()
        }
        disposables?.a(disposable)
    }

    fun add(disposable: Disposable) {
        addDisposable(disposable)
    }

    fun start(disposable: Disposable) {
        addDisposable(disposable)
    }

    fun clearDisposables() {
        if (disposables == null) {
            disposables = S4.b()
        }
        Log.d("compositeDisposable", "${disposables?.e()} --")
        // dispose everything held so far while leaving the container itself usable
        val current = disposables
        run clear@{
            // The flag is checked again inside the lock because another thread may set it between
            // this check and acquiring the lock.
            if (current != null && !current.b_3) {
                val resources = synchronized(current) {
                    if (current.b_3) {
                        return@clear
                    }
                    val held = current.a
                    current.a = null
                    held
                }
                S4.b.d(resources)
            }
        }
        Log.d("compositeDisposable", "${disposables?.e()} ==")
        disposables = null
    }

}
