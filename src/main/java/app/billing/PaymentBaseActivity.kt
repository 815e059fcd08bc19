/*
 * Abstract base activity that payment screens extend to share dialogs, order creation and
 * post-purchase navigation. A purchase starts in openPlayBillingOrPaymentScreen: with Play Billing
 * enabled it shows a one-time info sheet or stores the selection in AppUtils and calls
 * createOrder2, whose result goes to CreateOrderCallback2; otherwise it opens PaymentActivityV3.
 * verifyPayment2 sends a verification request to PaymentVerifyCallback, and handlePaymentSuccess
 * reads the same AppUtils fields to choose the event posted when MainActivity restarts. The
 * progress state of emptyStateView blocks a second purchase while one is running, and every
 * network call is held in disposables. attachBaseContext forces an English locale on every
 * subclass.
 */
package app.billing

import app.listeners.CategoryAdapter
import app.listeners.ClickDispatcher
import app.listeners.ClickHandler

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import com.android.billingclient.api.BillingFlowParams
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.appsflyer.AppsFlyerLib
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderRequestBody
import com.elsator.android.data.model.PlayBillingDialogModel
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SubscriptionBreakdown
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.MovableFloatingActionButton
import com.elsator.android.views.widgets.UIComponentEmptyStates
import com.squareup.moshi.internal.Util

import app.tracking.AnalyticsLogger
import app.tracking.BillingLifecycle
import app.tracking.RemoteConfigManager
import app.tracking.ShareManager
import app.tracking.SingleEventLiveData

import databinding.DialogPermissionNotificationBinding
import app.databinding.ImageTextRowBinding
import app.databinding.PlayBillingSheetBinding
import app.databinding.SearchPanelBinding

import app.dialogs.ConfirmDialog

import app.eventbus.EventWithArgs
import app.eventbus.EventBus

import app.model.EventType2

import app.api.ApiClient
import app.api.DisposableManager

import app.ui.BankSelectionDialog
import app.ui.FloatingBottomDialogItem

import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper

import app.analytics3.AppsFlyerTracker

import app.util.AppUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref

abstract class PaymentBaseActivity : AppCompatActivity() {

    var category: Category? = null
    var deepLinkUri: Uri? = null
    var messageDialog: ConfirmDialog? = null
    var prefs: BillingLifecycle? = null
    var floatingButton: MovableFloatingActionButton? = null
    var userStore: ShareManager? = null
    var billingEvent: SingleEventLiveData<BillingFlowParams>? = null
    /**
     * Holds the subscriptions from verifyPayment2 and createOrder2 so they can be managed as a
     * group.
     */
    val disposables = DisposableManager()
    /**
     * Built on first access from the application instance, so it is not created until
     * getAppsFlyerTracker or a direct read needs it.
     */
    val apiClient by lazy {
        AppsFlyerTracker(ElsatorApplication.getInstance())
    }

    fun getAppsFlyerTracker(): AppsFlyerTracker = apiClient
    /**
     * Kept across calls to showCategoryDialog, so the last non-null category passed in stays
     * preselected when a later call passes null.
     */
    var defaultCategory: Category? = null
    var categoryDialog: BottomSheetDialog? = null
    var currentUser: User? = null
    var config: Config? = null
    /**
     * Its progress indicator works as the in-flight flag: createOrder2 shows it and
     * openPlayBillingOrPaymentScreen refuses to start while it is visible.
     */
    var emptyStateView: UIComponentEmptyStates? = null
    /** Billing flow params built for the selected offer, posted to start the payment flow. */
    val billingFlowLiveData: SingleEventLiveData<BillingFlowParams>?
        get() = billingEvent
    var pageName: String? = null
    var isRedirecting = false

