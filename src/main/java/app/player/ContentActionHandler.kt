/*
 * Handles a tap on an item of the player's overflow menu by comparing the tapped value with
 * localized strings. The report entry opens a bottom sheet of report reasons loaded from remote
 * config. Share sends analytics and then shares the series, or the video if there is no series.
 * Copy link puts the series web URL on the clipboard. Any other entry except uninstall opens a
 * create-profile dialog. Branches are checked in order, so the first match wins and the uninstall
 * entry does nothing.
 */
package app.player

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import app.api.ApiClient
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import app.listeners.ClickDispatcher
import app.listeners.DialogClickListener
import app.listeners.ReportIssueAdapter
import app.databinding.CloseButtonDialogBinding
import app.databinding.SearchPanelBinding
import app.util.ParcelHelpers
import kotlin.jvm.internal.Ref
import home.tabs.DismissListener
import app.tracking.RemoteConfigManager
import app.util.AppUtils

/**
 * A function object taking the tapped item and its position, so it can be passed wherever a
 * two-argument click lambda is expected.
 */
internal class ContentActionHandler(val fragment: VideoPlayerFragment) :
    (Any, Any) -> Unit {
    override fun invoke(item: Any, position: Any) {
        when {
            // item is compared by equals with the string for the current locale, so a non-String
            // item never matches the first three branches.
            item == fragment.getString(R.string.report) -> {
                Log.d(
                    "showReportIssues",
                    "---0"
                )

                // Building the sheet needs requireContext and the fragment's inflater, which need
                // an attached fragment; when it is detached, only the click event below is sent.
                if (fragment.isAdded) {
                    Log.d(
                        "showReportIssues",
                        "---1"
                    )
                    // The reason list comes from this remote config value as a JSON array of
                    // ReportIssue objects.
                    val reportReasonsJson =
                        RemoteConfigManager.getString("report_issue_reasons")
                    val listType =
                        Types.newParameterizedType(List::class.java, ReportIssue::class.java)
                    val adapter: JsonAdapter<List<ReportIssue>> =
                        ApiClient.getMoshi().adapter(listType)
                    // A null parse result, for example from a JSON null, becomes an empty list, so
                    // the sheet opens with no reasons.
                    val data = adapter.fromJson(reportReasonsJson) ?: emptyList()
                    // Dialog and adapter are held in refs shared with the click listeners
                    val dialog = Ref.ObjectRef<BottomSheetDialog>()
                    dialog.element = BottomSheetDialog(
                        fragment.requireContext(), R.style.TransparentBottomSheetDialog
                    )
                    val binding = SearchPanelBinding.inflate(fragment.layoutInflater)
                    Log.d(
                        "showReportIssues",
                        "---2"
                    )
                    val filterArrayAdapter = Ref.ObjectRef<ReportIssueAdapter>()
                    // ReportIssueBindHandler reaches this adapter through binding.reportRcv, not
                    // through this ref, so selections take effect only once the adapter is set on
                    // the list below.
                    filterArrayAdapter.element =
                        ReportIssueAdapter(
                            fragment.requireContext(), data, ReportIssueBindHandler(binding, fragment)
                        )
                    val onFilterClickListener: DialogClickListener = DialogClickListener(
                        fragment, filterArrayAdapter, binding, dialog
                    )
                    // The close button view and its mRootLyt get different listeners; the second
                    // one is set only when mRootLyt is non-null.
                    binding.closeButton.setOnClickListener(onFilterClickListener)
                    binding.closeButton.mRootLyt
                        ?.setOnClickListener(BottomSheetClickListener(fragment, dialog, 1))
                    Log.d(
                        "showReportIssues",
                        "---3"
                    )
                    val root = binding.reportRcv
                    // FlexboxLayoutManager lays the reasons out in wrapping rows.
                    val layoutManager = FlexboxLayoutManager(root.context)
                    root.layoutManager = layoutManager
                    root.setHasFixedSize(false)
                    root.adapter = filterArrayAdapter.element
                    // Content is set before show; the soft-input mode and the dismiss listener are
                    // applied to the shown dialog.
                    dialog.element.setContentView(binding.root)
                    dialog.element.show()
                    dialog.element.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    dialog.element.setOnDismissListener(DismissListener(6))
                    Log.d("showReportIssues", "---4")
                    // Sent only when the sheet was actually shown. report_content_clicked follows
                    // it and is sent for every report tap.
                    fragment.sendEvent("report_content_dialog_viewed")
                }
                fragment.sendEvent("report_content_clicked")
            }

            item == fragment.getString(R.string.share) -> {
                // A loaded series takes priority. The video is shared only when series is null,
                // and nothing happens when both are null.
                val series = fragment.series
                if (series != null) {
                    ParcelHelpers.create("share", "status", "series_menu_share_clicked", "screen", fragment.screenName)
                        .addProperty("is_curated_series", fragment.series?.isCurated)
                        .addProperty("screen_type", fragment.screenType)
                        .addProperty("source_screen", fragment.sourceScreen)
                        .addProperty("source_section", fragment.sourceSection)
                        .addProperty("series_id", fragment.series?.id)
                        .addProperty("video_id", fragment.videoContentUnit?.id)
                        .addProperty("auto_play_type", fragment.autoPlayType)
                        .addProperty("show_slug", fragment.show?.slug)
                        .send()
                    // Before sharing, the series preview URL is replaced with the content URL of
                    // the first global video unit, which may be null; an empty list leaves it
                    // unchanged.
                    if (AppUtils.videoContentUnits.isNotEmpty()) fragment.series?.previewVideoUrl =
                        AppUtils.videoContentUnits.first().content?.url
                    fragment.appsFlyerTracker().trackEvent(
                        "af_share",
                        mapOf(
                            "af_content_id" to fragment.series?.id,
                            "af_content" to fragment.series?.title,
                            "af_content_type" to fragment.screenName
                        )
                    )
                    // The series is shared with the "*" target and the "share-all" label, from the
                    // current source screen.
                    fragment.shareSeries(
                        fragment.series!!,
                        "*",
                        "share-all",
                        fragment.sourceScreen
                    )
                } else if (fragment.videoContentUnit != null) {
                    fragment.appsFlyerTracker().trackEvent(
                        "af_share",
                        mapOf(
                            "af_content_id" to fragment.videoContentUnit?.id,
                            "af_content" to fragment.videoContentUnit?.title,
                            "af_content_type" to fragment.screenName
                        )
                    )

                    fragment.shareVideo(
                        fragment.videoContentUnit!!,
                        "*",
                        "share-all",
                        fragment.sourceScreen
                    )
                }
            }

            item == fragment.getString(R.string.copy_link) -> {
                // Without an attached activity the clipboard is null and setPrimaryClip is
                // skipped.
                val clipboard: ClipboardManager? =
                    fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                if (AppUtils.isNotBlank(fragment.series?.webUrl)) {
                    val clip: ClipData = ClipData.newPlainText("link", fragment.series?.webUrl)
                    clipboard?.setPrimaryClip(clip)
                    val message = fragment.getString(R.string.copied_clipboard)
                    fragment.showToast(Toast.LENGTH_SHORT, message)
                }
            }

            // Catch-all for every other item, including non-String ones, as long as the item is
            // not the uninstall string and the fragment is attached.
            item != fragment.getString(R.string.uninstall) && fragment.isAdded -> {
                val dialog = BottomSheetDialog(
                    fragment.requireContext(), R.style.TransparentBottomSheetDialog
                )
                val binding = CloseButtonDialogBinding.inflate(
                    fragment.layoutInflater
                )
                // The title embeds the video's creator name, which is null when no video or
                // creator is loaded.
                val newTitleText = fragment.getString(
                    R.string.purchase_content_create_profile, fragment.videoContentUnit?.creator?.name
                )
                binding.title.text = newTitleText
                val onFilterClickListener = ClickDispatcher(fragment, dialog, 17)
                binding.btnLink.setOnClickListener(onFilterClickListener)
                binding.closeBtn.mRootLyt
                    ?.setOnClickListener(ActionClickListener(dialog, 9))
                dialog.setContentView(binding.root)
                dialog.show()
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                dialog.setOnDismissListener(DismissListener(6))
            }
        }
    }
}
