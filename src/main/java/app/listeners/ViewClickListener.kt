/*
 * Dispatches clicks for many unrelated screens through one listener class. The integer mode fixed
 * at construction decides how target is cast and which action runs. Most branches first build an
 * AnalyticsLogger event with newEvent, putParam and log, then navigate, dismiss or call a callback
 * held by the target. Because target is typed Any, a mode paired with a target of the wrong type
 * fails with ClassCastException only when clicked, not when the listener is built.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import com.elsator.android.data.model.OnboardingChannelRequestBody
import com.elsator.android.mylibrary.epoxy.EmptyLibraryView
import com.elsator.android.mylibrary.row.MyLibraryAdapter
import com.elsator.android.mylibrary.row.MyLibraryRowView
import com.elsator.android.mylibrary.savedandliked.SavedAndLikedFragment
import com.elsator.android.views.commonAdapter.HomeFeedAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.mivaVik.ui.NewReleaseModel
import com.elsator.android.views.onboarding.OnboardingActivityV5
import com.elsator.android.views.onboarding.OnboardingSubmitCallback
import com.elsator.android.views.payout.SubsRenewalActivity
import app.api.ApiClient
import app.tracking.AnalyticsLogger
import app.ixteren.IxteRenFragment
import app.search.SearchFragment
import app.history.WatchHistoryFragment
import app.categories.CategoriesFragment
import app.creators.CreatorsFragment
import app.settings.SettingsFragment
import app.show.PopularShowsFragment
import app.premium.onboarding.PremiumOnboardingFragment
import app.dialogs.SourceSearchDialog
import app.renewal.RenewalFragment
import app.library.ControllerCallback
import app.wellano.SavedLikedType
import app.series.ui.GridSeriesModel
import app.series.ui.SeriesModel
import app.home.chips.ChipEpoxyModel
import app.home.chips.HomeFeedVideoEpoxyModel
import app.newrelease.filter.NewReleaseFilterEpoxyModel
import app.track.TrackEpoxyModel
import app.util.AppUtils
import app.error.NetworkUtils
import home.tabs.HomeInnerTabClickListener
import app.showdetail.itemSheet.ItemSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Click listener shared by many screens; [mode] selects the type of [target]
 * and the action run on click.
 */
