package app.billing

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the presenters and loaders that call the API: the app settings (API service, context,
 * config, user, content language) under the names the subclasses use, and one set of
 * subscriptions that [clear] ends.
 */
open class BaseRepository : AppSettings() {

    /** The subscriptions of one repository, under the method names its callers use. */
    class Subscriptions {
        private val composite = CompositeDisposable()
        fun add(disposable: Disposable): Boolean = composite.add(disposable)
        fun addDisposable(disposable: Disposable) {
            composite.add(disposable)
        }
        fun a(disposable: Disposable): Boolean = composite.add(disposable)
        fun clear() = composite.clear()
    }

    val apiService get() = api
    val context get() = appContext
    val language: String? get() = contentLanguage
    val lang: String? get() = contentLanguage

    val disposables = Subscriptions()
    val disposableManager get() = disposables
    val compositeDisposable get() = disposables

    fun clear() = disposables.clear()
}
