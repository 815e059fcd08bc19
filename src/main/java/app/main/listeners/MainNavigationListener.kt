/*
 * Turns ContentNavigator callbacks into work on MainActivity: adding fragments, starting
 * activities, logging analytics events or posting delayed Runnables. When the constructor's
 * sourceScreen and sourceSection are non-null, most handlers use them in place of the per-call
 * from and type. Before a tab switch or a coupon link, the premium fragment gets onError,
 * onPlanChanged and onDismiss, and only then is the real step posted with a 200, 300 or 500 ms
 * delay. Handler() binds to the calling thread's Looper, so these callbacks must arrive on a
 * thread that has one.
 */
package app.main.listeners

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import app.model.NavTab
import app.prebook.PaymentScreenCallbacks
import app.series.SeriesDetailFragment
import app.tracking.AnalyticsLogger
import app.tracking.ContentNavigator

import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.WebViewData
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2

import kotlin.jvm.internal.Ref

class MainNavigationListener(
    val activity: MainActivity,
    val sourceScreen: String?,
    val sourceSection: String?
) : ContentNavigator.ContentNavigatorListener {

    override fun onTabSelected(tab: NavTab, from: String, type: String) {
        // Each of the three calls reads premiumNav?.premiumFragment again, and that fragment must
        // implement PaymentScreenCallbacks or the cast throws ClassCastException.
        if (activity.premiumNav?.premiumFragment != null) {
            (activity.premiumNav?.premiumFragment as PaymentScreenCallbacks).onError(null)
        }
        if (activity.premiumNav?.premiumFragment != null) {
            (activity.premiumNav?.premiumFragment as PaymentScreenCallbacks).onPlanChanged(sourceScreen ?: from)
        }
        if (activity.premiumNav?.premiumFragment != null) {
            (activity.premiumNav?.premiumFragment as PaymentScreenCallbacks).onDismiss(sourceSection ?: type)
        }
        // DeferredTask gets the stored values and the per-call values without merging them, and it
        // runs 200 ms later, after the three callbacks above have returned.
        Handler().postDelayed(DeferredTask(tab, activity, this.sourceScreen, from, this.sourceSection, type), 200)
    }

    override fun onCategorySelected(position: Int, from: String, type: String) {
        Handler().postDelayed(DelayedCategoryOpener(activity, position, this.sourceScreen, from, this.sourceSection, type), 300)
    }

    override fun onPlanSelected(planId: Int?, uri: String?, from: String, type: String) {
        // Only the id is set, so every other PremiumItemPlan field keeps its default, and a null
        // planId is passed on as it is.
        val plan = PremiumItemPlan(
            id = planId
        )
        activity.openPlayBillingOrPaymentScreen(
            plan, null, null,
            sourceScreen ?: from,
            sourceSection ?: type
        )
    }

    override fun onDelayedDialog(paywallType: String?, paywallAttachedItem: String?, from: String, type: String) {
        // After 500 ms, DelayedDialogShower merges sourceScreen over from and sourceSection over
        // type, then shows the renewal page.
        Handler().postDelayed(DelayedDialogShower(activity, sourceScreen, from, sourceSection, type, paywallType, paywallAttachedItem), 500)
    }

    override fun onCouponLink(uri: Uri?, from: String?, type: String?) {
        // Nothing happens when there is no current user or when the user is already premium.
        val user = activity.currentUser
        if (user != null && !user.isPremium) {
            val couponCode = uri?.getQueryParameter("coupon_code")
            val timer = uri?.getQueryParameter("countdown_timer")
            val plan = uri?.getQueryParameter("premium_plan")
            val planPos = Ref.ObjectRef<Int?>()
            // planPos stays null unless plan is all digits and fits an Int. For example, "3" gives
            // 3 and "3a" gives null, while "99999999999" passes isDigitsOnly but toIntOrNull
            // returns null. Because planPos is a Ref, DelayedCouponOpener reads this same holder
            // when it runs.
            if (plan != null && TextUtils.isDigitsOnly(plan)) planPos.element = plan.toIntOrNull()
            // Unlike onTabSelected, the fragment here gets the coupon code and the raw from and
            // type, not the constructor's values.
            if (activity.premiumNav?.premiumFragment != null) {
                (activity.premiumNav?.premiumFragment as PaymentScreenCallbacks).onError(couponCode)
            }
            if (activity.premiumNav?.premiumFragment != null) {
                (activity.premiumNav?.premiumFragment as PaymentScreenCallbacks).onPlanChanged(from)
            }
            if (activity.premiumNav?.premiumFragment != null) {
                (activity.premiumNav?.premiumFragment as PaymentScreenCallbacks).onDismiss(type)
            }
            // The opener runs 500 ms later with the raw from and type, and the trailing 0 is
            // passed on as it is.
            Handler().postDelayed(DelayedCouponOpener(activity, from, type, couponCode, timer, planPos, 0), 500)
        }
    }

    override fun onSlugSelected(slug: String, from: String, type: String) {}

    override fun onSeriesOpened(series: Series, from: String, type: String, showDetail: Boolean) {
        if (activity.isFinishing) return

        // The current tab's stack is popped to its root before the series opens. A null viewPager,
        // or an index that matches none of the listed NavTabs, pops nothing.
        val selectedIndex = activity.binding.viewPager?.currentItem
        when {
            selectedIndex != null && selectedIndex == NavTab.HOME.id -> activity.homeNav?.popToRoot()
            selectedIndex != null && selectedIndex == NavTab.NEW_N_HOT.id -> activity.newNHotNav?.popToRoot()
            selectedIndex != null && selectedIndex == NavTab.EXPLORE.id -> {
                // A null config counts as false, so the secondary explore stack is the one popped.
                if (activity.config?.showExploreBottomTab == true) {
                    activity.exploreNav?.popToRoot()
                } else {
                    activity.secondaryExploreNav?.popToRoot()
                }
            }
            selectedIndex != null && selectedIndex == NavTab.PREMIUM.id -> activity.premiumNav?.popToRoot()
            selectedIndex != null && selectedIndex == NavTab.MY_LIBRARY.id -> activity.libraryNav?.popToRoot()
        }

        // A "changes_required" status, in any letter case, opens the action detail fragment under
        // tag "f" and logs no series_open event. A null status takes the else branch.
        if (series.status != null && series.status.equals("changes_required", ignoreCase = true)) {
            Log.d("openSeries", "-----1")
            val fragment = app.series.actions.SeriesDetailFragment.newInstance(series, sourceScreen ?: from, sourceSection ?: type)
            activity.addFragment(fragment, "f")
        } else {
            Log.d("openSeries", "-----2")
            val event = AnalyticsLogger.newEvent("series_open")
            event.putParam("series_id", series.id)
            event.putParam("series_title", series.title)
            event.putParam("series_slug", series.slug)
            event.putParam("meta", series.meta)
            event.putParam("source_screen", sourceScreen ?: from)
            event.putParam("source_section", sourceSection ?: type)
            event.log()

            // The match on "from_notification" is exact and case-sensitive. On this path the open
            // calls get the raw from and type, and only the detail fragment gets the merged
            // values.
            if (from.equals("from_notification")) {
                Log.d("openSeries", "-----3")
                if (showDetail) {
                    Log.d("openSeries", "-----4")
                    activity.addFragment(SeriesDetailFragment.newInstance(sourceScreen ?: from, sourceSection ?: type, series), "j")
                } else {
                    Log.d("openSeries", "-----5")
                    if (series.isNewFormat) {
                        activity.openNewFormatSeries(series, from, type)
                    } else {
                        activity.openSeries(series, from, type)
                    }
                }
            } else {
                // Outside notifications, new-format series still get the raw from and type, while
                // old-format series get the merged values.
                if (series.isNewFormat) {
                    activity.openNewFormatSeries(series, from, type)
                } else {
                    activity.openSeries(series, sourceScreen ?: from, sourceSection ?: type)
                }
            }
        }
    }

    override fun onDeepLinkFailed(uri: String, pathType: String, from: String, notificationId: Int?, type: String) {
        // This handler only logs an analytics event, and the message text is the same whatever
        // pathType says.
        val event = AnalyticsLogger.newEvent("deeplink_open_failed")
        event.putParam("uri", uri)
        event.putParam("message", "uri path segments empty or null")
        event.putParam("source_screen", from)
        event.putParam("notification_id", notificationId)
        event.putParam("source_section", type)
        event.log()
    }

    override fun onChatOpened(from: String, type: String) {
        val event = AnalyticsLogger.newEvent("freshchat_event")
        event.putParam("status", "others")
        event.putParam("bot_type", activity.config?.freshchatBotTag)
        event.log()
        // The event is logged before the conversation screen opens. from and type are not used,
        // and a null config passes a null bot tag to both calls.
        Freshchat.showConversations(activity, activity.buildChatOptions(activity.config?.freshchatBotTag))
    }

    override fun onSearchQuery(query: String) {}

    override fun onUriOpened(uri: String) {
        // handleUriNavigation takes no argument, so the uri given here is not passed on.
        activity.handleUriNavigation()
    }

    override fun onWebPageOpened(url: String, from: String, type: String) {
        activity.startActivity(
            WebViewActivity.WebViewIntentFactory.createIntent(
                activity,
                data = WebViewData(url = url, title = "")
            )
        )
    }

    override fun onSubscriptionOpened(from: String, type: String) {
        val subscriptionFragment = SubscriptionDetailFragment2.newInstance(sourceScreen ?: from, sourceSection ?: type)
        activity.addFragment(subscriptionFragment, "c")
    }

    override fun onShowOpened(slug: String, from: String, type: String) {
        // This DeferredTask call passes the slug and a trailing 2 where onTabSelected passes a
        // NavTab, and it runs after 300 ms.
        Handler().postDelayed(DeferredTask(activity, slug, this.sourceScreen, from, this.sourceSection, type, 2), 300)
    }

    override fun onUpgradeShared(gateway: String, analyticsUrl: String?, from: String, type: String) {
        Log.e("PATH_PAYMENT", "$analyticsUrl 111111")
        // gateway, from and type are ignored, so the paywall always gets fixed source values, and
        // a null config turns both trial flags off.
        PayWallActivityV8.launch(
            activity.config?.showTrialPlanPaywall ?: false,
            activity.config?.freeTrialPaywall ?: false,
            activity,
            "paywall",
            "upgrade_plan",
            null,
            "share",
            null,
            analyticsUrl
        )
    }

    override fun onValueChanged(value: String) {
    }

    override fun onExternalUrlOpened(url: String, from: String, type: String) {
        try {
            // Any failure to start the view activity, such as no app being able to handle the url,
            // is caught and dropped.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (_: Exception) {
        }
    }
}
