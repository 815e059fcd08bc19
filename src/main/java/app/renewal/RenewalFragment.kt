/*
 * Shows the renewal plans screen. It reads launch arguments, asks the controller for plans and
 * turns the answer into a list of rows. On later answers it only swaps the plans and updates the
 * coupon header, and it logs payment-funnel analytics along the way. State is shared between the
 * list callbacks, the coupon header and the delayed popup. These are selectedPlan, the adapter's
 * selectedPlan, couponCode and the stored plansResponse. onViewCreated must build the adapter and
 * controller before any plan callback arrives. showCouponPopup reads whatever plansResponse
 * onPlansLoaded last stored.
 */
package app.renewal

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.NonPremiumItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.views.commonAdapter.PremiumPlanAdapter
import com.elsator.android.views.payments.PaymentActivityV3
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import app.tracking.AnalyticsLogger
import app.tracking.RemoteConfigManager
import app.prefs.AppPrefs
import app.util.AppUtils
import app.util.DateUtils2
import app.billing.ContainerViewModelFactory
import app.billing.ContentFragment
import app.listeners.StringListAdapter
import app.listeners.SpacingItemDecoration
import app.error.ErrorType
import app.animation.playAnimation
import app.databinding.CardListItemBinding
import app.databinding.RenewalBinding
import com.elsator.android.views.payout.PayoutContract

/**
 * Takes plan results through the listener overrides below and passes row actions to
 * RenewalActionHandler. It also acts as the target for feedback and payment calls.
 */
class RenewalFragment : ContentFragment(), PayoutContract.PayoutListener, RenewalListenerAdapter.RenewalListener {
    private val iconsList = ArrayList<Any>()
    /**
     * Stays "renewal_tab" unless the arguments carry a source_screen key; a key present with a
     * null value sets it to null.
     */
    var sourceScreen: String? = "renewal_tab"
    var sourceSection: String? = null
    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RenewalBinding
    var viewModel: RenewalController? = null
    var adapter: PremiumPlanAdapter? = null
    /**
     * Holds the most recent non-empty plan list from either a first load or a refresh.
     */
    private var plans: List<PremiumItemPlan>? = null
    var selectedPlan: PremiumItemPlan? = null
    var couponCode: String? = null
    /**
     * Parsed from the plan_id string argument and passed to the plans request.
     */
    private var planId: Int? = null
    /**
     * Set on every onViewCreated so that onDestroyView can report the time the view was shown.
     */
    private var startTime: Long = 0L
    /**
     * Null until the first onPlansLoaded; refreshes do not replace it.
     */
    var plansResponse: PremiumPlansResponse? = null

    companion object {
        /**
         * Each argument is stored only when non-null, so an omitted value leaves its key absent
         * and onViewCreated keeps the field default.
         */
        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null,
            couponCode: String? = null,
            planId: String? = null,
            screen: String? = null
        ): RenewalFragment {
            val fragment = RenewalFragment()
            val args = Bundle()
            sourceScreen?.let { args.putString("source_screen", it) }
            sourceSection?.let { args.putString("source_section", it) }
            screen?.let { args.putString("screen", it) }
            couponCode?.let { args.putString("coupon_code", it) }
            planId?.let { args.putString("plan_id", it) }
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager attaches the returned root.
        binding = RenewalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTime = System.currentTimeMillis()
        // containsKey guards each read so missing keys keep the defaults declared on the fields.
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("screen") == true) {
            arguments?.getString("screen")
        }
        if (arguments?.containsKey("coupon_code") == true) {
            couponCode = arguments?.getString("coupon_code")
        }
        // toInt throws NumberFormatException for a non-numeric plan_id, so only digit strings may
        // be passed to newInstance.
        if (arguments?.containsKey("plan_id") == true) {
            val planIdStr = arguments?.getString("plan_id")
            planId = planIdStr?.toInt()
        }

        // The factory receives this fragment. ViewModelProvider returns the instance kept in the
        // fragment's ViewModelStore, so state on the controller lasts across view recreation.
        val factory = ContainerViewModelFactory(this)
        viewModel = ViewModelProvider(this, factory)[RenewalController::class.java]

        // The activity is finished only when this fragment is nested in a parent fragment;
        // otherwise the back icon does nothing here.
        binding.ivBack.setOnClickListener {
            if (parentFragment != null) {
                requireActivity().finish()
            }
        }

