/*
 * Holds the expert list screen state as a StateFlow that starts in Loading, along with the
 * countdown timer that triggers refreshes. Success, API-error and other-error outcomes of a fetch
 * each go to a separate helper object that is given this view model.
 */
package app.ixteren

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.api.onApiError
import app.api.onError
import app.api.onSuccess
import app.showdetail.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ExpertChatViewModel : ViewModel() {
    val dispatchers = CoroutineDispatchers

    val expertCache = ExpertsAppSettings()
    /**
     * Set by scheduleExpiryCoroutine to the started ExpertRefreshTimer.
     */
    var timer: CountDownTimer? = null

    val mutableState = MutableStateFlow<ExpertsState>(ExpertsState.Loading)
    val state = mutableState.asStateFlow()

    /**
     * Sets Loading first, then on the IO dispatcher runs FetchExpertsJob inside ApiClient's
     * safeCall and passes its outcome to the matching handler: the list updater, the API error
     * updater with code and message, or the general error handler.
     */
    internal fun reloadExperts() {
        mutableState.value = ExpertsState.Loading

        viewModelScope.launch(dispatchers.io) {

            ApiClient.instance.safeCall { FetchExpertsJob(this@ExpertChatViewModel).run() }
                .onSuccess { ExpertsListUpdater(it, this@ExpertChatViewModel).update() }
                .onApiError { code, message -> ErrorStateUpdater(code, message, this@ExpertChatViewModel).update() }
                .onError { ExpertsErrorHandler(it, this@ExpertChatViewModel).handle() }
        }
    }

    fun timerCancelJob() = TimerCancelJob(this).run()

    override fun onCleared() {
        super.onCleared()
    }


}
