/*
 * Routes clicks on the video player screen to one of several actions, chosen by the integer type
 * given at construction. The untyped target is cast to whatever that action needs: a
 * VideoPlayerFragment for types 0 through 8, and a BottomSheetDialog for any other value. A
 * mismatched pair fails with ClassCastException at the cast. Type 1 builds a quality bottom sheet
 * whose list handler, close button and dismiss listener share the dialog through a Ref holder, and
 * restore the player lock state when it closes.
 */
package app.player

import app.listeners.QualityAdapter
import app.tracking.AnalyticsLogger
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.animation.AnimationUtils2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import app.databinding.TrackSheetBinding
import app.ui.BankSelectionDialog
import app.ui.FloatingBottomDialogItem
import app.model.FilterItem
import app.model.VideoQuality
import app.util.AppUtils
import kotlin.jvm.internal.Ref

/**
 * Nothing checks that target matches type before the casts in onClick, so callers must pair them
 * correctly.
 */
class ActionClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = target as VideoPlayerFragment

                // The menu-opened event is logged before the menu is built, and series!! throws if
                // the fragment has no series yet.
                fragment
                    .buildSeriesEvent(
                        series = fragment.series!!,
                        event = "top_menu_clicked",
                    ).log()

                // A missing video unit or creator falls back to the literal "Creator", so the
                // share label always has a name to format.
                var creatorName = fragment.videoUnit?.creator?.name
                creatorName = creatorName ?: "Creator"

                val menuItemList =
                    arrayListOf(
                        FloatingBottomDialogItem(fragment.getString(R.string.share_reel_as_text, creatorName)),
                        FloatingBottomDialogItem(fragment.getString(R.string.report_content)),
                        FloatingBottomDialogItem(fragment.getString(R.string.share_feedback)),
                    )

                // Block user is appended after the three fixed entries, making it the fourth item
                // in the list.
                menuItemList.add(FloatingBottomDialogItem(fragment.getString(R.string.block_user)))

                // ContentActionHandler receives the fragment and acts on whichever entry is
                // picked.
                BankSelectionDialog(
                    mData = menuItemList,
                    inflater = fragment.layoutInflater,
                    ct = fragment.requireContext(),
                    listener = ContentActionHandler(fragment),
                ).show()
            }

            1 -> {
                val fragment = target as VideoPlayerFragment

                fragment
                    .buildSeriesEvent(
                        series = fragment.series!!,
                        event = "video_track_clicked",
                    ).log()

                // requireContext and layoutInflater below need an attached fragment, so a detached
                // one stops here, after the click event has already been logged.
                if (!fragment.isAdded) return
                val map = fragment.qualityMap
                // With one quality or none there is nothing to choose, so no sheet is shown; for
                // example, a map holding only AUTO exits here.
                if (map.size <= 1) return
                fragment.homeScreen?.setLoading(false)

                // The lock state is saved before the player is forced locked while the sheet is
                // up. DialogDismissListener later uses the saved value to decide whether controls
                // come back.
                val wasLocked = fragment.binding.videoPlayer.isLocked
                fragment.binding.videoPlayer.isLocked = true

                val bottomSheet = BottomSheetDialog(fragment.requireContext(), R.style.DialogTheme)
                // The dialog is wrapped in a Ref.ObjectRef so the quality handler and the close
                // listener share one reference. BottomSheetClickListener casts element back to
                // BottomSheetDialog.
                val bottomSheetRef =
                    Ref.ObjectRef<Any>().apply {
                        element = bottomSheet
                    }
                var binding = TrackSheetBinding.inflate(fragment.layoutInflater)

                // add auto-options
                if (map.containsKey(VideoQuality.AUTO)) {
                    // Any list the map held under AUTO is replaced by a single item built from the
                    // size currently playing.
                    val autoList = ArrayList<FilterItem>()
                    autoList.add(
                        FilterItem.create(
                            fragment.binding.videoPlayer.playingVideoSize,
                        ),
                    )
                    map[VideoQuality.AUTO] = autoList
                }

                var selectedList = ArrayList<FilterItem>()
                binding.tvTitle.text = fragment.getString(R.string.select_video_quality)
                // Only entries under ADVANCED feed the displayed list; every other key, including
                // the AUTO entry filled above, is skipped here.
                for (items in map.entries) {
                    val quality = items.key
                    val values = items.value
                    if (quality == VideoQuality.ADVANCED) selectedList.addAll(values)
                }
                // selectedQuality is set before the adapter is built, because the adapter reads it
                // as its displayMode.
                fragment.selectedQuality = VideoQuality.ADVANCED

                // The adapter marks the row matching playingVideoSize and sends taps to
                // TrackQualitySelectHandler, which holds the same dialog ref.
                val listAdapter =
                    QualityAdapter(
                        context = fragment.requireContext(),
                        items = selectedList,
                        displayMode = fragment.selectedQuality,
                        selectedQuality = fragment.binding.videoPlayer.playingVideoSize,
                        onClick = TrackQualitySelectHandler(fragment, bottomSheetRef),
                    )
                binding.rvListing.layoutManager = LinearLayoutManager(fragment.requireContext())
                binding.rvListing.adapter = listAdapter

                binding.ivClose.setOnClickListener(
                    BottomSheetClickListener(
                        fragment = fragment,
                        bottomSheetRef = bottomSheetRef,
                        action = 0,
                    ),
                )

                bottomSheet.setContentView(binding.root)
                // Back presses and outside taps do not close the sheet, so closing goes through
                // ivClose or the quality handler.
                bottomSheet.setCancelable(false)
                bottomSheet.show()
                bottomSheet.window?.apply {
                    setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                    )
                }

                // The dismiss listener runs on every close path and gets the lock state saved
                // before the player was forced locked.
                bottomSheet.setOnDismissListener(DialogDismissListener(fragment, wasLocked, 0))
            }

            2 -> {
                val fragment = target as VideoPlayerFragment

                // The overlay slides out over 200 ms, and PlayerTask is posted with the same 200
                // ms delay so it runs as the animation ends.
                AnimationUtils2.animate(fragment.binding.overlayBinding.root, "SLIDE_OUT_DOWN", 200L)
                Handler().postDelayed(PlayerTask(fragment, 0), 200)

                val event = AnalyticsLogger.newEvent("series_auto_play")
                event.putParam("series_id", fragment.series?.id)
                event.putParam("auto_play_series_id", AppUtils.seriesResponse?.series?.id)
                event.putParam("video_id", fragment.videoUnit?.id)
                event.putParam("is_curated_series", fragment.series?.isCurated)
                event.putParam("source_screen", fragment.sourceScreen)
                event.putParam("source_section", fragment.sourceSection)
                event.putParam("search_query", fragment.searchQuery)
                event.putParam("status", "close_clicked")
                event.putParam("auto_play_type", fragment.autoPlayType)
                event.putParam("show_slug", fragment.show?.slug)
                event.putParam("is_locked", fragment.series?.isLocked)
                event.log()

                // The saved autoplay response is cleared only after the event above has read its
                // series id, so logging must come first.
                fragment.homeScreen?.setLoading(true)
                AppUtils.seriesResponse = null
                fragment.showAutoplayPopup(false)
            }

            3 -> {
                val fragment = target as VideoPlayerFragment
                val event = AnalyticsLogger.newEvent("series_auto_play")
                event.putParam("series_id", fragment.series?.id)
                event.putParam("auto_play_series_id", AppUtils.seriesResponse?.series?.id)
                event.putParam("video_id", fragment.videoUnit?.id)
                event.putParam("is_curated_series", fragment.series?.isCurated)
                event.putParam("source_screen", fragment.sourceScreen)
                event.putParam("source_section", fragment.sourceSection)
                event.putParam("search_query", fragment.searchQuery)
                event.putParam("status", "cta_clicked")
                event.putParam("is_locked", fragment.series?.isLocked)
                event.putParam("auto_play_type", fragment.autoPlayType)
                event.putParam("show_slug", fragment.show?.slug)
                event.log()
                // A second, autoplay-specific event follows the series_auto_play event for the
                // same click.
                fragment.logAutoplayEvent("next_autoplay_popup_clicked")
            }

            4 -> {
                val fragment = target as VideoPlayerFragment
                // The back click is logged before exitPlayer runs.
                fragment.logBackClick("video_back_clicked")
                fragment.exitPlayer(true)
            }

            // Types 5 and 6 both play the previous video and differ only in the event name passed;
            // types 7 and 8 do the same for the next video.
            5 -> (target as VideoPlayerFragment).playPrevious("prev_video_clicked")
            6 -> (target as VideoPlayerFragment).playPrevious("bottom_prev_video_clicked")
            7 -> (target as VideoPlayerFragment).playNext("next_video_clicked")
            8 -> (target as VideoPlayerFragment).playNext("bottom_next_video_clicked")
            else -> (target as BottomSheetDialog).dismiss()
        }
    }
}