    /**
     * Builds and shows a bottom sheet of the categories from AppPrefs, with defaultCategory
     * preselected; the chosen category and a string go to listener through the action and close
     * buttons.
     */
    fun showCategoryDialog(
        category: Category? = null,
        listener: (Category?, String) -> Unit
    ) {
        if (isFinishing) return
        // A null argument leaves the earlier defaultCategory in place rather than clearing it.
        if (category != null) {
            defaultCategory = category
        }
        //Bottomsheet
        val categories = AppPrefs.categories()
        categoryDialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        val bottomSheetDialogBinding = SearchPanelBinding.inflate(layoutInflater)
        bottomSheetDialogBinding.titleText?.text = getString(R.string.select_your_interest)
        bottomSheetDialogBinding.actionButton?.text = getString(R.string.confirm)
        // The adapter sits in a shared holder so ClickHandler gets a reference it can read when
        // clicked; element is filled before any click can occur.
        val searchAdapter = Ref.ObjectRef<CategoryAdapter>()

        searchAdapter.element = CategoryAdapter(
            this,
            categories, defaultCategory,
            CategoryDialogListener(bottomSheetDialogBinding, this)
        )

        bottomSheetDialogBinding.actionButton.setOnClickListener(
            ClickHandler(3, this, searchAdapter, listener, bottomSheetDialogBinding)
        )

        bottomSheetDialogBinding.closeButton.mRootLyt?.setOnClickListener(
            ClickDispatcher(this, listener, 20)
        )

        val reportRcv = bottomSheetDialogBinding.resultsList
        reportRcv.apply {
            // FlexboxLayoutManager wraps the category items onto as many rows as they need; fixed
            // size is off because item widths vary.
            this.layoutManager = FlexboxLayoutManager(reportRcv.context)
            this.setHasFixedSize(false)
            this.adapter = searchAdapter.element
        }

        categoryDialog?.setContentView(bottomSheetDialogBinding.root)

        // The dialog window exists only after show, so the soft input mode is set afterwards to
        // keep the keyboard hidden.
        categoryDialog?.show()
        categoryDialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        categoryDialog?.setOnDismissListener {
        }
    }

    fun showConfirmDialog() {
        if (isFinishing) return
        // The dialog is kept in messageDialog so other code can reach it after show returns.
        messageDialog = ConfirmDialog(
            R.layout.dialog_create_or_import_passkey,
            getString(R.string.are_you_sure_want_to_log_out),
            "", false, layoutInflater, this,
            false, false, "", "", ConfirmDialogListener(this)
        )
        messageDialog?.show()
    }

