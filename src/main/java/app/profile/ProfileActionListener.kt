/*
 * Acts as one listener object for profile screens in three roles: an Rx consumer that hands each
 * value to a function held in target, a swipe-to-refresh handler chosen by kind, and a toolbar
 * menu handler. What target must be depends on the role in use: a one-argument function for
 * accept, a SelfProfileVideosFragment or UploadedVideosFragment for onRefresh, and a
 * ProfileFragment for menu clicks. A target of the wrong type only fails when that role's method
 * runs. Menu actions send analytics, open screens, or build bottom sheets whose buttons are wired
 * to ProfileClickListener and ReportSubmitListener.
 */
package app.profile

import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiClient
import app.dialogs.ConfirmDialog
import app.databinding.CloseButtonDialogBinding
import app.databinding.SearchPanelBinding
import app.listeners.CategoryAdapter
import app.listeners.ReportIssueAdapter
import app.notifications.NotificationCentreFragment
import app.prefs.AppPrefs
import app.settings.SettingsFragment
import app.tracking.AnalyticsLogger
import app.tracking.RemoteConfigManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.crypto.tink.shaded.protobuf.N_2
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.ReportIssue
import app.billing.ContainerFragment
import com.elsator.android.views.editProfile.EditProfileActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import home.tabs.DismissListener
import io.reactivex.functions.Consumer
import kotlin.collections.emptyList
import kotlin.jvm.internal.Ref
import library.LibraryFragment

/**
 * target is held untyped and cast on every call, so the same class can be built for each role;
 * only onRefresh reads kind.
 */
