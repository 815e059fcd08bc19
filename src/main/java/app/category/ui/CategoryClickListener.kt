/*
 * Handles taps on the category screen, with one listener per view and the integer passed at
 * construction choosing the branch. Every branch reads and writes state on the owning
 * CategoryFragment2: its category, view model, binding, plan and screen fields. The favourite
 * branch sends an Rx request through the view model's presenter, flips the local flag and icon,
 * logs analytics, marks the coach mark seen and posts a home refresh event. Other branches log the
 * back tap, hide the coach mark overlay, route purchase taps to a restart dialog, paywall, bottom
 * sheet or payment screen, or open search.
 */
package app.category.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.payout.PayWallActivityV8
import app.model.EventType2
import app.paywall.RestartPlusDialogFragment
import app.tracking.AnalyticsLogger
import app.search.SearchFragment
import app.error.ErrorType
import app.error.NetworkUtils
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.showdetail.CoroutineDispatchers
import app.analytics3.AppsFlyerTracker
import java.util.HashMap

/**
 * Holds no state beyond the two constructor values; clickAction is fixed per instance, so each
 * button needs its own listener.
 */
class CategoryClickListener(private val fragment: CategoryFragment2, private val clickAction: Int) :
    View.OnClickListener {


    /**
     * The clicked view is never read; only clickAction decides what happens, and any value other
     * than 0 to 4 falls through to the search branch.
     */
    override fun onClick(view: View?) {

        when (clickAction) {
            1 -> {
                //back button
                if (fragment.category != null) {
                    // Logged only when a category is loaded, so a back tap before loading still
                    // pops the back stack, just without an event.
                    AnalyticsLogger.newEvent("category_back_clicked")
                        .putParam("category_id", fragment.category?.id)
                        .putParam("category_slug", fragment.category?.slug)
                        .log()
                }
                fragment.popBackStackSafely()

            }

            0 -> {


                // A null category does not equal true, so it takes the favourite branch, with the
                // slug falling back to an empty string.
                if (fragment.category?.isUserFavorite == true) {

                    // With no view model, neither a request nor an offline error is sent, but the
                    // flag and icon below still change.
                    fragment.viewModel?.let { viewModel ->
                        val slug = fragment.category?.slug ?: ""
                        val repository = viewModel.presenter
                        // Offline taps never reach the API; the presenter's listener gets the
                        // connection-off error code and message instead, while the local state
                        // still flips.
                        if (NetworkUtils.isConnected(repository.context)) {
                            val params = HashMap<String, String>()
                            params["lang"] = repository.language!!
                            // The call runs on the IO scheduler and VideoUnfavoriteCallback
                            // receives the result on the main thread; the subscription is
                            // registered with the presenter's disposable manager.
                            repository.disposableManager.add(
                                repository.apiService.unfavouriteCategory(slug, params)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(VideoUnfavoriteCallback(repository))
                            )
                        } else {
                            val errorType = ErrorType.CONNECTION_OFF
                            repository.listener.onVideoUnitsError(errorType.code, errorType.message)
                        }
                    }
                    // The flag and icon change right away, without waiting for the request, so the
                    // screen reflects the tap at once.
                    fragment.category?.isUserFavorite = false
                    fragment.binding.favoriteButton.setImageResource(R.drawable.ic_favorite_inactive_hq)


                } else {

                    fragment.viewModel?.let { viewModel ->
                        val slug = fragment.category?.slug ?: ""
                        val repository = viewModel.presenter
                        if (NetworkUtils.isConnected(repository.context)) {
                            val params = HashMap<String, String>()
                            params["lang"] = repository.language!!
                            // Same request pattern as the unfavourite path, calling
                            // favouriteCategory and handing the result to
                            // FavoriteResponseCallback.
                            repository.disposableManager.add(
                                repository.apiService.favouriteCategory(slug, params)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(FavoriteResponseCallback(repository))
                            )
                        } else {
                            val errorType = ErrorType.CONNECTION_OFF
                            repository.listener.onVideoUnitsError(errorType.code, errorType.message)
                        }
                    }
                    // Both updates happen before the analytics event below, so that event reads
                    // the new state.
                    fragment.binding.favoriteButton.setImageResource(R.drawable.ic_favorite_active_hq)
                    fragment.category?.isUserFavorite = true


                }

                // status records the state after the toggle: tapping a favourited category logs
                // false. For slug yoga, source_screen is category_yoga.
                AnalyticsLogger.newEvent("category_actions")
                    .putParam("status", fragment.category?.isUserFavorite)
                    .putParam(
                        "source_screen",
                        "category_${fragment.category?.slug}"
                    )
                    .putParam(
                        "slug",
                        fragment.category?.slug
                    )
                    .putParam(
                        "id",
                        fragment.category?.id
                    )
                    .putParam(
                        "type",
                        "category_favourite"
                    )
                    .log()

                // Runs on the IO dispatcher inside the fragment view's lifecycle scope, so it is
                // cancelled if the view is destroyed first; it runs after every favourite tap,
                // whether favouriting or unfavouriting.
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    CoroutineDispatchers.ioDispatcher
                ) {
                    ElsatorApplication.instance.preferencesDataStore.setFavoriteCoachMarkSeen()
                }
                // Posted on every toggle, offline ones included, so any subscriber to
                // REFRESH_HOME_SCREEN learns of the change.
                EventBus.post(EventWithArgs(eventType = EventType2.REFRESH_HOME_SCREEN))
            }

            2->{

                // Only hides the overlay; unlike the favourite branch, it does not mark the coach
                // mark seen.
                fragment.binding.coachMarkOverlay.visibility = View.GONE


            }

            3 -> {
                // A pending restart popup takes precedence: the dialog is shown and none of the
                // analytics, tracking or paywall steps in the run block happen.
                fragment.subsRestartPopup?.let {
                    RestartPlusDialogFragment.newInstance(
                        "${fragment.screenPrefix}${fragment.categorySlug}_cta",
                        fragment.sourceScreen,
                        fragment.sourceSection,
                        it
                    ).show(fragment.childFragmentManager, "q")
                } ?: run {
                    // The screen name is prefix plus slug plus _cta, so a prefix of cat_ and slug
                    // yoga give cat_yoga_cta; the same string goes to both events, the tracker and
                    // the destination.
                    AnalyticsLogger.newEvent("payment_funnel")
                        .putParam("status", "buy_click")
                        .putParam("screen", "${fragment.screenPrefix}${fragment.categorySlug}_cta")
                        .putParam("source_screen", fragment.sourceScreen)
                        .putParam("source_section", fragment.sourceSection)
                        .putParam("coupon_code", fragment.premiumPlan?.appliedCouponCode)
                        .putParam("plan_id", fragment.premiumPlan?.id)
                        .log()


                    AnalyticsLogger.newEvent("buy_clicked")
                        .putParam("screen", "${fragment.screenPrefix}${fragment.categorySlug}_cta")
                        .putParam("source_screen", fragment.sourceScreen)
                        .putParam("source_section", fragment.sourceSection)
                        .putParam("coupon_code", fragment.premiumPlan?.appliedCouponCode)
                        .putParam("plan_id", fragment.premiumPlan?.id)
                        .log()

                    fragment.appsFlyerTracker.trackEvent("${fragment.screenPrefix}${fragment.categorySlug}_cta")



                    // Only true opens the paywall activity; any other value shows the payment
                    // bottom sheet for premiumPlan.
                    if (fragment.hasMore==true){
                        // A missing config makes both trial flags false.
                        PayWallActivityV8.launch(
                            fragment.config?.showTrialPlanPaywall ?: false,
                            fragment.config?.freeTrialPaywall ?: false,
                            fragment.requireContext(),
                            screen = "${fragment.screenPrefix}${fragment.categorySlug}_cta",
                            sourceScreen = fragment.sourceScreen,
                            series = null,
                            sourceSection = fragment.sourceSection,
                        )

                    }else{
                        fragment.showPaymentBottomSheet(
                            plan = fragment.premiumPlan,
                            paymentCallback = null,
                            fragmentScreen = "${fragment.screenPrefix}${fragment.categorySlug}_cta",
                            source_screen = fragment.sourceScreen,
                            source_section = fragment.sourceSection,
                            category = fragment.category
                        )
                    }


                }

            }

            4 -> {

                // Unlike the branch above, there is no restart dialog or paywall choice, and the
                // payment funnel event also carries category_slug.
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "buy_click")
                    .putParam("screen", "${fragment.screenPrefix}${fragment.categorySlug}_cta")
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("source_section", fragment.sourceSection)
                    .putParam("coupon_code", fragment.premiumPlan?.appliedCouponCode)
                    .putParam("category_slug", fragment.category?.slug)
                    .putParam("plan_id", fragment.premiumPlan?.id)
                    .log()


                AnalyticsLogger.newEvent("buy_clicked")
                    .putParam("screen", "${fragment.screenPrefix}${fragment.categorySlug}_cta")
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("source_section", fragment.sourceSection)
                    .putParam("coupon_code", fragment.premiumPlan?.appliedCouponCode)
                    .putParam("plan_id", fragment.premiumPlan?.id)
                    .log()

               // Opens the payment screen directly with premiumPlan and fixed source values, not
               // the fragment's screen names.
               PaymentActivityV3.start(
                   fragment.requireContext(),
                   fragment.premiumPlan,
                   null,
                   "", "show", "plan_cta",
                   null
               )
            }

            else -> {

                // Logged before opening search, with a fixed source screen.
                AnalyticsLogger.newEvent("search")
                    .putParam("status", "search-clicked")
                    .putParam("source_screen", "category")
                    .log()
                // The source string is the slug plus _search_icon; with no category the template
                // renders null, giving null_search_icon.
                fragment.addFragmentToMain(
                    SearchFragment.newInstance(
                        "series",
                        "${fragment.category?.slug}_search_icon",
                        fragment.category?.slug,
                        fragment.category?.title
                    ),
                    "e"
                )
            }
        }


    }
}
