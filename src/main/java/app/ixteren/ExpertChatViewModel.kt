package app.ixteren

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.api.ResultHandlers
import app.api.onApiError
import app.api.onError
import app.api.onSuccess
import app.showdetail.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the expert list state and the expiry countdown that triggers reloads.
 */
class ExpertChatViewModel : ViewModel() {
    private val dispatchers = CoroutineDispatchers

    private val expertCache = ClickListener()
    /**
     * Set by scheduleExpiryCoroutine. It stays null until an expiry in the future has been
     * scheduled.
     */
    var timer: CountDownTimer? = null

    private val mutableState = MutableStateFlow<ExpertsState>(ExpertsState.Loading)
    val state = mutableState.asStateFlow()

    /**
     * State goes back to Loading before the request, so observers see Loading until one of the
     * three handlers below updates it.
     */
    internal fun reloadExperts() {
        mutableState.value = ExpertsState.Loading

        viewModelScope.launch(dispatchers.io) {

            // Success, API error and thrown exception each go to their own handler, and each
            // handler receives this view model.
            ApiClient.instance.safeCall(
                call = {
                    apiServices.getExperts()
                }
            ).onSuccess { responseData ->
                ResultHandlers.handleSuccess(
                    responseData,
                    estUpdateContorler(this@ExpertChatViewModel)
                )
            }.onApiError { errorResponse ->
                ResultHandlers.handleApiError(
                    errorResponse,
                    BaseProgressStateUpdateController(
                        this@ExpertChatViewModel
                    )
                )
            }.onError { exception ->
                ResultHandlers.handleError(
                    exception,
                    BePeacefulErrorHandler(this@ExpertChatViewModel)
                )
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
    }


}
