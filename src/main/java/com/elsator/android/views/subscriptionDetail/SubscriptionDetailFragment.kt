/*
 * Shows one subscription's details taken from the fragment arguments and reacts to the presenter's
 * SubscriptionDetailListener callbacks. onCreateView inflates the layout and builds the view
 * binding by hand, throwing as soon as a required child view is missing. onViewCreated then gets
 * the presenter, reads the "detail" and "popup" parcelables, fills the card and action button, and
 * logs a screen_viewed event. Most callbacks pass their message or response to PaymentViewHelper.
 * onLoadFailed and onActionSucceeded first check that the fragment is still attached, then log an
 * analytics event and show a toast, and onDestroy clears the presenter's disposables.
 */
package com.elsator.android.views.subscriptionDetail

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.billing.ContainerViewModelFactory
import app.billing.ContentFragment
import app.billing.PaymentViewHelper
import com.elsator.android.R
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.views.widgets.UIComponentEmptyStates
import app.databinding.CardDetailsBinding
import app.databinding.SubscriptionDetailBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.subscription.dialogs.SubscriptionDetailClickListener
import app.model.EventType2
import app.json.adapters.InitiatePaymentResponse
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import app.util.DateUtils2

class SubscriptionDetailFragment :
    ContentFragment(),
    SubscriptionDetailPresenter.SubscriptionDetailListener {

    /**
     * Null until onViewCreated assigns it, so onDestroy calls clearDisposables through a null-safe
     * call.
     */
    var viewModel: SubscriptionDetailPresenter2? = null
    /**
     * Filled from the "detail" argument; while it is null, the card labels get null text and the
     * analytics fields are sent as null.
     */
    var subscriptionDetail: SubscriptionDetail? = null
    var restartPopup: SubsRestartPopup? = null
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SubscriptionDetailBinding
    /**
     * Sent as source_screen in each of the three analytics events.
     */
    val sourceScreen: String = "renewal_tab"

    companion object {
        /**
         * Result code passed to showToast by onLoadFailed and onActionSucceeded.
         */
        const val DEFAULT_RESULT_CODE = 0
    }

    override fun showPlanList(items: ArrayList<*>) {}

    override fun showItems(items: ArrayList<*>) {}

    /**
     * Like most callbacks here, this hands only the message on to PaymentViewHelper.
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
       PaymentViewHelper.showProgress(message)
    }

    override fun onPlansLoaded(response: PremiumPlansResponse) {
        PaymentViewHelper.showPlanDetails(response)
    }

    override fun onEmptyStateError(code: Int, message: String) {}

    override fun onUserUpdated(response: InitiatePaymentResponse) {
        PaymentViewHelper.showUser(response)
    }

    override fun onError(error: String) {
    }

    override fun onSubscriptionDetails(response: SubscriptionDetailApiResponse) {
        PaymentViewHelper.showSubscription(response)
    }

    override fun showSubscriptionDetail(response: SubscriptionDetailApiResponse) {
    }

    override fun onLoadFailed(code: Int, message: String) {
        // A callback that arrives after detach or while the activity finishes returns here;
        // activity is tested first because requireActivity throws when it is null.
        if (activity == null || requireActivity().isFinishing || !isAdded)
            return
        binding.emptyStates?.hide()

        // Records the cancel failure with the same fields as the success and screen-view events;
        // subscription_id and autopay_enabled are null when no detail was supplied.
        AnalyticsLogger.newEvent("subscription_detail")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", null)
            .putParam("screen", "subscription_detail")
            .putParam(
                "status",
                "subscription_cancel_api_failure"
            )
            .putParam("subscription_id", subscriptionDetail?.subscriptionId)
            .putParam("autopay_enabled", subscriptionDetail?.autopayEnabled)
            .log()
        // The server's message is shown as it arrives.
        showToast(DEFAULT_RESULT_CODE, message)
    }

    override fun showErrorMessage(error: String) {
    }

    override fun onOrderCreated(response: CreateOrderResponse) {
       PaymentViewHelper.showOrder(response)
    }

    override fun onActionSucceeded(response: BasicResponse) {
        // Same attachment guard as onLoadFailed, for the success path.
        if (activity == null || requireActivity().isFinishing || !isAdded)
            return
        // Uses "Autopay Canceled" when the response carries no message.
        showToast(DEFAULT_RESULT_CODE, response.message ?: "Autopay Canceled")

      AnalyticsLogger.newEvent("subscription_detail")
          .putParam("source_screen", sourceScreen)
          .putParam("source_section", null)
          .putParam("screen", "subscription_detail")
          .putParam(
              "status",
              "subscription_cancel_api_success"
          )
          .putParam("subscription_id", subscriptionDetail?.subscriptionId)
          .putParam("autopay_enabled", subscriptionDetail?.autopayEnabled)
          .log()

        // RESTART_APP is posted only after the toast and the success event have been issued.
        EventBus.post(EventWithArgs(EventType2.RESTART_APP))
        binding.emptyStates?.hide()
    }

    override fun onPaymentFailure(code: Int, message: String) {
      PaymentViewHelper.showWarning(message)
    }

    override fun onConfigLoaded(config: Config) {
       PaymentViewHelper.showConfig(config)
    }

    override fun onVerifyFailure(code: Int, message: String) {
      PaymentViewHelper.showError(message)
    }

    override fun onRestoreFailure(code: Int, message: String) {
       PaymentViewHelper.showNotice(message)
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

    override fun onSubscriptionError(code: Int, message: String) {
       PaymentViewHelper.showSuccess(message)
    }

    override fun showCoupons(items: ArrayList<*>) {
    }

    /**
     * Each required child is looked up in turn, and missingId is updated just before each lookup,
     * so when one returns null missingId names that view. Example: if card_details and
     * error_states are found but toolbar is not, missingId is R.id.toolbar and the exception names
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.subscription_detail, container, false)
        var missingId = R.id.card_details
        val cardView = ViewBindings.findChildViewById<View>(view, R.id.card_details)
        if (cardView != null) {
            val cardDetails = CardDetailsBinding.bind(cardView)
            missingId = R.id.error_states
            val emptyStates = ViewBindings.findChildViewById<UIComponentEmptyStates>(view, R.id.error_states)
            if (emptyStates != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.action_button_2
                    val actionButton = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.action_button_2)
                    if (actionButton != null) {
                        // Reached only when all four children exist; the binding is stored in the
                        // lateinit field before the root is returned.
                        binding = SubscriptionDetailBinding(view as ConstraintLayout, cardDetails, emptyStates, toolbar, actionButton)
                        return binding.root
                    }
                }
            }
        }
        // Reached whenever any lookup returned null; getResourceName supplies the readable id for
        // the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Does nothing if onViewCreated never set viewModel.
        viewModel?.clearDisposables()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider reuses a SubscriptionDetailPresenter2 already held for this fragment
        // and only asks ContainerViewModelFactory to create one when none exists.
        viewModel = ViewModelProvider(this, ContainerViewModelFactory(this)).get(SubscriptionDetailPresenter2::class.java)

        // The containsKey checks leave each field as it was when its key is absent; with no
        // arguments at all, both stay null.
        if (arguments?.containsKey("detail") == true)
            subscriptionDetail = arguments?.getParcelable("detail")
        if (arguments?.containsKey("popup") == true)
            restartPopup = arguments?.getParcelable("popup")

        // The toolbar navigation and the action button share the listener class and differ by
        // index, 0 here and 1 below.
        binding.toolbar.setNavigationOnClickListener(SubscriptionDetailClickListener(this, 0))
        binding.run {
            cardDetails.run {
                labelFourth.text = subscriptionDetail?.status
                // containerFirst is shown only when a display status exists, and labelFirst then
                // shows that same text.
                val autopayStatusString = subscriptionDetail?.displayAutopayStatus
                if(autopayStatusString != null) {
                    containerFirst.visibility = View.VISIBLE
                    labelFirst.text = subscriptionDetail?.displayAutopayStatus
                } else {
                    containerFirst.visibility = View.GONE
                }

                // The colour follows autopayStatus, not the displayed text: green when its
                // lowercased form contains "active" (so "ACTIVE" turns green), red otherwise and
                // when it is null.
                val autopayStatus = subscriptionDetail?.autopayStatus
                if (null != autopayStatus) {
                    if (autopayStatus.lowercase().contains("active")) {
                        labelFirst.setTextColor(Color.parseColor("#00C850"))
                    } else {
                        labelFirst.setTextColor(Color.parseColor("#CE3044"))
                    }
                } else {
                    labelFirst.setTextColor(Color.parseColor("#CE3044"))
                }
                labelSecond.text = subscriptionDetail?.type
                // Missing dates become empty strings, fail the isNotBlank checks and leave their
                // labels unchanged.
                val fromDate = subscriptionDetail?.validFrom?.trim().orEmpty()
                val tillDate = subscriptionDetail?.validTill?.trim().orEmpty()
                // Date-only values (10 characters) get a time and offset before formatting
                if (AppUtils.isNotBlank(fromDate)) {
                    // Only the length is checked: any 10-character value gets T01:00:00+00:00
                    // appended, and any other length goes to formatDate as it is.
                    tvExpiryInitial.text = DateUtils2.formatDate(if(fromDate.length == 10) "${fromDate}T01:00:00+00:00" else fromDate)
                }
                if (AppUtils.isNotBlank(tillDate)) {
                    labelSixth.text = DateUtils2.formatDate(if(tillDate.length == 10) "${tillDate}T01:00:00+00:00" else tillDate)
                }
            }
            // The button is made visible only when a subscription id exists; otherwise its
            // visibility is left unchanged.
            subscriptionDetail?.subscriptionId?.let {
                actionButton.visibility = View.VISIBLE
            }
            // The CTA replaces the button label; a CTA containing "restart" in any letter case
            // also gets the #DF3EF3 tint and white text.
            subscriptionDetail?.autopayCta?.let {
                actionButton.text = it
                if(it.contains("restart", true)) {
                    actionButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#DF3EF3"))
                    actionButton.setTextColor(Color.parseColor("#ffffff"))
                }
            }
            // The click listener is attached whether or not the button was made visible.
            actionButton.setOnClickListener(SubscriptionDetailClickListener(this@SubscriptionDetailFragment, 1))
        }

        // Logged on every onViewCreated, so the event fires again each time the view is recreated.
        AnalyticsLogger.newEvent("subscription_detail")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", null)
            .putParam("screen", "subscription_detail")
            .putParam(
                "status",
                "screen_viewed"
            )
            .putParam("subscription_id", subscriptionDetail?.subscriptionId)
            .putParam("autopay_enabled", subscriptionDetail?.autopayEnabled)
            .log()
    }
}
