package app.billing

/**
 * Base of the presenters and loaders that call the API: the app settings (API service, context,
 * config, user, content language and their subscriptions, under the names the subclasses use).
 */
open class BaseRepository : AppSettings() {

    val disposableManager get() = cache

    /** Ends every call this repository started. */
    fun clear() = cache.clearDisposables()
}
