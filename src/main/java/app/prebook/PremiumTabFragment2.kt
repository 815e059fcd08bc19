/*
 * Shows a premium plan screen and loads the plan for it from the API. On view creation it reads
 * the source screen and section from the fragment arguments and sets click handlers on the
 * binding. It then attaches PremiumStateCollector to viewModel.uiState, sets the state to loading
 * and starts a background request. The request writes a result, empty, API error, no-network or
 * unexpected-error state into viewModel.state.
 */
package app.prebook

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.network.NoNetworkException
import app.api.ApiClient
import app.api.handleApiError
import app.api.handleError
import app.api.handleSuccess
import app.billing.ContentFragment
import app.databinding.DetailScreenBinding
import app.error.ErrorType
import app.listeners.ClickDispatcher
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PremiumTabFragment2 : ContentFragment() {

    /**
     * viewModels() scopes this to the fragment, so it outlives view recreation as long as the
     * fragment itself stays.
     */
    val viewModel: LinkPreviewViewModel by viewModels()

    companion object {
        const val DEFAULT_TAB_INDEX = 0
        const val TAG = "PremiumTabFragment2"
    }

    /**
     * This default stays unless the arguments contain a source_screen key.
     */
    var sourceScreen: String? = "premium_tab"
    var sourceSection: String? = null
    var sourceTag: String? = null

    lateinit var binding: DetailScreenBinding

    var selectedItem: PremiumItemCommon? = null

    /** A failed refresh while the plan is already on screen: the message as a toast. */
    fun showErrorMessage(errorCode: Int, errorMessage: String) {
        // The isAdded check skips the toast once the fragment is detached, and blank messages are
        // never shown.
        if (isAdded && errorMessage.isNotBlank()) showToast(0, errorMessage)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,

        ): View {
        // The fragment manager adds the view to the container, so it is inflated without attaching
        // it.
        binding = DetailScreenBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intent = arguments

        // Only a present key overrides the default, but a key that maps to null still sets
        // sourceScreen to null.
        if (intent != null && intent.containsKey("source_screen")) {
            sourceScreen = intent.getString("source_screen")
        }
        if (intent != null && intent.containsKey("source_section")) {
            sourceSection = intent.getString("source_section")
        }
        binding.imageOneSecond.setOnClickListener(PaymentFunnelClickListener(this, 1))
        binding.contentLayout.setOnClickListener(ClickDispatcher(binding, this, 8))


        // Collection is tied to the view lifecycle, so it stops when the view is destroyed, even
        // though the fragment may remain.
        viewModel.uiState.onEach(PremiumStateCollector(this)::collect)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The screen shows loading until one of the handlers below replaces this state.
        viewModel.state.value = UiState.LoadingState

        // viewModelScope keeps the request running after the view is destroyed, and the result is
        // stored in the view model.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val result = ApiClient.safeCall {
                viewModel.helper.api.prebookPlan(HashMap<String, String>().apply {
                    this["lang"] = viewModel.helper.contentLanguage!!
                })
            }
            result.handleSuccess { response ->
                viewModel.state.value = if (response.plan != null) UiState.ResultState(response)
                else UiState.EmptyState()
            }.handleApiError { code, msg ->
                viewModel.state.value = UiState.ErrorState(code, msg ?: "No error message")
            }
                .handleError { t ->
                    if (t is NoNetworkException) {
                        // The new state carries whatever state was current, normally the
                        // LoadingState set above.
                        viewModel.state.value = UiState.NoNetworkState(viewModel.state.value)
                    } else {
                        // Any failure other than a missing network falls back to the generic
                        // unexpected-response code and message.
                        viewModel.state.value = UiState.ErrorState(
                            ErrorType.UNEXPECTED_RESPONSE.code,
                            ErrorType.UNEXPECTED_RESPONSE.message
                        )
                    }
                }
        }
    }
}
