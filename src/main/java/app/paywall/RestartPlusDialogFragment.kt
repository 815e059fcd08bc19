/*
 * Shows a bottom sheet offering to restart Plus, built from a SubsRestartPopup and an optional
 * Series passed to newInstance as fragment arguments. onCreateView inflates the binding, then
 * onActivityCreated reads the arguments back, fills the views, logs a view event and wires two
 * buttons: one calls recoverMandate, the other fetchPlans, on a view model whose factory receives
 * this fragment. Among the listener callbacks, subscription details lead to fetchAndroidConfig,
 * and a loaded config or a verify failure posts RESTART_APP and dismisses the sheet. Most other
 * results go to PaymentViewHelper.
 */
package app.paywall

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider

import com.elsator.android.R
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.utils.WrapContentLinearLayoutManager

import app.billing.PaymentViewHelper
import app.billing.SheetFragment
import app.billing.SheetViewModelFactory
import app.databinding.RestartPlusDialogBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.json.adapters.InitiatePaymentResponse
import app.listeners.PremiumBenefitsAdapter2
import app.main.listeners.BottomSheetShowListener
import app.model.EventType2
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader

class RestartPlusDialogFragment: SheetFragment(), BottomSheetPresenter.BottomSheetListener  {
    /**
     * Stays null until onActivityCreated, so the click handlers reach it through safe calls.
     */
    var viewModel: BottomSheetListenerBridge? = null
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onActivityCreated reads
     * it.
     */
    lateinit var binding: RestartPlusDialogBinding
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var screen: String? = null
    var popup: SubsRestartPopup? = null
    var series: Series? = null

    companion object Factory {
        fun newInstance(
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            popup: SubsRestartPopup? = null,
            series: Series? = null
        ) = RestartPlusDialogFragment().apply {
            // Each key is written only when its value is non-null, so a null parameter leaves its
            // key out of the bundle entirely.
            val args = Bundle()
            popup?.let { args.putParcelable("popup_data", it) }
            series?.let { args.putParcelable("series", it) }
            sourceScreen?.let { args.putString("source_screen", it) }
            screen?.let { args.putString("screen", it) }
            sourceSection?.let { args.putString("source_section", it) }
            arguments = args
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The containsKey checks pair with newInstance: an absent key leaves the field at its null
        // default instead of overwriting it.
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("screen") == true) {
            screen = arguments?.getString("screen")
        }
        if (arguments?.containsKey("popup_data") == true) {
            popup = arguments?.getParcelable("popup_data")
        }
        // The factory is given this fragment, which is how the view model can reach the listener
        // callbacks below.
        viewModel = ViewModelProvider(this, SheetViewModelFactory(this))[BottomSheetListenerBridge::class.java]

        // load and set image
        ImageLoader.loadWithDrawable(binding.ivTopImage, popup?.imageUrl)
        binding.tvTitle.text = popup?.title
        // The label is built at runtime from the app_name string resource rather than a single
        // localized string.
        binding.tvAction.text = "Restart ${getString(R.string.app_name)} Plus"
        binding.ivIcon.setImageResource(R.drawable.ic_close_green_2)
        if (popup?.benefitsList != null) {
            // toMutableList gives the adapter its own mutable copy of the popup's benefits; the
            // list stays hidden unless benefits exist.
            val subsPlanBenefitAdapter = PremiumBenefitsAdapter2(requireContext(), popup?.benefitsList!!.toMutableList())
            binding.rcvBenefits.layoutManager = WrapContentLinearLayoutManager(requireContext())
            binding.rcvBenefits.adapter = subsPlanBenefitAdapter
            binding.rcvBenefits.visibility = View.VISIBLE
        }
        // Every funnel event in this class carries the same source, screen, series and
        // subscription parameters and differs only in status, plus error_message on failure.
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status", "restart_plus_dialog_viewed")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("screen", screen)
            .putParam("series_id", series?.id)
            .putParam("series_slug", series?.slug)
            .putParam("subscription_id", popup?.subscriptionId)
            .log()

        binding.ivAction.setOnClickListener {
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "restart_plus_dialog_restart_btn")
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("screen", screen)
                .putParam("series_id", series?.id)
                .putParam("series_slug", series?.slug)
                .putParam("subscription_id", popup?.subscriptionId)
                .log()
            // The restart path; its outcome arrives later through onSubscriptionDetails or the
            // failure callbacks.
            viewModel?.recoverMandate()
        }

