/*
 * Routes swipe-to-refresh, Play Services task completion and task failure callbacks to one of
 * several screens or helpers, chosen by the integer kind given at construction. Each callback
 * method switches on kind on its own and casts the untyped target to the type its branch expects.
 * It then updates that object's views, adapters, paging fields or view model, sends analytics
 * events, or reports a result through the target's callbacks. The dispatcher keeps no state beyond
 * target and kind, and everything it changes belongs to target. A kind not listed in a method
 * falls into that method's else branch, so target must have the type that branch casts to, or a
 * ClassCastException is thrown.
 */
package app.executor

import app.profile.ProfileFragment

import app.tracking.AnalyticsLogger
import app.tracking.AppUpdateHelper
import app.tracking.BaseActivityConfig
import app.tracking.FcmManager
import app.util.LogUtils
import app.notifications.NotificationCentreFragment
import app.history.WatchHistoryFragment
import app.creators.CreatorsFragment
import app.otp.OtpAutoReadResult
import whatsapp.otp.SmsRetrievalManager

import android.util.Log
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.phoneAuth.PhoneStepCallback

import app.settings.LogoutAction

/**
 * Shared callback implementation; [kind] selects the behaviour applied to [target].
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : SwipeRefreshLayout.OnRefreshListener,
    OnCompleteListener<Any?>,
    OnFailureListener {

    /**
     * Kind 7 logs the outcome of anonymous sign-in, and kind 8 passes a phone sign-in result to
     * the presenter's view. Every other kind runs the target's logout action, and only when the
     * task succeeded.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            7 -> {
                val listener = target as BaseActivityConfig.OnEventListener
                val str = BaseActivityConfig.tag
                val isSuccessful = task.isSuccessful
                LogUtils.logMessage(
                    str,
                    "Inside onComplete of signInAnonymously: issuccess - $isSuccessful and user - ${FcmManager.currentUserId}"
                )
                // This cast throws ClassCastException unless the listener is a
                // ProfileFragment.
                if (task.isSuccessful) {
                    listener as ProfileFragment
                    // On success the user id is read again and logged, with a row of dashes in
                    // place of a null id.
                    val uid = FcmManager.currentUserId
                    Log.d("FirebaseUserId", uid ?: "-------")
                }
            }

            8 -> {
                val listener = target as BaseActivityConfig.Navigator
                if (task.isSuccessful) {
                    // The result is read only on the success path, since Task.getResult throws for
                    // a failed task.
                    val authResult = task.result as AuthResult?
                    val isNewUser = authResult?.additionalUserInfo?.isNewUser ?: false
                    val phoneStepCallback = listener as PhoneStepCallback
                    Log.d("ApiService", "------5")
                    phoneStepCallback.presenter.view.onVerificationChanged(isNewUser)
                } else {
                    val exception = task.exception
                    // A missing exception and a null message both fall back to the generic text,
                    // which goes to onDataReceived together with the number held by the callback.
                    val message = exception?.message ?: "Something went wrong"
                    val phoneStepCallback = listener as PhoneStepCallback
                    phoneStepCallback.presenter.view.onDataReceived(message, phoneStepCallback.number)
                }
            }

            else -> {
                val listener = target as BaseActivityConfig.Handler2
                if (task.isSuccessful) {
                    (listener as LogoutAction).perform()
                }
            }
        }
    }

    /**
     * Kind 10 reports a failed token fetch, kind 11 a failed app update, and every other kind a
     * failed SMS retriever start.
     */
    override fun onFailure(exc: Exception) {
        when (kind) {
            10 -> {
                val onFinish = target as FcmManager.TokenCallback
                val event = AnalyticsLogger.event("elsator_firebase_auth")
                event.putParam("status", "token_retrieve_failed")
                // String interpolation turns a null message into the text "null", unlike kind 11,
                // which passes the message unchanged.
                event.putParam("error_message", "${exc.message}")
                event.send()
                // The false flag tells the token caller that retrieval failed.
                onFinish.onResult("", false)
            }

            11 -> {
                val androidUpdate = target as AppUpdateHelper
                Log.d(androidUpdate.tag, "app update failed")
                val event = AnalyticsLogger.event("elsator_app_update")
                event.putParam("status", "app_update_failed")
                event.putParam("error_message", exc.message)
                event.send()
                androidUpdate.listener!!
            }

            else -> {
                val receiver = target as SmsRetrievalManager
                val exception = exc.message ?: "Runtime Error: Failed to initialize SMS retriever"
                // The callback hears of the failure before any unregistering, with null as the
                // first argument and the error text, or the fixed runtime message when exc has
                // none.
                receiver.callback.invoke(OtpAutoReadResult(null, exception))
                // Nothing is unregistered when no receiver is held. The finally block clears the
                // field even when unregisterReceiver throws, so a later failure does not try to
                // unregister the same receiver again.
                receiver.receiver?.let {
                    try {
                        receiver.context.unregisterReceiver(it)
                    } catch (e: Exception) {
                        // Unregister failures are ignored
                    } finally {
                        receiver.receiver = null
                    }
                }
            }
        }
    }

    /**
     * Kind 1 reloads a home feed tab, kind 2 the notifications, kind 13 the watch history, and
     * every other kind a creators category. Each one first stops the swipe spinner and clears or
     * resets the old data.
     */
    override fun onRefresh() {
        when (kind) {
            1 -> {
                val homeInnerTabFragment = target as HomeInnerTabFragment
                // Pending items and adapter items are cleared and paging is reset to page 1 before
                // the reload, so fresh first-page results do not land after stale rows.
                homeInnerTabFragment.pendingItems.clear()
                homeInnerTabFragment.binding.swipeRefresh.isRefreshing = false
                homeInnerTabFragment.setLoadingState(true)
                val homeFeedAdapter = homeInnerTabFragment.adapter
                if (homeFeedAdapter != null) {
                    homeFeedAdapter.items.clear()
                    homeFeedAdapter.currentPage = 1
                    homeFeedAdapter.isLoadingMore = true
                    homeFeedAdapter.notifyDataSetChanged()
                }
                val elsatorTab = homeInnerTabFragment.tab
                // Slugs are compared ignoring case, and a missing slug counts as "home". The "home"
                // and "all" tabs reload through fetchHome; any other tab reloads by its slug.
                if (!(elsatorTab?.slug ?: "home").equals("home", true) &&
                    !(homeInnerTabFragment.tab?.slug ?: "").equals("all", true)
                ) {
                    val homeViewDelegate = homeInnerTabFragment.viewModel
                    if (homeViewDelegate != null) {
                        // A null slug takes the else branch, so in this branch the slug is one
                        // other than home or all.
                        val tabValue = homeInnerTabFragment.tab?.slug
                        homeViewDelegate.loadCategory(1, tabValue!!)
                    }
                } else {
                    val homeViewDelegate = homeInnerTabFragment.viewModel
                    if (homeViewDelegate != null) {
                        homeViewDelegate.loadHomeData(1, true)
                    }
                }
                val eventName = "home_refreshed"
                val event = AnalyticsLogger.event(eventName)
                val tabName = homeInnerTabFragment.tab?.slug
                // The tab parameter is null when the tab or its slug is missing.
                event.putParam("tab", tabName)
                event.send()
            }

            2 -> {
                val notificationsFragment = target as NotificationCentreFragment
                notificationsFragment.binding.swipeRefresh?.isRefreshing = false
                notificationsFragment.binding.progressBar?.visibility = View.VISIBLE
                // The adapter is reset and the progress bar shown before page 1 is requested
                // again.
                notificationsFragment.adapter?.reset()
                val viewModel = notificationsFragment.viewModel
                if (viewModel != null) {
                    viewModel.repository2.loadNotifications(1)
                }
                AnalyticsLogger.logEvent("notification_centre_actions", "status", "swipe-to-refresh")
            }

            13 -> {
                val watchHistoryFragment = target as WatchHistoryFragment
                // The empty state is hidden, and the adapter and both loading flags are reset,
                // before the view model reloads.
                watchHistoryFragment.binding.swipeRefresh.isRefreshing = false
                watchHistoryFragment.binding.emptyStates.visibility = View.GONE
                watchHistoryFragment.adapter.reset()
                watchHistoryFragment.needsRefresh = false
                watchHistoryFragment.isLoading = false
                watchHistoryFragment.viewModel.reload()
            }

            else -> {
                val creatorsFragment = target as CreatorsFragment
                // Both the fragment's item list and the adapter's are cleared, and the adapter
                // restarts at page 1 with hasMore set.
                creatorsFragment.items.clear()
                creatorsFragment.binding.swipeRefresh?.isRefreshing = false
                creatorsFragment.binding.progressBar?.visibility = View.VISIBLE
                val userAdapter = creatorsFragment.adapter
                if (userAdapter != null) {
                    userAdapter.items.clear()
                    userAdapter.page = 1
                    userAdapter.hasMore = true
                    userAdapter.notifyDataSetChanged()
                }
                val viewModel = creatorsFragment.viewModel
                if (viewModel != null) {
                    val slug = creatorsFragment.category?.slug
                    // When the category is missing, the slug passed here is null.
                    viewModel.loadCreators(1, slug)
                }
                val event = AnalyticsLogger.event("see_all_creators_category_refreshed")
                event.send()
            }
        }
    }

}