class ProfileActionListener(
    private val target: Any?,
    private val kind: Int
) : SwipeRefreshLayout.OnRefreshListener,
    Toolbar.OnMenuItemClickListener,
    Consumer<Any?> {

    /**
     * Hands each emitted value on unchanged; the function's parameter type is not checked at run
     * time, only that target can be cast to a function.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (target as (Any?) -> Unit).invoke(t)
    }

    override fun onRefresh() {
        // kind 1 refreshes the self profile videos list, any other kind the uploaded videos list
        when (kind) {
            1 -> {
                // kind 1 with any other target type throws at this cast.
                val fragment = target as SelfProfileVideosFragment
                // The stored items are cleared and both adapters reset, so the list is empty
                // before page 1 is requested.
                fragment.items?.clear()
                // The swipe spinner is stopped at once and the progress bar is shown in its place
                // while the reload runs.
                fragment.binding.refreshLayout?.isRefreshing = false
                fragment.binding.progressBar?.visibility = View.VISIBLE
                fragment.listAdapter?.reset()
                fragment.gridAdapter?.reset()
                val parent = fragment.parentFragment
                // A reload is requested only when the parent is a ProfileFragment. Under any
                // other parent the list is cleared but nothing refills it.
                if (parent is ProfileFragment) {
                    // Asks for page 1 of this fragment's user, so paging starts again from the
                    // first page.
                    parent.viewModel?.loadSeriesPage(fragment.userId, 1)
                }
                // Sent under any parent, even when no reload was requested.
                AnalyticsLogger.event("profile_refreshed").send()
            }

            else -> {
                // Any kind other than 1, including 0 and negative values, lands here and needs an
                // UploadedVideosFragment target.
                val fragment = target as UploadedVideosFragment
                // Reloading is left to refreshVideos; the event then records whether the profile
                // is the viewer's own and whose it is.
                fragment.refreshVideos()
                val event = AnalyticsLogger.event("profile_action")
                event.addProperty("is_self", fragment.isCurrentUser)
                event.addProperty("profile_id", fragment.userId)
                event.addProperty("status", "profile-refreshed")
                event.send()
            }
        }
    }

    /**
     * Returns true for every item id, including ids that no branch matches, so each click counts
     * as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Every menu handled here needs a ProfileFragment target.
        val fragment = target as ProfileFragment
        when (item.itemId) {
            R.id.menuEdit -> {
                val event = AnalyticsLogger.event("profile_action")
                event.addProperty("is_self", fragment.isSelf)
                // The profile id falls back to userId while user has not loaded yet; the same
                // fallback is used by the help and settings events.
                N_2.w(
                    event,
                    "profile_id", fragment.user?.id ?: fragment.userId,
                    "status", "edit-clicked"
                )
                // Uses the "profile" source here, while CreateVideoDialogCallback opens the same
                // screen with "create_video".
                fragment.startActivity(
                    EditProfileActivity.newIntent(fragment.requireActivity(), "profile")
                )
            }

            // Shares only once the user has loaded; before that the tap does nothing.
            R.id.menuShare -> if (fragment.user != null) fragment.shareContent(
                fragment.user!!,
                "*",
                "share-all",
                "profile",
                fragment.shareSource
            )

            R.id.menuHelp -> {
                // The tracker call comes before the branch, so it is recorded on both paths.
                fragment.appsFlyerTracker.trackEvent("help_clicked", emptyMap())
                // With chat support on, the view model is pinged with a ProfileHelpAction and no
                // profile_action event is sent; otherwise the event is sent and feedback opens
                // directly.
                if (ElsatorApplication.holder.instance.isChatSupportEnabled()) {
                    fragment.viewModel?.pingServer(ProfileHelpAction(fragment))
                } else {
                    val event = AnalyticsLogger.event("profile_action")
                    event.addProperty("is_self", fragment.isSelf)
                    N_2.w(
                        event,
                        "profile_id", fragment.user?.id ?: fragment.userId,
                        "status", "help-clicked"
                    )
                    fragment.sendFeedback()
                }
            }

            R.id.menuSettings -> {
                // Settings opens only under a ContainerFragment; under any other parent the tap
                // neither logs nor navigates.
                if (fragment.parentFragment is ContainerFragment) {
                    val event = AnalyticsLogger.event("profile_action")
                    event.addProperty("is_self", fragment.isSelf)
                    N_2.w(
                        event,
                        "profile_id", fragment.user?.id ?: fragment.userId,
                        "status", "settings-clicked"
                    )
                    with(fragment.parentFragment as ContainerFragment) {
                        addFragment(SettingsFragment(), "k")
                    }
                }
            }

            R.id.menuRate -> {
                // A user who already has a rating gets the remove wording, and a null user gets
                // the add wording.
                val title = if (fragment.user?.hasRating() == true) {
                    "Remove quality rating for this user"
                } else {
                    "Add quality rating for this user"
                }
                // The subtitle uses the user's name only when canRate is true, and the generic
                // this_user string otherwise.
                val userName = if (fragment.user?.canRate() == true) {
                    fragment.user?.name!!
                } else {
                    fragment.getString(R.string.this_user)
                }
                // The dialog's confirm and cancel go to QualityRateCallback, which is given this
                // fragment.
                ConfirmDialog(
                    layoutRes = R.layout.confirm_dialog,
                    subtitle = userName,
                    title = title,
                    cancelable = true,
                    inflater = fragment.layoutInflater,
                    context = fragment.requireContext(),
                    showPositive = true,
                    showNegative = true,
                    positiveText = fragment.getString(android.R.string.ok),
                    negativeText = fragment.getString(android.R.string.cancel),
                    listener = QualityRateCallback(fragment)
                ).show()
            }

            // The sheet is built only while an activity is attached and not finishing, because
            // requireContext and getString would throw once the fragment is detached.
            R.id.menuCreate -> fragment.apply {
                if (activity != null && activity?.isFinishing != true) {
                    // Stored in the fragment's loadingDialog field, replacing any sheet held there
                    // before.
                    loadingDialog =
                        BottomSheetDialog(requireContext(), R.style.AppTheme_BottomSheetDialogTheme)
                    val sheetLyt = CloseButtonDialogBinding.inflate(layoutInflater)
                    sheetLyt.title.text = getString(R.string.profile_sheet_title, user?.name)
                    sheetLyt.btnLink.setOnClickListener(ProfileClickListener(3, this))
                    sheetLyt.closeBtn.mRootLyt?.setOnClickListener(ProfileClickListener(4, this))
                    loadingDialog?.setContentView(sheetLyt.root)
                    loadingDialog?.show()
                    // The soft keyboard is kept hidden while the sheet is showing; the same
                    // setting is used for each sheet in this method.
                    loadingDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    loadingDialog?.setOnDismissListener(DismissListener(5))
                }
            }

            // The bulk sheet lists the categories saved in AppPrefs and is held in optionsDialog,
            // which ReportSubmitListener kind 0 dismisses once a category is submitted.
            R.id.menuReportBulk -> fragment.apply {
                if (activity != null && activity?.isFinishing != true) {
                    val categories = AppPrefs.getCategories()
                    optionsDialog =
                        BottomSheetDialog(requireContext(), R.style.AppTheme_BottomSheetDialogTheme)
                    val reportCategoryLyt = SearchPanelBinding.inflate(layoutInflater)
                    reportCategoryLyt.subtitleText?.text = getString(R.string.message_uploader_bulk)
                    reportCategoryLyt.actionButton?.text = getString(R.string.done)
                    // The adapter goes into a Ref so ReportSubmitListener reads this same
                    // instance, and its selection at click time, when the action button is
                    // pressed.
                    val adapter = Ref.ObjectRef<Any?>()
                    adapter.element = CategoryAdapter(
                        context = requireContext(),
                        items = categories,
                        category = null,
                        listener = ReportCategoryBinder(reportCategoryLyt, this)
                    )
                    // Kind 0 picks the bulk category path in ReportSubmitListener.
                    reportCategoryLyt.actionButton.setOnClickListener(
                        ReportSubmitListener(fragment, adapter, reportCategoryLyt, 0)
                    )
                    reportCategoryLyt.closeButton.mRootLyt?.setOnClickListener(
                        ProfileClickListener(5, this)
                    )
                    val layoutManager = FlexboxLayoutManager(reportCategoryLyt.reportRcv.context)
                    reportCategoryLyt.reportRcv.layoutManager = layoutManager
                    reportCategoryLyt.reportRcv.setHasFixedSize(false)
                    // The cast back is needed because the Ref holds the adapter as Any?.
                    reportCategoryLyt.reportRcv.adapter = adapter.element as RecyclerView.Adapter<*>
                    optionsDialog?.setContentView(reportCategoryLyt.root)
                    optionsDialog?.show()
                    optionsDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    optionsDialog?.setOnDismissListener(DismissListener(5))
                }
            }

            R.id.menuReportIssue -> {
                fragment.apply {
                    if (activity != null && activity?.isFinishing != true) {
                        // Reasons come from remote config as a JSON array of
                        // ReportIssue. A JSON null yields an empty list. Malformed JSON
                        // throws from fromJson.
                        val reasons = RemoteConfigManager.getString("report_issue_reasons")
                        // A List<ReportIssue> type makes Moshi decode each array element as a
                        // ReportIssue.
                        val type =
                            Types.newParameterizedType(
                                List::class.java,
                                ReportIssue::class.java
                            )
                        val adapter: JsonAdapter<List<ReportIssue>?> =
                            ApiClient.getMoshi().adapter(type)
                        val data: List<ReportIssue> = adapter.fromJson(reasons) ?: emptyList()
                        // This sheet reuses loadingDialog, the same field as the create sheet,
                        // while the bulk sheet uses optionsDialog.
                        loadingDialog = BottomSheetDialog(
                            requireContext(),
                            R.style.AppTheme_BottomSheetDialogTheme
                        )
                        val reportIssueLyt = SearchPanelBinding.inflate(layoutInflater)
                        // As with the bulk sheet, the Ref lets ReportSubmitListener read the
                        // selected issue when the button is pressed.
                        val adapter1 = Ref.ObjectRef<Any?>()
                        adapter1.element = ReportIssueAdapter(
                            context = requireContext(),
                            items = data,
                            listener = ReportIssueBinder(reportIssueLyt, this)
                        )
                        // Kind 1 picks the report-issue path in ReportSubmitListener.
                        reportIssueLyt.actionButton.setOnClickListener(
                            ReportSubmitListener(fragment, adapter1, reportIssueLyt, 1)
                        )
                        reportIssueLyt.closeButton.mRootLyt?.setOnClickListener(
                            ProfileClickListener(6, this)
                        )
                        val layoutManager = FlexboxLayoutManager(reportIssueLyt.reportRcv.context)
                        reportIssueLyt.reportRcv.layoutManager = layoutManager
                        reportIssueLyt.reportRcv.setHasFixedSize(false)
                        reportIssueLyt.reportRcv.adapter = adapter1.element as RecyclerView.Adapter<*>
                        loadingDialog?.setContentView(reportIssueLyt.root)
                        loadingDialog?.show()
                        loadingDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                        loadingDialog?.setOnDismissListener(DismissListener(5))
                    }
                }
            }

            // Notifications and library both open through addFragmentToMain with the same tag.
            R.id.menuNotification -> fragment.addFragmentToMain(
                NotificationCentreFragment(),
                "d"
            )

            R.id.menuSubscription -> {
                // Logged through the single logEvent call, with no is_self or profile_id
                // properties.
                AnalyticsLogger.logEvent("profile_action", "status", "subscription_clicked")
                val subscriptionFragment = SubscriptionDetailFragment2.newInstance()
                fragment.addFragmentToMain(subscriptionFragment, "c")
            }

            R.id.menuLibrary -> {
                val event = AnalyticsLogger.event("profile_action")
                event.addProperty("status", "library_clicked")
                event.send()
                fragment.addFragmentToMain(
                    fragment = LibraryFragment(),
                    tag = "d"
                )
            }

            R.id.menuShare -> {
                val user = fragment.user
                if (user != null) {
                    fragment.shareContent(user, "*", "share-all", "profile", fragment.shareSource)
                }
            }
        }
        return true
    }
}
