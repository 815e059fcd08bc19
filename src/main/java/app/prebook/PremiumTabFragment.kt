package app.prebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.api.handleApiError
import app.api.handleError
import app.api.handleSuccess
import app.billing.ContentFragment
import app.databinding.PopupBinding
import app.databinding.PrebookBinding
import app.error.ErrorType
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.network.NoNetworkException
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import home.tabs.MultiCallback
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The prebook syllabus screen: the course's video, syllabus and price, with a CTA at the top and at
 * the bottom that opens the pre-booking confirmation sheet. PrebookEventCollector draws each state.
 */
class PremiumTabFragment : ContentFragment() {

    val viewModel: Lazy<LinkPreviewViewModel> = viewModels()

    lateinit var binding: PrebookBinding

    var sourceScreen: String? = "premium_tab"
    var sourceSection: String? = null

    /** The upskilling type of the shown course; the pre-booking is made for it. */
    var paymentType: String? = null

    /** The confirmation popup of the last result. */
    var premiumItem: PremiumItemCommon? = null

    /** Set while a sheet or a screen opened from this one covers it. */
    var wasShown = false

    /** The furthest scroll down so far (the sticky bar and toolbar read it). */
    var scrollOffset = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PrebookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null && args.containsKey("source_screen")) {
            sourceScreen = args.getString("source_screen")
        }
        if (args != null && args.containsKey("source_section")) {
            sourceSection = args.getString("source_section")
        }
        binding.ctaButton.setOnClickListener(PrebookSyllabusClickListener(binding, this, 0))
        binding.ctaText.setOnClickListener(PrebookSyllabusClickListener(binding, this, 1))
        binding.mainContainer.setOnScrollChangeListener(MultiCallback(this, binding, 0))

        val collector = PrebookEventCollector(this)
        viewModel.value.uiState.onEach { collector.emit(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        loadPreview()
    }

    /** Reads the prebook plan of the user's language; a plan without a syllabus shows as failed. */
    private fun loadPreview() {
        val vm = viewModel.value
        vm.state.value = UiState.LoadingState
        vm.viewModelScope.launch(Dispatchers.IO) {
            ApiClient.safeCall {
                vm.helper.api.prebookPlan(HashMap<String, String>().apply {
                    this["lang"] = vm.helper.contentLanguage!!
                })
            }.handleSuccess { response ->
                vm.state.value = UiState.ResultState(response)
            }.handleApiError { code, msg ->
                vm.state.value = UiState.ErrorState(code, msg ?: "No error message")
            }.handleError { t ->
                vm.state.value = if (t is NoNetworkException) UiState.NoNetworkState(vm.state.value)
                else UiState.ErrorState(ErrorType.UNEXPECTED_RESPONSE.code, ErrorType.UNEXPECTED_RESPONSE.message)
            }
        }
    }

    /**
     * The pre-booking confirmation sheet: its CTA pre-books the course, its close button only
     * closes it. The video pauses while it is open and resumes when it closes.
     */
    fun showBottomSheet() {
        val item = premiumItem
        val sheetRef = Ref.ObjectRef<Any?>()
        val sheet = BottomSheetDialog(requireContext())
        val popup = PopupBinding.inflate(layoutInflater)
        popup.updateTitle.text = item?.title
        popup.updateText.text = item?.subtitle
        item?.cta?.let { popup.btnUpdate.text = it }
        popup.btnUpdate.setOnClickListener(PrebookPopupClickListener(this, sheetRef, 0))
        popup.btnCancel.setOnClickListener(PrebookPopupClickListener(this, sheetRef, 1))
        sheet.setContentView(popup.root)
        sheet.setOnDismissListener(SyllabusDismissListener(this))
        sheetRef.element = sheet
        wasShown = true
        binding.videoPlayer.pausePlayback()
        sheet.show()
    }

    fun showSnackbar(duration: Int, message: String) {
        if (isAdded) Snackbar.make(binding.root, message, duration).show()
    }

    /** A result without a syllabus paywall: reported, and the error view offered in its place. */
    fun onPrebookFailed() {
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status", "prebook_syllabus_screen_failed")
            .putParam("type", paymentType)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .send()
        binding.emptyState.showError()
    }
}
