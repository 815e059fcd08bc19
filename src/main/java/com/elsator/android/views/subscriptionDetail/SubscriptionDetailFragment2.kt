/*
 * Shows a profile card for the base fragment's user and a list of subscriptions, backed by a
 * SubscriptionDetailPresenter2 view model. onViewCreated reads the source arguments, shows a
 * loader, asks the view model to fetch details, fills the profile, wires clicks, subscribes once
 * to autopay-cancelled events and logs a screen view. The SubscriptionDetailListener methods it
 * implements render the outcome: showSubscriptionDetail hides the loader and fills the CTA,
 * payment strip and list, while onEmptyStateError shows the message in the empty state and as a
 * toast. Both return early when the fragment is no longer attached.
 */
package com.elsator.android.views.subscriptionDetail

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.SubscriptionAdapter
import app.databinding.SubscriptionDetailFragmentBinding
import app.listeners.ClickDispatcher
import app.subscription.dialogs.SubscriptionListClickListener
import app.subscription.dialogs.SubscriptionItemClickListener
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import home.tabs.ResultForwarder
import app.util.AppUtils
import app.billing.ContentFragment
import app.billing.ContainerViewModelFactory

class SubscriptionDetailFragment2 : ContentFragment(), SubscriptionDetailPresenter.SubscriptionDetailListener {

    /**
     * Assigned in onCreateView, so any access before the view is inflated throws.
     */
    lateinit var binding: SubscriptionDetailFragmentBinding
    /**
     * Nullable because it is only assigned in onViewCreated, and onDestroy can run without a view
     * having been created.
     */
    var viewModel: SubscriptionDetailPresenter2? = null
    /**
     * Stays true for the life of this instance, so recreating the view does not add a second event
     * subscription.
     */
    private var eventsObserved = false
    var restartPopup: SubsRestartPopup? = null
    var adapter: SubscriptionAdapter? = null
    /**
     * Default kept when the arguments carry no "source_screen" key.
     */
    var sourceScreen: String? = "renewal_tab"
    var sourceSection: String? = null

