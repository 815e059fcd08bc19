/*
 * Dispatches clicks on the series detail screen by the action id given at construction, so one
 * listener class serves many buttons. Each branch reads state from the SeriesDetailFragment it
 * holds, such as series, binding, adapter and viewModel. It then navigates, changes view
 * visibility, logs an analytics event or starts a network request. Action 6 saves the reordered
 * video sequence through the view model's series repository, and UpdateCallback receives the
 * result. Any id other than 0 through 8 opens the profile.
 */
package app.series.actions

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialogs.ConfirmDialog
import app.error.ErrorType
import app.error.NetworkUtils
import app.tracking.AnalyticsLogger
import app.tracking.RemoteConfigManager
import app.util.PermissionRequester
import com.elsator.android.R
import com.elsator.android.data.model.UpdateSequenceRequestBody
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.WebViewData
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.seriesDetails.TorneFenActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SeriesActionClickListener(
    private val fragment: SeriesDetailFragment,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                fragment.popBackStackSafely()
            }

            1 -> {
                val series = fragment.series
                val sheet = SeriesOptionsSheet()
                val bundle = Bundle()
                // A null series still puts an empty slug into the bundle, so the sheet always gets
                // this argument.
                bundle.putString("series_slug", series?.slug ?: "")
                sheet.arguments = bundle
                sheet.show(fragment.childFragmentManager, "y")
            }

            2 -> {
                // Logs the event with fragment.savedState as last_section_index before scrolling,
                // so the value recorded is the one from before the jump to the top.
                val analyticEvent = AnalyticsLogger.newEvent("category_scroll_back_to_top")
                analyticEvent.addProperty("last_section_index", fragment.savedState)
                analyticEvent.send()
                fragment.binding.recyclerView?.smoothScrollToPosition(0)
                fragment.binding.appBarLayout?.setExpanded(true)
                fragment.binding.scrollToTopFab?.hide()
            }

            3 -> {
                // The elvis binds tighter than the or, so a null user counts as not premium and
                // the fragment's isPremiumUser flag alone decides.
                if (fragment.user?.isPremium ?: false || fragment.isPremiumUser) {
                    // Request permissions.
                    val builder = PermissionRequester.createRequest(
                        fragment.requireActivity(),
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    )
                    // ReviewOptionsListener receives the outcome of the camera and microphone
                    // request, and nothing is requested until check() runs.
                    builder.callback = ReviewOptionsListener(fragment)
                    builder.check()
                } else {
                    val description: String = fragment.getString(R.string.create_videos_description)
                    val layoutInflater = fragment.layoutInflater
                    // Non-premium users get a confirm dialog with the create videos text instead
                    // of the permission flow, and CreateVideoDialogListener handles its buttons.
                    ConfirmDialog(
                        R.layout.dialog_confirm_full,
                        description,
                        "",
                        true,
                        layoutInflater,
                        fragment.requireActivity(),
                        true,
                        true,
                        fragment.getString(android.R.string.ok),
                        fragment.getString(android.R.string.cancel),
                        CreateVideoDialogListener(fragment)
                    ).show()
                }
            }

            4 -> {
                // Enters reorder mode by collapsing the app bar, showing the reorder header and
                // footer and hiding the normal chrome. notifyDataSetChanged then rebinds every row
                // so each one picks up selectionMode.
                fragment.binding.appBarLayout?.setExpanded(false)
                fragment.binding.reorderHeader?.visibility = View.VISIBLE
                fragment.binding.reorderFooter?.visibility = View.VISIBLE
                fragment.binding.seriesHeader?.visibility = View.GONE
                fragment.binding.actionsLayout?.visibility = View.GONE
                fragment.binding.bottomLayout?.visibility = View.GONE
                fragment.adapter?.selectionMode = true
                fragment.adapter?.notifyDataSetChanged()
            }

            5 -> {
                fragment.showContent(false)
            }

            6 -> {
                val progress = fragment.binding.savingProgress
                // Clicks only act while the progress view is GONE, so repeated taps start no
                // second save once it is shown. A null progress view means nothing happens.
                if (progress != null && progress.visibility == View.GONE) {
                    fragment.binding.savingProgress?.visibility = View.VISIBLE
                    val viewModel = fragment.viewModel
                    if (viewModel != null) {
                        val slug = fragment.series?.slug
                        // Ids of the video units in their current order
                        val ids = ArrayList<Int>()
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            val items = adapter.items
                            val size = items.size
                            // Only VideoContentUnit rows contribute, in adapter order; for example
                            // rows [other, unit 12, unit 7] give ids [12, 7].
                            for (index in 0 until size) {
                                val item: Any = items[index]
                                if (item is VideoContentUnit) {
                                    // Every unit needs a non-null id; a null id throws here.
                                    ids.add(item.id!!)
                                }
                            }
                        }
                        val presenter = viewModel.seriesRepository
                        // When offline, no request is sent and the repository listener gets
                        // CONNECTION_OFF through onUpdateFailed.
                        if (NetworkUtils.isConnected(presenter.context)) {
                            val disposables = presenter.compositeDisposable
                            val body = UpdateSequenceRequestBody(ids)
                            // Runs the request on the io scheduler and delivers it on the main
                            // thread. Adding the disposable to the repository's composite ties the
                            // request to that container's lifetime. The slug must be non-null
                            // here.
                            val disposable = presenter.apiService.updateVideoSequenceInSeries(slug!!, body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(UpdateCallback(presenter))
                            disposables.add(disposable)
                        } else {
                            val error = ErrorType.CONNECTION_OFF
                            presenter.listener.onUpdateFailed(error.code, error.message)
                        }
                    }
                }
            }

            7 -> {
                // The dashboard address is the remote-config prefix with the series id appended;
                // for example, prefix P and id 42 give P42.
                val performanceDashUrl: String =
                    RemoteConfigManager.getString("series_performance_dashboard_url")
                val analyticEvent = AnalyticsLogger.newEvent("series_actions")
                analyticEvent.addProperty("status", "series_performance_dashboard_clicked")
                analyticEvent.addProperty("series_id", fragment.series?.id)
                analyticEvent.addProperty("series_slug", fragment.series?.slug)
                analyticEvent.send()
                val context = fragment.requireContext()
                fragment.startActivity(
                    WebViewActivity.newIntent(
                        context,
                        WebViewData(
                            "$performanceDashUrl${fragment.series?.id}",
                            "Series Performance"
                        )
                    )
                )
            }

            8 -> {
                val activity = fragment.requireActivity()
                val series = fragment.series
                val intent = Intent(activity, TorneFenActivity::class.java)
                // Without a loaded series, the intent starts the activity with no series extra.
                if (series != null) {
                    intent.putExtra("series", series)
                }
                activity.startActivity(intent)
            }

            else -> {
                // Every unmatched action id opens the profile with source "profile" and
                // "series_info_self".
                fragment.openProfile(fragment.series, "profile", "series_info_self")
            }
        }
    }

}
