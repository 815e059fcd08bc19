package app.billing

import androidx.lifecycle.ViewModel

open class BaseViewModel(): ViewModel() {

    val repository: AppSettings = AppSettings()

    /** The repository under the name the follow lists reach it by. */
    val appSettings: AppSettings get() = repository

    fun clearDisposables() {
        repository.cache.clearDisposables()
    }
    
    /**
     * The result reaches the listener through StatusCallback. The subscription is held in the
     * repository cache, so clearDisposables cancels it.
     */
    fun pingServer(listener: (String) -> Unit) {
        repository.cache.addDisposable(
            repository.api.pingServer()
                .subscribeOn(l5.a_2.c)
                .observeOn(R4.a_2.b())
                .subscribeWith(StatusCallback(listener))
        )
    }
}