    companion object {
        const val TAG = "SubscriptionDetailFragment2"

        /**
         * Keys are only written for non-null values; for example, newInstance(sourceSection =
         * "banner") stores no "source_screen", so the fragment keeps "renewal_tab".
         */
        fun newInstance(sourceScreen: String? = null, sourceSection: String? = null) =
            SubscriptionDetailFragment2().apply {
                arguments = Bundle().apply {
                    sourceScreen?.let { putString("source_screen", it) }
                    sourceSection?.let { putString("source_section", it) }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SubscriptionDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.clearDisposables()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the provider hands back the same view model for as long as
        // this fragment's store lives.
        viewModel = ViewModelProvider(this, ContainerViewModelFactory(this))[SubscriptionDetailPresenter2::class.java]

        // Checking the key first keeps the field defaults when an argument was never put.
        if (arguments != null && arguments!!.containsKey("source_screen")) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (arguments != null && arguments!!.containsKey("source_section")) {
            sourceSection = arguments?.getString("source_section")
        }

        binding.emptyStates?.showLoader()
        viewModel?.fetchSubscriptionDetail()

        ImageLoader.loadIfValid(binding.profileImage, user?.avatarUrl)
        binding.profileImage.setOnClickListener(ClickDispatcher(this, binding, 16))

        // Premium users get a coloured border of width 6 on the profile card and a visible badge.
        if (user?.isPremium == true) {
            val color = ContextCompat.getColor(requireContext(), R.color.subscribed_plan_border_color)
            binding.profileCard.strokeColor = color
            binding.profileCard.strokeWidth = 6
            binding.premiumBadge.visibility = View.VISIBLE
        }

        // A blank or missing name falls back to the placeholder string.
        if (AppUtils.isNotBlank(user?.name)) {
            binding.nameText.text = user?.name
        } else {
            binding.nameText.text = getString(R.string.no_name)
        }
        binding.phoneText.text = user?.phone

        val clickListener = SubscriptionListClickListener(this, 0)
        binding.toolbar.setNavigationOnClickListener(clickListener)
        binding.ctaButton.setOnClickListener(SubscriptionListClickListener(this, 1))
        // Pull-to-refresh is off; reloads happen only through the autopay-cancelled event below.
        binding.swipeToRefresh?.isEnabled = false

        // Reload the subscriptions once autopay has been cancelled
        if (!eventsObserved) viewModel?.repository?.cache?.addDisposable(
            EventBus.observeEvents(EventWithArgs::class.java)
                .subscribe(ResultForwarder(22) { eventWithArgs ->
                    val data: EventWithArgs = eventWithArgs as EventWithArgs
                    val eventType = data.eventType
                    // Every other EventWithArgs on the bus is ignored.
                    if (eventType != EventType2.SUBSCRIPTION_AUTOPAY_CANCELED) {
                        return@ResultForwarder
                    }
                    // These guards stop requireActivity and the binding from being used once the
                    // fragment has left its activity; requireActivity throws when there is none.
                    if (activity == null) return@ResultForwarder
                    if (requireActivity().isFinishing) return@ResultForwarder
                    if (!isAdded) return@ResultForwarder

                    // The old adapter is cleared and detached so the list is empty while the
                    // loader shows, and showSubscriptionDetail builds a fresh one.
                    adapter?.reset()
                    binding.recyclerView?.adapter = null
                    binding.emptyStates?.showLoader()
                    viewModel?.fetchSubscriptionDetail()
                })
        )
        eventsObserved = true

        // Sent each time the view is created, carrying where the user came from.
        var event = AnalyticsLogger.newEvent("subscription_detail")
        event.putParam("source_screen", sourceScreen)
        event.putParam("source_section", sourceSection)
        event.putParam("screen", "subscription_list")
        event.putParam("status", "screen_viewed")
        event.send()
    }

    override fun showSubscriptionDetail(details: SubscriptionDetailApiResponse) {
        // Returns early if the fragment was detached or its activity is closing before the data
        // arrived.
        val activity = activity ?: return
        if (activity.isFinishing) return
        if (!isAdded) return

        // Kept for use outside this method.
        restartPopup = details.restartMandatePopup
        binding.emptyStates?.hideLoader()
        // The CTA is only made visible when the response supplies its text.
        if (details.cta != null) {
            binding.ctaButton.text = details.cta
            binding.ctaButton.visibility = View.VISIBLE
        }
        val strip = details.paymentUnderProcessStrip
        if (strip != null) {
            binding.header.root.visibility = View.VISIBLE
            binding.header.title.text = strip.title
            // Newlines become <br> because HTML collapses them; for example, "Paid\nPending"
            // renders on two lines instead of as "Paid Pending".
            if (strip.subTitle != null) {
                val htmlSubTitle = Html.fromHtml(
                    strip.subTitle?.replace("\n", "<br>"),
                    Html.FROM_HTML_MODE_COMPACT
                )
                binding.header.subtitle.text = htmlSubTitle
                binding.header.subtitle.visibility = View.VISIBLE
            }
            strip.icon?.let {
                ImageLoader.loadWithDrawable(binding.header.image, it)
                binding.header.image.visibility = View.VISIBLE
            }
        }

        val subs = details.subscriptionDetails
        // A null or empty list leaves the loader hidden and shows the empty-state title instead of
        // an adapter.
        if (subs != null && subs.isNotEmpty()) {
            adapter = SubscriptionAdapter(
                requireActivity(),
                subs,
                SubscriptionItemClickListener(this)
            )
            binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(requireActivity())
            binding.recyclerView.adapter = adapter
        } else {
            binding.emptyStates?.setEmptyStateTitleV2("No subscriptions available")
        }
    }

    override fun onLoadFailed(code: Int, error: String) {
    }

    /**
     * Shows the message both in the empty state and as a toast, after the same attachment guards
     * as showSubscriptionDetail.
     */
    override fun onEmptyStateError(code: Int, message: String) {
        val activity = activity ?: return
        if (activity.isFinishing) return
        if (!isAdded) return
        binding.emptyStates?.setEmptyStateTitleV2(message)
        showToast(0, message)
    }

    override fun onActionSucceeded(response: BasicResponse) {
    }

    // The payment lists and messages of PaymentView have nothing to show on this screen.
    override fun showMessage(message: String) {}

    override fun showErrorMessage(message: String) {}

    override fun showItems(items: ArrayList<*>) {}

    override fun showPlanList(plans: ArrayList<*>) {}

    override fun showCoupons(coupons: ArrayList<*>) {}
}