        binding.errorPage.setListener(ErrorStateHandler(this))

        // Pull-to-refresh is turned off; the layout is still used as the content container that
        // onPlansLoaded reveals.
        binding.swipeRefreshLayout.isEnabled = false
        val listener = RenewalActionHandler(this)
        adapter = PremiumPlanAdapter(requireActivity(), listener)
        binding.rvPremiumPlans.layoutManager = LinearLayoutManager(context)

        // Adds the spacing decoration only when none is present, so the gap between rows is not
        // applied twice.
        if (binding.rvPremiumPlans.itemDecorationCount == 0) {
            val spacingInPx = resources.getDimensionPixelSize(R.dimen.px_20)

            binding.rvPremiumPlans.addItemDecoration(
                SpacingItemDecoration(
                    0,
                    0,
                    0,
                    spacingInPx,
                    0,
                    0
                )
            )
        }
        binding.rvPremiumPlans.adapter = adapter
        // The spinner stays up until one of the result callbacks hides it.
        binding.progressBar.visibility = View.VISIBLE
        // Fixed screen name "renewal" plus the optional coupon and plan id. The first load goes to
        // onPlansLoaded and a failure goes to onPlansFailure.
        viewModel?.getPremiumPlans(
            "renewal",
            true,
            couponCode,
            planId,
            section = null, slider = null, itemPosition = null
        )

