/*
 * Dispatches clicks from the profile screen to one of several actions chosen by an integer code
 * fixed when the listener is built, so one class can serve many views. Each branch reads or
 * changes state held on the ProfileFragment it was given, such as user2, its dialogs and its view
 * models. It then opens another screen, shows a dialog, starts a network or database call, or logs
 * an analytics event. Several branches depend on user2 being loaded; where it is null they fall
 * back to AppPrefs or a default id, or do nothing.
 */
package app.profile

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.View
import app.database.dao.VideoDao
import app.dialogs.ConfirmDialog
import app.error.ErrorType
import app.error.NetworkUtils
import app.follow.ui.CreatorsListFragment
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.tracking.RemoteConfigManager
import app.util.AppUtils
import app.util.PermissionRequester
import com.google.crypto.tink.shaded.protobuf.N_2
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.WebViewData
import com.elsator.android.views.ExpandedImageActivity
import com.elsator.android.views.WebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The listener keeps no state of its own: type picks the branch on every click and fragment
 * supplies everything the branch reads. Clicks only work while the fragment is attached, since
 * many branches call requireContext or requireActivity, which throw otherwise.
 */
class ProfileClickListener(
    val type: Int,
    val fragment: ProfileFragment
) : View.OnClickListener {

    /**
     * The clicked view v is ignored and only type decides what runs; any code not listed falls to
     * the else branch, which opens the followers list.
     */
    override fun onClick(v: View?) {
        when (type) {

            // Opens the profile image full screen, animating from userImageIv; when user2 is null
            // a null image is passed.
            2 -> {
                ExpandedImageActivity.ImageTransitionHelper.startWithTransition(
                    fragment.requireContext(),
                    fragment.requireActivity(),
                    fragment.binding.userImageIv,
                    fragment.user2?.userImage
                )
            }

            0 -> {
                // Follow/Unfollow
                fragment.user2?.let { user ->
                    if (user.verified == true) {
                        // Only users whose verified flag is exactly true reach this confirmation,
                        // and its buttons report to ConfirmDialogCallbacks, which receives the
                        // fragment.
                        ConfirmDialog(
                            R.layout.confirm_dialog,
                            fragment.getString(R.string.unfollow_confirm_title),
                            fragment.getString(R.string.unfollow_confirm_desc, user.getDisplayName(fragment.requireActivity())),
                            true,
                            fragment.layoutInflater,
                            fragment.requireContext(),
                            true,
                            true,
                            fragment.getString(R.string.res_remove),
                            fragment.getString(R.string.label_cancel),
                            ConfirmDialogCallbacks(fragment)
                        ).show()
                    } else {
                        // A false or null verified flag skips the dialog and toggles at once; when
                        // user2 is null the whole branch does nothing.
                        fragment.toggleFollow(user)
                    }
                }
            }

            3 -> {
                // When the host activity is missing or finishing nothing below runs, not even the
                // dialog dismissal or the analytics event.
                if (fragment.activity != null && fragment.activity?.isFinishing == false) {
                    val reportIssueRequestBody = ReportIssueRequestBody()
                    // userIdd may be null when user2 is not loaded; the request is still built and
                    // sent.
                    reportIssueRequestBody.userIdd = fragment.user2?.userId
                    val viewModel = fragment.viewModel
                    // Without a view model the block call is skipped, yet the loading dialog is
                    // still dismissed and the event still logged below.
                    if (viewModel != null) {
                        val repository = viewModel.presenter
                        if (NetworkUtils.isConnected(repository.context)) {
                            // The request runs on the io scheduler and its result is delivered on
                            // the main thread to ActionResponseCallback, which holds the
                            // repository.
                            val disposable = repository.apiService.blockUser(reportIssueRequestBody)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(ActionResponseCallback(repository))
                            // Tracked in the repository's disposables alongside its other
                            // subscriptions.
                            repository.disposables.add(disposable)
                        } else {
                            val errorType = ErrorType.CONNECTION_OFF
                            // Offline, no request is sent; the repository's listener gets the
                            // CONNECTION_OFF code and message instead.
                            repository.listener.onActionError(errorType.code, errorType.message)
                        }
                    }
                    // Dismissed right after the request is started, not when its result arrives.
                    fragment.loadingDialog?.dismiss()
                    val event = AnalyticsLogger.newEvent("block_user")
                    N_2.w(event, "blocked_user_id", fragment.user2?.userId, "source_screen", "profile")
                }
            }

            // Codes 4 and 6 both only dismiss the loading dialog, while 5 dismisses the options
            // dialog.
            4 -> {
                fragment.loadingDialog?.dismiss()
            }

            5 -> {
                fragment.optionsDialog?.dismiss()
            }

            6 -> {
                fragment.loadingDialog?.dismiss()
            }

            9 -> {
                // Logs the back click with the viewed user's id, which may be null, before leaving
                // the screen.
                val event = AnalyticsLogger.newEvent("profile_screen_back_clicked")
                event.putParam("other_user_id", fragment.user2?.userId)
                event.log()
                fragment.popBackStackSafely()
            }

            10 -> {
                // Nothing happens when the video view model or its repository is null.
                val repository = fragment.videoViewModel?.repository
                if (repository != null) {
                    // Runs the DAO's prepared delete statement inside a transaction
                    val dao = repository.dao as VideoDao
                    val database = dao.database
                    // Fails fast if the current thread is already inside a suspending transaction,
                    // before any statement is acquired.
                    database.assertNotSuspendingTransaction()
                    val deleteStatement = dao.deleteStatement
                    // The acquired statement belongs to the DAO and is handed back in the outer
                    // finally even when the delete or the transaction throws.
                    val statement = deleteStatement.acquire()
                    try {
                        database.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            // Marked successful only after the delete returns; if
                            // executeUpdateDelete throws, endTransaction rolls the work back.
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        deleteStatement.release(statement)
                    }
                }
            }

            7 -> {
                // Takes the loaded user's id, or fragment.userId when user2 or its id is null.
                AppUtils.selectedPosition = fragment.user2?.userId ?: fragment.userId
                Log.d("userCreate", "---1")
                // Three outcomes: with a creator and a creator profile, request permissions to
                // post; with a creator but no profile, prompt to complete it; otherwise open the
                // creator form in a web view.
                if (fragment.user2?.hasCreator() == true) {
                    Log.d("userCreate", "---2")
                    if (fragment.user2?.hasCreatorProfile() == true) {
                        Log.d("userCreate", "---3")
                        val event = AnalyticsLogger.newEvent("profile_action")
                        event.putParam("is_self", fragment.isCurrentUser)
                        N_2.w(event, "profile_id", fragment.user2?.userId ?: fragment.userId, "status", "create-post")
                        val request = PermissionRequester
                            .createRequest(fragment.requireActivity(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        // The callback is set before check() so the permission result has a
                        // receiver.
                        request.callback = PostPermissionCallback(fragment)
                        request.check()
                    } else {
                        Log.d("userCreate", "---4")

                        // The description is blank, and the answer is handled by
                        // CreateVideoDialogCallback.
                        ConfirmDialog(
                            R.layout.confirm_dialog,
                            fragment.getString(R.string.complete_creator_profile),
                            "",
                            true,
                            fragment.layoutInflater,
                            fragment.requireActivity(),
                            true,
                            true,
                            fragment.getString(android.R.string.ok),
                            fragment.getString(android.R.string.cancel),
                            CreateVideoDialogCallback(fragment)
                        ).show()
                    }
                } else {
                    Log.d("userCreate", "---5")

                    // The URL is read from remote config under this key and passed on without
                    // checks.
                    val url = RemoteConfigManager.getString("quality_approve_creator_form")
                    val intent = WebViewActivity.WebViewIntentFactory.createIntent(
                            fragment.requireActivity(),

                            WebViewData(
                                url = url,
                                title = "Quality Approve Form"
                            )
                        )
                    fragment.startActivity(intent)

                }
            }

            8 -> {
                AnalyticsLogger.logEvent("profile_action", "status", "performance_dashboard_clicked")
                // Reads the dashboard URL from fragment.user rather than user2, so it may be null.
                val intent = WebViewActivity.WebViewIntentFactory.createIntent(
                    fragment.requireContext(),
                    WebViewData(
                        url = fragment.user?.performanceDashboardUrl,
                        title = fragment.getString(R.string.performance_dashboard)
                    )
                )
                fragment.startActivity(intent)
            }

            11 -> {
                if (fragment.user2 == null) {
                    // Falls back to the stored user and keeps it in user2 so later clicks reuse
                    // it; if both are null nothing is shared.
                    fragment.user2 = AppPrefs.getUser()
                }
                fragment.user2?.let { user ->
                    fragment.shareContent(
                        user = user,
                        packageName = "com.whatsapp",
                        eventAction = "share-whatsapp",
                        screen = "profile",
                        fromComponent = fragment.sourceSection
                    )
                }
            }

            12 -> {
                if (fragment.user2 == null) {
                    fragment.user2 = AppPrefs.getUser()
                }
                // Same as code 11 except the "*" package name and the share-all event action.
                fragment.user2?.let { user ->
                    fragment.shareContent(
                        user = user,
                        packageName = "*",
                        eventAction = "share-all",
                        screen = "profile",
                        fromComponent = fragment.sourceSection
                    )
                }
            }

            1 -> {
                    // Returns from onClick when user2 is null, so no event is logged and no screen
                    // opens.
                    val user = fragment.user2 ?: return

                    val event = AnalyticsLogger.newEvent("profile_action")
                    event.putParam("is_self", fragment.isCurrentUser)
                    N_2.w(event, "profile_id", user.userId, "status", "following-clicked")

                    val creatorsListFragment = CreatorsListFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("user", user)
                            // Index 0 here and 1 in the else branch, plus the event status, are
                            // the only differences between the two list branches.
                            putInt("index", 0)
                        }
                    }

                // Added under tag "b", the same tag the followers list uses.
                fragment.addFragmentToMain(creatorsListFragment, "b")
            }

            else -> {
                    val user = fragment.user2 ?: return

                val event = AnalyticsLogger.newEvent("profile_action")
                event.putParam("is_self", fragment.isCurrentUser)
                N_2.w(event, "profile_id", user.userId, "status", "followers-clicked")

                val creatorsListFragment = CreatorsListFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("user", user)
                        putInt("index", 1)
                    }
                }


                fragment.addFragmentToMain(creatorsListFragment, "b")
            }
        }
    }
}