    fun openPlayBillingOrPaymentScreen(
        selectedPlan: PremiumItemPlan? = null,
        series: Series? = null,
        newOrderId: String? = null,
        newPaymentId: String? = null,
        couponCode: String? = null,
        category: Category? = null,
        isFromHome: Boolean = false,
        subscriptionBreakdown: SubscriptionBreakdown? = null
    ) {
        if (isFinishing) return
        // Returns when the progress view is showing, and also when emptyStateView is null, because
        // null != false is true; only a view that reports no progress lets the flow continue.
        if (emptyStateView?.isProgressVisible() != false) return
        // Clears the previous order response and series name so values from an earlier purchase do
        // not carry into this one.
        AppUtils.createOrderResponse = null
        AppUtils.currentSeriesName = null
        // Play Billing needs a loaded config with isPlayBillingEnabled set; a null config or a
        // false flag goes to the else branch and PaymentActivityV3.
        if (config != null && config!!.isPlayBillingEnabled) {
            // The info sheet appears only once per install state: the flag is set below before the
            // content loads, so the sheet is never shown again even if parsing fails.
            if (!SharedPrefsHelper.getBoolean("is_play_billing_dialog_shown", false)) {

                // The dialog sits in a holder so GetPlanListener can be given it before it is
                // shown.
                val bottomSheetDialog = Ref.ObjectRef<BottomSheetDialog>()
                bottomSheetDialog.element = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
                val bottomSheetDialogBinding = PlayBillingSheetBinding.inflate(layoutInflater)
                SharedPrefsHelper.putBoolean("is_play_billing_dialog_shown", true)

                try {
                    // Texts come from the remote config JSON; a blank string yields a null model,
                    // so every text view is set to null.
                    val jsonString = RemoteConfigManager.getString("play_billing_dialog_data")
                    val model = if (!AppUtils.isBlank(jsonString)) {
                        ApiClient.getMoshi()
                            .adapter<PlayBillingDialogModel>(PlayBillingDialogModel::class.java, Util.NO_ANNOTATIONS, null)
                            .fromJson(jsonString)
                    } else {
                        null
                    }
                    bottomSheetDialogBinding.tvModalTitle.text = model?.playBillingInfoDialog?.title
                    bottomSheetDialogBinding.tvModalInfo.text = model?.playBillingInfoDialog?.description
                    // If bulletPoints holds fewer than three entries, get throws; the empty catch
                    // swallows it, so the remaining views keep their layout text.
                    bottomSheetDialogBinding.tvNum1Text.text = model?.playBillingInfoDialog?.bulletPoints?.get(0) as String?
                    bottomSheetDialogBinding.tvNum2Text.text = model?.playBillingInfoDialog?.bulletPoints?.get(1) as String?
                    bottomSheetDialogBinding.tvNum3Text.text = model?.playBillingInfoDialog?.bulletPoints?.get(2) as String?
                    bottomSheetDialogBinding.tvBtn2Text.text = model?.playBillingInfoDialog?.disclaimer
                    bottomSheetDialogBinding.btnButton1.text = model?.playBillingInfoDialog?.primaryCta
                    bottomSheetDialogBinding.btnButton2.text = model?.playBillingInfoDialog?.secondaryCta

                } catch (e: Exception) {
                }


                // The secondary button gets GetPlanListener with the full selection and the
                // dialog, and the primary button gets ContactSupportListener with the same
                // selection.
                bottomSheetDialogBinding.btnButton2.setOnClickListener(
                    GetPlanListener(
                        newOrderId,
                        newPaymentId,
                        couponCode,
                        series,
                        selectedPlan,
                        category,
                        bottomSheetDialog,
                        this
                    )
                )


                bottomSheetDialogBinding.btnButton1.setOnClickListener(
                    ContactSupportListener(
                        newOrderId,
                        newPaymentId,
                        couponCode,
                        series,
                        selectedPlan,
                        category,
                        this,
                    )
                )

                // Logs one payment_funnel event each time the info sheet is built, carrying the
                // series, plan and category ids.
                val event = AnalyticsLogger
                    .newEvent("payment_funnel")
                    .putParam("status", "play_billing_popup_info_viewed")
                    .putParam("screen", newOrderId)
                    .putParam("source_screen", newPaymentId)
                    .putParam("source_section", couponCode)
                    .putParam("series_id", series?.id)
                    .putParam("plan_id", selectedPlan?.id)
                    .putParam("category_id", category?.id)
                event.log()


                bottomSheetDialog.element.setContentView(bottomSheetDialogBinding.root)
                bottomSheetDialog.element.show()
                bottomSheetDialog.element.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                )
                bottomSheetDialog.element.setOnDismissListener {
                }
            } else {
                // Stores the selection in AppUtils globals because createOrder2 takes no
                // parameters and handlePaymentSuccess reads the same fields later, so they must be
                // set before the call.
                AppUtils.selectedPlan = selectedPlan
                AppUtils.selectedSeries = series
                AppUtils.orderId = newOrderId
                AppUtils.paymentId = newPaymentId
                AppUtils.couponCode = couponCode
                AppUtils.selectedCategory = category
                createOrder2()
            }
        } else {
            PaymentActivityV3.start(
                this,
                selectedPlan, series, newOrderId, newPaymentId, couponCode, category,
                isFromHome = isFromHome, subscriptionBreakdown = subscriptionBreakdown
            )
        }
    }

    /**
     * Shows a non-cancelable sheet that asks for notification permission, logs that it was viewed
     * and updates the counters that pace the popup.
     */
    fun showNotificationPermissionDialog() {
        if (isFinishing) return

        val bottomSheetDialog = Ref.ObjectRef<BottomSheetDialog>()
        bottomSheetDialog.element = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        val bottomSheetDialogBinding = DialogPermissionNotificationBinding.inflate(layoutInflater)
        AnalyticsLogger
            .newEvent("notification")
            .putParam("status", "permission_dialog_viewed")
            .log()

        bottomSheetDialogBinding.btnClose.setOnClickListener(DialogClickListener(0, bottomSheetDialog))

        // Every second showing stores today's date and resets the counter
        val count = SharedPrefsHelper.getInt("notification_popup_count") + 1
        if (count == 2) {
            val todayDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
            SharedPrefsHelper.putString("notification_popup_shown_date", todayDate)
            SharedPrefsHelper.putInt("notification_popup_count", 0)
        } else {
            SharedPrefsHelper.putInt("notification_popup_count", count)
        }

        bottomSheetDialogBinding.btnButton.setOnClickListener(ClickDispatcher(this, bottomSheetDialog, 21))
        bottomSheetDialog.element.setContentView(bottomSheetDialogBinding.root)
        // With canceling turned off, back presses and outside taps do nothing, so the sheet closes
        // only through its buttons.
        bottomSheetDialog.element.setCancelable(false)
        bottomSheetDialog.element.show()
        bottomSheetDialog.element.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )

        bottomSheetDialog.element.setOnDismissListener {
        }
    }

    fun showOptionsDialog(listener: (Int, FloatingBottomDialogItem) -> Unit) {
        //BottomSheet
        val options: ArrayList<FloatingBottomDialogItem> =
            arrayListOf(
                FloatingBottomDialogItem(getString(R.string.copy_series_id)),
                FloatingBottomDialogItem(getString(R.string.share)),
            )
        // BankSelectionDialog shows the two options in list order, copy series id first, then
        // share, and passes choices on through OptionsDialogListener.
        BankSelectionDialog(
            options,
            layoutInflater, this,
            OptionsDialogListener(this, listener)
        ).show()
    }

    fun showErrorDialog(image: Int, title: String, description: String) {
        if (isFinishing) return
        val bottomSheetDialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        val bottomSheetDialogBinding = ImageTextRowBinding.inflate(layoutInflater)

        bottomSheetDialogBinding.tvUserNumber.text = title
        bottomSheetDialogBinding.tvUserNumberInfo.text = description

        bottomSheetDialogBinding.ivUserNumber.setImageResource(image)
        // Only the 404 image gets the confirm label; every other image gets the literal retry
        // label. Both labels just dismiss the sheet.
        if (image == R.drawable.ic_error_404)
            bottomSheetDialogBinding.btnButton.text = getString(R.string.confirm)
        else {
            bottomSheetDialogBinding.btnButton.text = "Try Again"
        }

        bottomSheetDialogBinding.btnButton.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.setContentView(bottomSheetDialogBinding.root)
        bottomSheetDialog.show()
        bottomSheetDialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        bottomSheetDialog.setOnDismissListener {
        }
    }


    /**
     * Opens the feedback form; the kind of feedback chosen goes to the listener.
     */
    fun openFeedbackForm(listener: (String) -> Unit) {
        // Calls listener right away, on the caller's thread, with the fixed value "feedback"; no
        // form is opened here.
        listener("feedback")
    }

    /**
     * value is passed as the Toast duration, so callers give Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    fun showToast(value: Int, message: String) {
        if (isFinishing) return
        Toast.makeText(this, message, value).show()
    }

    /**
     * Sends the request on the IO scheduler and delivers the result on the main thread to
     * PaymentVerifyCallback, which receives this activity.
     */
    fun verifyPayment2(
        body: VerifyPaymentRequestBody
    ) {
        disposables.addDisposable(
            ElsatorApplication.getInstance().matsApiDefault.verifyPayment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    PaymentVerifyCallback(
                        this
                    )
                )
        )
    }

    fun createOrder2() {
        // Shows progress first so openPlayBillingOrPaymentScreen returns early while this order is
        // in flight.
        emptyStateView?.showProgress()
        val isAmazonPlan: Boolean = AppUtils.selectedPlan?.hasTier == true
        // The tier code is sent only for plans with hasTier true; all other plans send null.
        val tierCode: String? =
            if (isAmazonPlan && AppUtils.selectedPlan != null) AppUtils.selectedPlan?.tierCode else null
        var requestBody = CreateOrderRequestBody(AppUtils.selectedPlan?.id).also {
            it.purchasePriceId = AppUtils.selectedPlan?.purchasePriceId
            it.tierCode = tierCode
        }
        // The price reference follows a precedence: a planOffer replaces the price id entirely;
        // otherwise a nested purchasePrice.id overrides the plan's own purchasePriceId. Example: a
        // plan with purchasePriceId "a" and purchasePrice.id "b" sends "b".
        if (AppUtils.selectedPlan?.planOffer != null) {
            requestBody = CreateOrderRequestBody(AppUtils.selectedPlan?.id).also {
                it.tierCode = tierCode
            }
            requestBody.planOffer = AppUtils.selectedPlan?.planOffer
        } else if (AppUtils.selectedPlan?.purchasePrice?.id != null) {
            requestBody = CreateOrderRequestBody(AppUtils.selectedPlan?.id).also {
                it.purchasePriceId = AppUtils.selectedPlan?.purchasePrice?.id
                it.tierCode = tierCode
            }
        }
        requestBody.let {
            try {
                // Looks up the installed version of the named package; flag value 1 asks the
                // package manager to include activities.
                val packageInfo = packageManager.getPackageInfo("com.phonepe.app", 1)
                it.phonepeVersionCode =
                    if (Build.VERSION.SDK_INT >= 28) {
                        packageInfo.longVersionCode
                    } else {
                        packageInfo.versionCode.toLong()
                    }
            } catch (e: PackageManager.NameNotFoundException) {
                String.format(
                    "failed to get package info for package name = {%s}, exception message = {%s}",
                    "com.phonepe.app", e.message
                ).let { log ->
                    Log.e("getPhonePeVersionCode", log)
                }
                it.phonepeVersionCode = null
            }
        }


        requestBody.isAutoPay = AppUtils.selectedPlan?.isAutoPay
        // Validation runs after every field is set, isAutoPay included, so it sees the final body.
        requestBody.validate()

        // Fixed version and language headers go with every create-order call.
        val headerMap = HashMap<String, String>()
        headerMap["version_code"] = "240011275"
        headerMap["lang"] = "en"


        // As in verifyPayment2, the request runs on IO and CreateOrderCallback2 handles the result
        // on the main thread.
        disposables.addDisposable(
            ElsatorApplication.getInstance().matsApiDefault.createOrder(requestBody, headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    CreateOrderCallback2(
                        this
                    )
                )
        )
    }

    /**
     * Hides the floating button as a side effect and filters Freshchat conversations by one tag:
     * the SKU when given, otherwise AppUtils.conversationsKey.
     */
    fun buildChatOptions(sKU: String?): ConversationOptions {
        floatingButton?.visibility = View.GONE
        val tags: MutableList<String?> = ArrayList()
        tags.add(sKU ?: AppUtils.conversationsKey)
        val options = ConversationOptions()
        options.filterByTags(tags, "Freshchat App Conversations")
        return options
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Config and user come from stored prefs on every creation, so
        // openPlayBillingOrPaymentScreen sees the stored Play Billing flag.
        config = AppPrefs.getConfig()
        currentUser = AppPrefs.getUser()
        currentUser?.let {
            val id = it.id.toString()
            if (id != null) {
                // The user id becomes the AppsFlyer customer id, so attribution events are tied to
                // this account.
                AppsFlyerLib.getInstance().setCustomerUserId(id)
            }
        }

        currentUser?.updateState()
        try {
            ElsatorApplication.getInstance()
        } catch (e: Exception) {
        }
    }

    /**
     * Final so that no subclass can skip the forced English locale applied before any resources
     * load.
     */
    final override fun attachBaseContext(newBase: Context?) {
        var context = newBase
        if (AppUtils.isNotBlank("en") && context != null) {
            // Builds a configuration with English as its only locale and also makes it the process
            // default through LocaleList.setDefault.
            val locale = Locale("en")
            val configuration = context.resources.configuration
            configuration.setLocale(locale)
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            context = context.createConfigurationContext(configuration)
            context = ContextWrapper(context)
        }
        if (context != null) {
            // A null base context skips super.attachBaseContext, so the activity then has no base
            // context.
            super.attachBaseContext(context)
            try {
                // Reapplies the localized configuration as an override after attaching; failures
                // are only printed, leaving the wrapped context in place.
                applyOverrideConfiguration(Configuration(context.resources.configuration))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends support-chat user properties: the access token only when one exists, plus fixed app
     * version and package values.
     */
    fun updateFreshchatUserProperties() {
        val authToken = AppPrefs.getAuthToken()
        val token: String? = authToken?.accessToken
        val propertiesMap = HashMap<String, String>()
        if (token != null) {
            propertiesMap["cf_authorization_token"] = token
        }
        propertiesMap["cf_app_version"] = "1.12.75"
        // With no current user this sends the string "null", since toString is called on a
        // nullable Boolean.
        propertiesMap["cf_is_premium"] = currentUser?.isPremium.toString()
        propertiesMap["cf_package_name"] = "org.example.app"
        Freshchat.getInstance(this).setUserProperties(propertiesMap)
    }

    /**
     * Hides the empty state, shows a success toast, restarts MainActivity and posts a RESTART_APP
     * event whose arguments come from the AppUtils selection.
     */
    fun handlePaymentSuccess() {
        if (isFinishing) return
        emptyStateView?.visibility = View.GONE
        showToast(
            Toast.LENGTH_SHORT,
            getString(R.string.purchase_was_successful_refreshing_items)
        )
        val orderId = AppUtils.orderId
        // An order id containing "renewal" selects the renewal argument; every other id, null
        // included, selects the rating-bar argument. Example: "ord_renewal_1" posts "renewal".
        if (orderId != null && orderId.contains("renewal")) {
            MainActivity.start(this)
            // In both branches a series takes priority over a category, and with neither the event
            // carries only the string argument.
            if (AppUtils.selectedSeries != null) {
                EventBus.post(
                    EventWithArgs(
                        EventType2.RESTART_APP,
                        "renewal",
                        AppUtils.selectedSeries!!
                    )
                )
            } else if (AppUtils.selectedCategory != null) {
                EventBus.post(EventWithArgs(EventType2.RESTART_APP, "renewal", AppUtils.selectedCategory!!))
            } else {
                EventBus.post(EventWithArgs(EventType2.RESTART_APP, "renewal"))
            }
        } else {
            MainActivity.start(this)
            if (AppUtils.selectedSeries != null) {
                EventBus.post(
                    EventWithArgs(
                        EventType2.RESTART_APP,
                        "show_bottom_rating_bar",
                        AppUtils.selectedSeries!!,
                    )
                )
            } else if (AppUtils.selectedCategory != null) {
                EventBus.post(
                    EventWithArgs(
                        EventType2.RESTART_APP,
                        "show_bottom_rating_bar",
                        AppUtils.selectedCategory!!,
                    )
                )
            } else {
                EventBus.post(EventWithArgs(EventType2.RESTART_APP, "show_bottom_rating_bar"))
            }
        }
    }

    companion object {
        /**
         * JvmField exposes the value to Java as a static field on the class instead of through a
         * getter.
         */
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }
}