        // Logged every time the view is created, so returning to the fragment counts as another
        // view.
        AnalyticsLogger.newEvent("payment_funnel").putParam("screen", "renewal")
            .putParam("source_screen", sourceScreen).putParam("source_section", sourceSection)
            .putParam("status", "viewed").log()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Elapsed time since the matching onViewCreated. toSeconds truncates, so 125900 ms is
        // reported as 125.
        val totalTime = System.currentTimeMillis() - startTime

        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("screen", "renewal")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("status", "time_spent")
            .putParam("total_duration", TimeUnit.MILLISECONDS.toSeconds(totalTime))
            .log()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposables are cleared on fragment destroy, not view destroy, because the controller
        // outlives a single view.
        viewModel?.clearDisposables()
    }

    override fun onPlansFailure(errorCode: Int, errorMessage: String) {

        // isAdded is checked first, so requireActivity is never reached on a detached fragment,
        // where it would throw.
        if (!isAdded || requireActivity().isFinishing) return
        binding.progressBar.visibility = View.GONE
        binding.errorPage.visibility = View.VISIBLE
        // A connection-off code gets the built-in offline strings. Any other code shows the server
        // message with an empty title under the NO_CONTENT type.
        if (errorCode == ErrorType.CONNECTION_OFF.code) {
            binding.errorPage.showError(
                getString(R.string.unable_to_connect_to_net),
                getString(R.string.unable_to_connect_to_net_msg2),
                getString(R.string.retry),
                ErrorType.CONNECTION_OFF
            )
        } else {
            binding.errorPage.showError(
                "", errorMessage,
                getString(R.string.retry),
                ErrorType.NO_CONTENT
            )
        }
    }

    /**
     * Runs three seconds after a coupon is shown, so it re-checks that the fragment is still
     * attached before building the sheet.
     */
    fun showCouponPopup() {
        if (!isAdded || requireActivity().isFinishing) return

        val dialog = BottomSheetDialog(
            requireContext(),
            R.style.BottomSheetTheme
        )

        // This local binding shadows the fragment's binding field for the rest of the method.
        val binding = CardListItemBinding.inflate(layoutInflater)

        // points is force-unwrapped, so a response without whatsappPopup or points throws
        // NullPointerException here.
        val adapter = StringListAdapter(
            requireContext(),
            plansResponse?.whatsappPopup?.benefits!!.toMutableList()
        )
        // Title and subtitle come from the stored plans response, and the price comes from the
        // currently selected plan.
        binding.titleText.text = plansResponse?.whatsappPopup?.title
        binding.tvTryFor14Days.text = plansResponse?.whatsappPopup?.subTitle
        binding.planPrice.text = getString(R.string.pay_amount, selectedPlan?.discountedPrice?.toString())
        binding.rcvPoints.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvPoints.setHasFixedSize(false)
        binding.rcvPoints.adapter = adapter
        binding.closeButton.setOnClickListener { dialog.dismiss() }

        // Series fields are sent as null because this screen has no series context.
        AnalyticsLogger.newEvent("payment_funnel").putParam("status", "whatapp_chat_popup_viewed")
            .putParam("screen", "renewal")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection).putParam("series_id", null)
            .putParam("series_title", null).putParam("series_slug", null)
            .putParam("coupon_code", selectedPlan?.couponCode)
            .putParam("plan_id", selectedPlan?.id)
            .putParam("discounted_amount", selectedPlan?.discountedPrice)
            .putParam("original_amount", selectedPlan?.originalPrice).log()

        binding.btn.setOnClickListener {
            if (dialog.isShowing) dialog.dismiss()
            // The button takes the chat path, with an empty message.
            sendFeedback("", false)
        }
        // Back press and outside taps may dismiss the sheet, but it cannot be dragged down.
        dialog.setCancelable(true)
        dialog.behavior.isDraggable = false
        dialog.setContentView(binding.root)
        dialog.show()
        // Set after show so the sheet's window exists and the keyboard stays hidden.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog.setOnDismissListener { }
    }

    /**
     * Builds the whole row list on the first answer. Once the adapter has items, a later answer
     * only reselects and replaces the plans.
     */
    override fun onPlansLoaded(plansResponse: PremiumPlansResponse) {
        if (!isAdded || requireActivity().isFinishing) return
        // This is kept for showCouponPopup, which reads whatsappPopup and its points from it.
        this.plansResponse = plansResponse
        // Every successful load reveals the content and hides the spinner and error page.
        binding.swipeRefreshLayout.visibility = View.VISIBLE
        binding.errorPage.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.ivBack.visibility = View.VISIBLE
        binding.couponHeader.tvCouponCode.setTextColor(Color.parseColor("#ffffff"))
        binding.couponHeader.couponBackground.setBackgroundResource(R.drawable.bg_renewal_card_hevy_rounded)
        binding.couponHeader.couponBorder.setBackgroundResource(R.drawable.bg_renewal_coupon_border)
        // An empty adapter marks the first build. Rows are then added in a fixed order: banner,
        // plans, CTA buttons, autopay text, payment methods, icons, then a trailing item.
        if (binding.rvPremiumPlans.adapter?.itemCount == 0) {
            val items = ArrayList<NonPremiumItem>()
            if (null != plansResponse.title) {
                binding.tvRenewSubscription.setText(plansResponse.title)
            }

            val emiData = plansResponse.isEmiEnabled
            val bannerUrl = plansResponse.bannerUrl

            // Null when sourceSection is null, true only for exactly "whatsapp_banner", and passed
            // as the banner's showWhatsAppCta.
            val isFromRecharge = sourceSection?.equals("whatsapp_banner")

            items.add(
                NonPremiumItem(
                    title = "Some Banner",
                    bannerUrl = bannerUrl,
                    subBannerUrl = emiData,
                    showWhatsAppCta = isFromRecharge
                )

            )

            if (plansResponse.plans?.isNotEmpty() == true) {

                plans = plansResponse.plans

                // The first plan in list order that is popular or has a valid coupon wins, because
                // of the break.
                for (plan in plansResponse.plans) {
                    if (plan.isPopular || plan.isCouponValid == true) {
                        selectedPlan = plan
                        break
                    }
                }
                // fallback → pick first plan if none recommended
                if (selectedPlan == null) {
                    selectedPlan = plansResponse.plans[0]
                }

                if (plansResponse.couponTimer != null) {
                    val dateText = plansResponse.couponTimer?.endTime

                    if (AppUtils.isValidString(dateText)) {
                        // The timer counts as running only with more than 5000 ms left. An end ten
                        // seconds away gives 10000 > 5000 and the timer row; four seconds left
                        // gives normal plans.
                        val isTimerActive =
                            DateUtils2.toDate(dateText!!).timeInMillis - Calendar.getInstance().timeInMillis > 5000L
                        if (isTimerActive) {
                            // coupon timer still running → show plans with the timer
                            items.add(
                                NonPremiumItem(
                                    apiPlans = plansResponse.plans.toMutableList(),
                                    plansTab = plansResponse.couponTimer,
                                    lowPriceTagText = plansResponse.lowPriceTagText
                                )
                            )
                        } else {
                            // timer (almost) over → normal plans
                            items.add(
                                NonPremiumItem(
                                    apiPlans = plansResponse.plans.toMutableList(),
                                    lowPriceTagText = plansResponse.lowPriceTagText
                                )
                            )
                        }
                    } else {
                        // An end time that fails the string check also falls back to the plain
                        // plans row.
                        items.add(
                            NonPremiumItem(
                                apiPlans = plansResponse.plans.toMutableList(),
                                lowPriceTagText = plansResponse.lowPriceTagText
                            )
                        )
                    }
                } else {
                    // no coupon timer → normal plans
                    items.add(
                        NonPremiumItem(
                            apiPlans = plansResponse.plans.toMutableList(),
                            lowPriceTagText = plansResponse.lowPriceTagText
                        )
                    )
                }
            }

            // Each optional section adds its own row only when the response carries it.
            if (plansResponse.ctaButtonsData != null) items.add(NonPremiumItem(ctaButtonsData = plansResponse.ctaButtonsData))
            if (plansResponse.autopayDescriptionData != null) items.add(
                NonPremiumItem(autopayDescriptionData = plansResponse.autopayDescriptionData)
            )
            if (plansResponse.paymentMethodsData != null) items.add(
                NonPremiumItem(paymentMethodsData = plansResponse.paymentMethodsData)
            )
            if (plansResponse.iconsSet != null) items.add(
                NonPremiumItem(iconsSet = plansResponse.iconsSet)
            )

            // The adapter needs the selection before rows are inserted so the chosen plan is drawn
            // selected.
            adapter?.selectedPlan = selectedPlan

            AnalyticsLogger.newEvent("image_load_started")
                .putParam("timestamp", System.currentTimeMillis()).log()
            adapter?.let { temp ->

                val oldItemCount = temp.items.size
                // The trailing item goes after the built rows, so it is always last.
                temp.items.addAll(items)
                // trailing footer item
                temp.items.add(6)
                // At least two items are added, so the count grows. From empty with banner, plans
                // and trailing item, the last branch inserts from 0 with 3.
                if (oldItemCount > temp.items.size) {
                    temp.notifyItemChanged(temp.items.size)
                    temp.notifyItemRemoved(oldItemCount)
                } else if (oldItemCount == temp.items.size) {
                    temp.notifyItemRangeInserted(oldItemCount - 1, temp.items.size)
                } else {
                    temp.notifyItemRangeInserted(oldItemCount, temp.items.size)
                }
            }

            binding.btnBuy.text = getString(
                R.string.pay_amount,
                selectedPlan?.discountedPrice?.toString()
            )
        } else {
            // No break here, so the last popular or coupon-valid plan wins. If none match,
            // selectedPlan keeps its earlier value.
            if (plansResponse.plans?.isNotEmpty() == true) {
                adapter?.selectedPlan = null
                for (plan in plansResponse.plans) {
                    if (plan.isPopular || plan.isCouponValid == true) {
                        selectedPlan = plan
                    }
                }
                adapter?.selectedPlan = selectedPlan
                // Only the plans row is replaced; the banner and other rows from the first build
                // stay.
                adapter?.updatePlans(plansResponse.plans.toMutableList())
                binding.btnBuy.text = getString(
                    R.string.pay_amount,
                    selectedPlan?.discountedPrice?.toString()
                )
            }
        }

        // the default coupon is reported only for the first plans load
        if (viewModel?.plansLoadedOnce == false) {
            // plansLoadedOnce lives on the controller, so the default-applied event fires once per
            // controller even if the view is rebuilt.
            if (adapter?.selectedPlan?.isCouponValid == true) {
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "coupon")
                    .putParam("screen", "renewal")
                    .putParam("source_screen", sourceScreen)
                    .putParam("source_section", sourceSection)
                    .putParam("coupon_status", "default_applied")
                    .putParam("coupon_code", adapter?.selectedPlan?.couponCode).log()
            }
        }

        // Set after the check above, so the next load no longer reports a default coupon.
        viewModel?.plansLoadedOnce = true
        // The header and popup appear only for quiz-sourced visits whose selected plan has a valid
        // coupon. A null sourceScreen becomes "" and never matches.
        if (sourceScreen.orEmpty().contains("quiz")
            && selectedPlan?.isCouponValid == true
        ) {
            // Savings is originalPrice minus discountedPrice, so 499 and 299 show "200". A null
            // originalPrice renders as "null", and a null discountedPrice throws.
            binding.couponHeader.tvTryFor14Days.text =
                getString(
                    R.string.save_amount,
                    (adapter?.selectedPlan?.originalPrice?.let {
                        it - adapter?.selectedPlan?.discountedPrice!!
                    }).toString()
                )
            binding.couponHeader.root.playAnimation(
                "FADE_IN",
                300L
            )
            // The header reads the adapter's selection, which the branches above have just set to
            // selectedPlan.
            binding.couponHeader.tvCouponCode.text =
                getString(R.string.apply_coupon, adapter?.selectedPlan?.couponCode)
            binding.btnBuy.text = getString(
                R.string.pay_amount,
                adapter?.selectedPlan?.discountedPrice?.toString()
            )
            binding.couponHeader.root.visibility = View.VISIBLE
            // The popup is posted on a new Handler after three seconds; showCouponPopup's own
            // guard covers a fragment closed in the meantime.
            Handler().postDelayed({
                showCouponPopup()
            }, 3000)
        }
    }

    /**
     * The spinner is hidden before the activity check so it clears even when the rest is skipped.
     */
    override fun onSubscriptionFailure(errorCode: Int, errorMessage: String) {
        binding.progressBar.visibility = View.GONE
        val currentActivity = activity
        if (currentActivity == null || currentActivity.isFinishing) return
        adapter?.selectedPlan = null
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam("status", "coupon")
            .putParam("screen", "renewal")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("coupon_status", "invalid")
            .putParam("coupon_code", couponCode).log()
        // The event reports the rejected code before couponCode is cleared, so later refresh
        // logging sends null.
        couponCode = null
        // Redraws only the adapter's current row so it drops the cleared selection.
        adapter?.let { it.notifyItemChanged(it.currentPosition) }
    }

    /**
     * Unlike onPlansLoaded, this clears both selections first and then picks again. A null or
     * empty plan list leaves nothing selected.
     */
    override fun onPlansRefreshed(planResponse: PremiumPlansResponse) {
        binding.progressBar.visibility = View.GONE
        val currentActivity = activity
        if (currentActivity == null || currentActivity.isFinishing) return
        adapter?.selectedPlan = null
        selectedPlan = null
        Log.d("premiumItemPlan", "----111")
        when {

            planResponse.plans?.isNotEmpty() == true -> {

                plans = planResponse.plans

                // STEP 1: plan with the coupon applied by the API
                for (plan in planResponse.plans) {
                    // No break, so when several plans have a valid coupon the last one in the list
                    // is chosen.
                    if (plan.isCouponValid == true) {
                        selectedPlan = plan
                    }
                }

                // STEP 2: fallback → recommended plan
                if (selectedPlan == null) {
                    // Same last-match rule for popular plans, used only when no coupon plan was
                    // found.
                    for (p in planResponse.plans) {
                        if (p.isPopular) {
                            selectedPlan = p
                        }
                    }
                }

                // STEP 3: fallback → first plan
                if (selectedPlan == null && planResponse.plans.size > 0) {
                    selectedPlan = planResponse.plans[0]
                }

                // STEP 4: update adapter
                adapter?.selectedPlan = selectedPlan
                adapter?.updatePlans(planResponse.plans?.toMutableList() ?: ArrayList())

                // CASE 1: API gave a default coupon
                if (selectedPlan?.isCouponValid == true) {
                    Log.d("premiumItemPlan", "----555")

                    binding.couponHeader.tvTryFor14Days.text =
                        getString(
                            R.string.save_amount,
                            (adapter?.selectedPlan?.originalPrice?.let {
                                it - adapter?.selectedPlan?.discountedPrice!!
                            }).toString()
                        )
                    binding.couponHeader.root.playAnimation(
                        "FADE_IN",
                        300L
                    )
                    binding.couponHeader.tvCouponCode.text =
                        getString(R.string.apply_coupon, adapter?.selectedPlan?.couponCode)
                    Log.d("CouponCode", adapter?.selectedPlan?.discountId?.toString() ?: "-----")
                    binding.btnBuy.text = getString(
                        R.string.pay_amount,
                        adapter?.selectedPlan?.discountedPrice?.toString()
                    )
                    binding.couponHeader.root.visibility = View.VISIBLE

                    // Show popup after the plans are loaded
                    Handler().postDelayed({
                        showCouponPopup()
                    }, 3000)

                    AnalyticsLogger.newEvent("payment_funnel")
                        .putParam("status", "coupon")
                        .putParam("screen", "renewal")
                        .putParam("source_screen", sourceScreen)
                        .putParam("source_section", sourceSection)
                        .putParam("coupon_status", "applied")
                        .putParam("coupon_code", adapter?.selectedPlan?.couponCode)
                        .log()

                }

                // CASE 2: no coupon applied
                else {
                    AnalyticsLogger.newEvent("payment_funnel")
                        .putParam("status", "coupon")
                        .putParam("screen", "renewal")
                        .putParam("source_screen", sourceScreen)
                        .putParam("source_section", sourceSection)
                        .putParam("coupon_status", "invalid")
                        .putParam("coupon_code", couponCode)
                        .log()
                }
            }
        }
    }

    /** The payment screen for the picked plan; whether it is paid is for the payment flow to say. */
    fun startPayment(
        plan: PremiumItemPlan?,
        series: com.elsator.android.data.model.Series?,
        screen: String?,
        sourceScreen: String?,
        sourceSection: String?
    ) {
        // requireContext throws if called after the fragment is detached.
        PaymentActivityV3.start(
            requireContext(), premiumItemPlan = plan, series = series, screen = screen,
            source = sourceScreen, sourceSection = sourceSection
        )
    }

    /**
     * Builds a diagnostic text block with app, device, language and network details followed by
     * the message. useEmail false prefers the chat app and falls back to email when it is not
     * installed; true always uses email.
     */
    fun sendFeedback(message: String, useEmail: Boolean) {
        val CONTACT_NUMBER_REMOTE_CONFIG_KEY = "feedback_contact_no"
        val EmailIdRemoteConfigKey = "feedback_email_id"
        // Both the chat number and the email address come from remote config under these keys.
        val whatsappNumber = RemoteConfigManager.getString(CONTACT_NUMBER_REMOTE_CONFIG_KEY)
        val emailId = RemoteConfigManager.getString(EmailIdRemoteConfigKey)
        var feedback: String = ""
        val sb = StringBuilder(feedback)
        sb.append("Version Code - ").append("240011275").append("\n")
        sb.append("App Version - ").append("1.12.75").append("\n")
        sb.append("Device OS - ").append(Build.VERSION.RELEASE).append("\n")
        sb.append("SDK version - ").append(Build.VERSION.SDK_INT).append("\n")
        sb.append("Device - ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append("\n")
        sb.append("App Language - ").append(AppPrefs.defaultLanguage.slug).append("\n")
        // append of a null String writes "null", so a missing operator name shows as the word
        // null.
        sb.append(
            "Network Operator - ").append(AppPrefs.prefsHelper.getString("network_operator_name", null)
        ).append("\n")
        sb.append("Feedback:\n\n\n ").append(message)
        feedback = sb.toString()


        if (!useEmail) {
            if (AppUtils.isPackageInstalled(requireActivity(), "com.whatsapp")) {
                val sendIntent = Intent("android.intent.action.VIEW")
                // The feedback is URI-encoded so newlines and spaces survive as the link's text
                // parameter.
                val url = "http://api.whatsapp.com/send?phone=$whatsappNumber&text=${Uri.encode(feedback)}"
                sendIntent.data = Uri.parse(url)
                startActivity(sendIntent)
            } else {
                val intent = Intent(Intent.ACTION_SENDTO)
                // ACTION_SENDTO with a bare mailto: data limits the chooser to email handlers.
                intent.setData(Uri.parse("mailto:"))
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailId))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - " + "Lernify")
                intent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                // putExtra with the same key replaces the earlier value, so the body sent is the
                // full feedback text.
                intent.putExtra(Intent.EXTRA_TEXT, feedback)
                // Started only if some activity can handle the intent; with no email app nothing
                // happens and no error is shown.
                if (intent.resolveActivity(activity!!.packageManager) != null) {
                    startActivity(intent)
                }

            }
        } else {
            // Same email intent as the fallback above, used when the caller asks for email
            // directly.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.setData(Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailId))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - " + "Lernify")
            intent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
            intent.putExtra(Intent.EXTRA_TEXT, feedback)
            if (intent.resolveActivity(activity!!.packageManager) != null) {
                startActivity(intent)
            }
        }
    }

}