class ViewClickListener(private val target: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.mode) {
            0 -> {
                // Mode 0, the premium card on a home tab. The adapter's listener is cast to
                // HomeInnerTabClickListener to reach its fragment. If that fragment's activity is
                // not a MainActivity, the click does nothing, with no event and no navigation.
                val adapter = target as HomeFeedAdapter
                val fragment = (adapter.listener as HomeInnerTabClickListener).fragment
                if (fragment.activity is MainActivity) {
                    val data = AnalyticsLogger.newEvent("today_page")
                    data.putParam("status", "premium_buy_clicked")
                    // A Kotlin string template renders a null tab or slug as the text null, so
                    // source_screen becomes home_null while the tab param is null.
                    data.putParam("source_screen", "home_${fragment.tab?.slug}")
                    data.putParam("tab", fragment.tab?.slug)
                    data.putParam("source_section", "premium_card")
                    // The same home_<slug> string is passed to openPremiumPage below as its
                    // source, matching source_screen in the event.
                    data.log()
                    (fragment.activity as MainActivity).openPremiumPage(
                        null,
                        "home_${fragment.tab?.slug}"
                    )
                }
            }
            1 -> {
                // Mode 1 opens search from app.explore.ExploreFragment without logging. Mode 5
                // does the same for app.bravovo.ExploreFragment but logs first and passes a
                // different source.
                val fragment = target as app.explore.ExploreFragment
                fragment.addFragmentToMain(SearchFragment.newInstance("series", "explore"), "e")
            }
            2 -> {
                val fragment = target as IxteRenFragment
                // Mode 2 logs before dispatching back, so the event is recorded even if the back
                // press finishes the activity.
                val event = AnalyticsLogger.newEvent("live_chat")
                event.putParam("status", "expert_list_screen_back_clicked")
                event.log()
                // Going through onBackPressedDispatcher runs any enabled OnBackPressedCallback
                // before the default back handling.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            3 -> {
                // Modes 3, 4, 7, 17, 18 and 26 only forward the click to a callback owned by the
                // target, with no logging.
                val sheet = target as ItemSheet
                sheet.onAction()
            }
            4 -> {
                val model = target as NewReleaseModel
                model.clickListener()
            }
            5 -> {
                val fragment = target as app.bravovo.ExploreFragment
                val event = AnalyticsLogger.newEvent("search")
                event.putParam("status", "search-clicked")
                event.putParam("source_screen", "explore_tab")
                event.log()
                fragment.addFragmentToMain(
                    SearchFragment.newInstance("series", "explore_tab_search"),
                    "e"
                )
            }
            6 -> {
                val activity = target as OnboardingActivityV5
                // Mode 6 submits onboarding selections. The loader is shown just before the
                // request goes out, so while it is visible this check ignores repeated taps.
                if (!activity.binding.emptyStates.isLoading()) {
                    val event = AnalyticsLogger.newEvent("onboarding")
                    event.putParam("status", "items_submitted")
                    event.putParam("source_screen", activity.sourceScreen)
                    event.putParam("facebook_deep_link", activity.fbDeepLink)
                    event.putParam("campaign_uri", activity.campaignUri)
                    // selected_ids is the Gson JSON of the selected channels; Gson writes a null
                    // selection, as when adapter is null, as the text null.
                    event.putParam("selected_ids", ApiClient.getGson().toJson(activity.adapter?.getSelectedChannels()))
                    event.log()

                    // When viewModel is null nothing is submitted, but the event above has already
                    // been logged.
                    activity.viewModel?.let { vm ->
                        val ids = activity.adapter?.getSelectedChannels()
                        val presenter = vm.presenter
                        // Submit only when the device is online
                        if (NetworkUtils.isConnected(presenter.context)) {
                            // When offline, the click ends after logging, with no loader and no
                            // request.
                            activity.binding.emptyStates.showLoading()
                            val disposables = presenter.disposables
                            val body = OnboardingChannelRequestBody(ids)
                            // The request is subscribed on the io scheduler and its result is
                            // delivered on the main thread to an OnboardingSubmitCallback built
                            // with the presenter.
                            val observer = presenter.apiService.submitOnboarding(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(OnboardingSubmitCallback(presenter))
                            // The subscriber returned by subscribeWith is added to the presenter's
                            // disposables, so the presenter can dispose of it together with its
                            // other subscriptions.
                            disposables.add(observer)
                        }
                    }
                }
            }
            7 -> {
                val model = target as ChipEpoxyModel
                model.onClickListener()
            }
            8 -> {
                val model = target as HomeFeedVideoEpoxyModel
                // Mode 8: the model's listeners object holds the adapter, position and item for
                // this row. The click is passed to that adapter's clickListener with false as the
                // third argument.
                val itemListener = model.listeners
                itemListener.adapter.clickListener(
                    itemListener.position,
                    itemListener.item,
                    false
                )
            }
            9 -> {
                // Mode 9 logs closing the resell popup and then finishes the activity. plan_id is
                // null when renewInfo or its plan is missing.
                val activity = target as SubsRenewalActivity
                val event = AnalyticsLogger.newEvent("payment_funnel")
                event.putParam("status", "resell_popup_close_clicked")
                event.putParam("screen", "resell_popup")
                event.putParam("source_screen", activity.sourceScreen)
                event.putParam("source_section", activity.sourceSection)
                event.putParam("plan_id", activity.renewInfo?.plan?.id)
                event.log()
                activity.finish()
            }
            10 -> {
                // Mode 10 logs the skip and then leaves the screen via popBackStackSafely.
                val fragment = target as PremiumOnboardingFragment
                val event = AnalyticsLogger.newEvent("payment_funnel")
                event.putParam("status", "preferred_duration_screen_skip_clicked")
                event.log()
                fragment.popBackStackSafely()
            }
            11 -> {
                val dialog = target as SourceSearchDialog
                // Mode 11: the input text is not trimmed, so text made only of spaces counts as
                // non-empty and is submitted. Empty input shows a toast and leaves the dialog
                // open.
                val feedbackMessage = dialog.binding.input.text.toString()
                if (feedbackMessage.isNotEmpty()) {
                    val event = AnalyticsLogger.newEvent("feedback")
                    event.putParam("status", "submitted")
                    event.putParam("message", feedbackMessage)
                    event.putParam("source_screen", dialog.sourceScreen)
                    event.putParam("source_section", dialog.sourceSection)
                    event.log()
                    // On submit, the text is logged as the message, the keyboard is hidden from
                    // the input view, and the dialog is dismissed.
                    AppUtils.hideKeyboardForView(dialog.binding.input)
                    dialog.dismiss()
                    dialog.showToast(0, "Feedback Submitted")
                } else {
                    dialog.showToast(0, "Feedback Daalein")
                }
            }
            // Modes 12-14 and 22-24 were the SDKs' own click lambdas (InMobi, the mediation SDK's
            // ad views, Material's date picker) that no app code constructs; they were taken out.
            15 -> {
                // Mode 15 logs the buy click with the three series fields set to explicit null.
                // startPayment then receives the selected plan, null as its second argument,
                // renewal as its third, and the same source screen and section as the event.
                val fragment = target as RenewalFragment
                val event = AnalyticsLogger.newEvent("payment_funnel")
                event.putParam("status", "buy_click")
                event.putParam("screen", "renewal")
                event.putParam("source_screen", fragment.sourceScreen)
                event.putParam("source_section", fragment.sourceSection)
                event.putParam("series_id", null)
                event.putParam("series_title", null)
                event.putParam("series_slug", null)
                event.log()
                fragment.startPayment(
                    fragment.selectedPlan,
                    null,
                    "renewal",
                    fragment.sourceScreen,
                    fragment.sourceSection
                )
            }
            16 -> {
                val view = target as EmptyLibraryView
                // Mode 16: startWatchingListener is optional, and when it is unset the click does
                // nothing.
                view.startWatchingListener?.invoke()
            }
            17 -> {
                val model = target as GridSeriesModel
                model.clickListener()
            }
            18 -> {
                val model = target as SeriesModel
                model.clickListener()
            }
            19 -> {
                val fragment = target as CategoriesFragment
                // Modes 19 and 28 each log an event with no params and then pop back via
                // popBackStackSafely.
                val event = AnalyticsLogger.newEvent("see_all_creators_back_clicked")
                event.log()
                fragment.popBackStackSafely()
            }
            20 -> {
                val fragment = target as CreatorsFragment
                val event = AnalyticsLogger.newEvent("category_scroll_back_to_top")
                // Mode 20: the event records the fragment's sectionIndex at the time of the click.
                // The list then scrolls smoothly to item 0 and the fab is hidden; if either view
                // is null, that step is skipped.
                event.putParam("last_section_index", fragment.sectionIndex)
                event.log()
                fragment.binding.recyclerView?.smoothScrollToPosition(0)
                fragment.binding.fab?.hide()
            }
            21 -> {
                val rowView = target as MyLibraryRowView
                // Mode 21: a row without a click listener does nothing. Otherwise the listener is
                // cast to MyLibraryAdapter.RowClickListener. From it come the outer adapter's
                // listener as a ControllerCallback, the row type, the row position and the
                // fragment used for navigation.
                val rowClickListener = rowView.clickListener
                if (rowClickListener != null) {
                    val adapterListener = rowClickListener as MyLibraryAdapter.RowClickListener
                    val callback = adapterListener.outer.listener as ControllerCallback
                    // Only saved_series, watched_history and liked_series have an action; any
                    // other rowType is ignored.
                    val rowType = adapterListener.row.rowType
                    val position = adapterListener.position
                    val fragment = callback.fragment
                    // "View all" on a library row opens the matching full list
                    when (rowType) {
                        "saved_series" -> {
                            // The saved and liked lists both use SavedAndLikedFragment, told apart
                            // only by the type argument, which holds the toString of SAVED or
                            // LIKED.
                            val savedFragment = SavedAndLikedFragment()
                            val bundle = Bundle()
                            bundle.putString("type", SavedLikedType.SAVED.toString())
                            savedFragment.arguments = bundle
                            fragment.addFragmentToMain(savedFragment, "a")
                            val event = AnalyticsLogger.newEvent("button_clicked")
                            event.putParam("status", "view_all")
                            event.putParam("source_screen", "library")
                            event.putParam("source_section", "saved")
                            // section_index is the row's position in the library adapter, for
                            // example 0 for the first row.
                            event.putParam("section_index", position)
                            event.log()
                        }
                        "watched_history" -> {
                            // History is built by a factory that takes library as its source
                            // instead of a bundle, and is added with tag e where the other two
                            // rows use a.
                            fragment.addFragmentToMain(WatchHistoryFragment.newInstance("library"), "e")
                            val event = AnalyticsLogger.newEvent("button_clicked")
                            event.putParam("status", "view_all")
                            event.putParam("source_screen", "library")
                            event.putParam("source_section", "history")
                            event.putParam("section_index", position)
                            event.log()
                        }
                        "liked_series" -> {
                            val likedFragment = SavedAndLikedFragment()
                            val bundle = Bundle()
                            bundle.putString("type", SavedLikedType.LIKED.toString())
                            likedFragment.arguments = bundle
                            fragment.addFragmentToMain(likedFragment, "a")
                            val event = AnalyticsLogger.newEvent("button_clicked")
                            event.putParam("status", "view_all")
                            event.putParam("source_screen", "library")
                            event.putParam("source_section", "liked")
                            event.putParam("section_index", position)
                            event.log()
                        }
                    }
                }
            }
            25 -> {
                val fragment = target as SavedAndLikedFragment
                // Mode 25 goes back through the dispatcher, while modes 10, 19 and 28 and the
                // default branch use popBackStackSafely.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            26 -> {
                val model = target as NewReleaseFilterEpoxyModel
                model.onClickListener()
            }
            27 -> {
                val model = target as TrackEpoxyModel
                // The track is read from the model's data when the click happens.
                model.clickListener(model.data)
            }
            28 -> {
                val fragment = target as SettingsFragment
                val event = AnalyticsLogger.newEvent("settings_back_viewed")
                event.log()
                fragment.popBackStackSafely()
            }
            else -> {
                // Any mode without its own branch lands here, so target must be a
                // PopularShowsFragment or the cast throws.
                val fragment = target as PopularShowsFragment
                fragment.popBackStackSafely()
            }
        }
    }
}
