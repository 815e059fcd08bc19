/*
 * Holds one AppSettings instance as the repository and runs a server ping off the main thread.
 * Every subscription goes into the repository cache, so clearDisposables releases them all.
 */
package app.billing

import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class BaseViewModel(): ViewModel() {

    val repository: AppSettings = AppSettings()

    /** The repository under the name the follow lists reach it by. */
    val appSettings: AppSettings get() = repository

    fun clearDisposables() {
        repository.cache.clearDisposables()
    }
    
    /**
     * The request runs on Schedulers.io(), and StatusCallback passes the result to the listener on
     * the main thread.
     */
    fun pingServer(listener: (String) -> Unit) {
        repository.cache.addDisposable(
            repository.api.pingServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(StatusCallback(listener))
        )
    }
}