        binding.cvAction.setOnClickListener {
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "restart_plus_dialog_start_new_sub_btn")
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("screen", screen)
                .putParam("series_id", series?.id)
                .putParam("series_slug", series?.slug)
                .putParam("subscription_id", popup?.subscriptionId)
                .log()
            // A missing series id becomes an empty string, and a null sourceScreen becomes empty
            // through orEmpty, while sourceSection and screen pass through as nullable values.
            viewModel?.fetchPlans(
                series?.id?.toString() ?: "",
                "",
                sourceScreen.orEmpty(),
                sourceSection,
                screen
            )
        }
        // Lets back presses and outside taps dismiss the sheet.
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window: Window? = dialog?.window
        // SOFT_INPUT_ADJUST_RESIZE makes the window resize rather than pan when a keyboard
        // appears.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // attachToParent is false because the dialog framework attaches the returned root view
        // itself.
        binding = RestartPlusDialogBinding.inflate(inflater, container, false)
        // Registered before the dialog is shown so the listener runs on the first show.
        dialog?.setOnShowListener(BottomSheetShowListener(2))
        return binding.root
    }

    /**
     * Only delegates; no cleanup of the view model or binding happens here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * This sheet shows no plan, coupon or item lists, so these list callbacks leave the view
     * unchanged.
     */
    override fun showPlanList(items: ArrayList<*>) {

    }

    override fun showCoupons(items: ArrayList<*>) {

    }

    fun showCoupons2(error: String) {

    }

    override fun showItems(items: ArrayList<*>) {

    }

    /**
     * The failure and result callbacks below that have no lifecycle guard hand their message or
     * response straight to PaymentViewHelper.
     */
    override fun onOrderFailure(code: Int, message: String) {
        PaymentViewHelper.showStatus(message)
    }

    override fun onSubscriptionFailure(code: Int, message: String) {
        PaymentViewHelper.showInfo(message)
    }

    override fun showMessage(paymentMethod: String) {
        PaymentViewHelper.showPaymentMethod(paymentMethod)
    }

    override fun onPlansFailure(code: Int, message: String) {
        // True only when an activity exists, is not finishing and the fragment is attached;
        // otherwise the binding update and tracking are skipped.
        if (activity?.isFinishing == false && isAdded) {
            showToast(0, message)
            // Restores the action label and hides the progress bar so the user can try again.
            binding.tvAction.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            // tracking
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "restart_plus_dialog_autopay_failed")
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("screen", screen)
                .putParam("series_id", series?.id)
                .putParam("series_slug", series?.slug)
                .putParam("subscription_id", popup?.subscriptionId)
                .putParam("error_message", message)
                .log()
        }
    }

    override fun onPlansLoaded(response: PremiumPlansResponse) {
        PaymentViewHelper.showPlanDetails(response)
    }

    override fun onUserUpdated(response: InitiatePaymentResponse) {
        PaymentViewHelper.showUser(response)
    }

    /**
     * A successful restart does not close the sheet yet; it first requests the config, and
     * onConfigLoaded finishes the flow.
     */
    override fun onSubscriptionDetails(response: SubscriptionDetailApiResponse) {
        if (activity?.isFinishing == false && isAdded) {
            // tracking
            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "restart_plus_dialog_autopay_success")
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("screen", screen)
                .putParam("series_id", series?.id)
                .putParam("series_slug", series?.slug)
                .putParam("subscription_id", popup?.subscriptionId)
                .log()
            // Triggers onConfigLoaded when the config arrives.
            viewModel?.fetchAndroidConfig()
        }

    }

    override fun showErrorMessage(error: String) {

    }

    override fun onOrderCreated(response: CreateOrderResponse) {
        PaymentViewHelper.showOrder(response)
    }

    override fun onPaymentFailure(code: Int, message: String) {
        PaymentViewHelper.showWarning(message)
    }

    override fun onConfigLoaded(config: Config) {
        // Written as != false so a null activity also returns: with no activity, isFinishing
        // evaluates to null, and null != false is true.
        if (activity?.isFinishing != false || !isAdded) return

        // Resets the stored mandate start popup date to an empty string before the restart event
        // is posted.
        AppPrefs.saveMandateStartPopupDate("")
        // tracking
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status", "restart_plus_dailog_app_restart")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("screen", screen)
            .putParam("series_id", series?.id)
            .putParam("series_slug", series?.slug)
            .putParam("subscription_id", popup?.subscriptionId)
            .log()
        // Posted before dismiss so the restart request goes out even though the sheet is about to
        // close.
        EventBus.post(EventWithArgs(EventType2.RESTART_APP))
        dismiss()
    }

    override fun onVerifyFailure(code: Int, message: String) {
        // Same guard as onConfigLoaded.
        if (activity?.isFinishing != false || !isAdded) return

        // A verify failure takes the same reset, restart and dismiss path as a loaded config, but
        // logs no funnel event.
        AppPrefs.saveMandateStartPopupDate("")
        EventBus.post(EventWithArgs(EventType2.RESTART_APP))
        dismiss()
    }

    override fun onRestoreFailure(code: Int, message: String) {
        PaymentViewHelper.showNotice(message)
    }

    /**
     * Not an interface override, unlike its neighbours; it only forwards the message.
     */
    fun onRequestFailure(code: Int, message: String) {
        PaymentViewHelper.showError(message)
    }

    override fun onUserFailure(code: Int, message: String) {
        PaymentViewHelper.showDialogMessage(message)
    }

    override fun onOrderVerified(response: Order) {
        PaymentViewHelper.showOrderDetails(response)
    }

    override fun onTrialPlanLoaded(response: TrialPremiumPlanResponse) {
        PaymentViewHelper.showTrialPlan(response)
    }

    override fun onPlansRefreshed(response: PremiumPlansResponse) {
        PaymentViewHelper.showPlans(response)
    }
}
