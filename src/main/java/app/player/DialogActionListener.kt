/*
 * Handles the two buttons of a ConfirmDialog opened from VideoPlayerFragment. Cancel only
 * dismisses the sheet. Confirm dismisses it, logs a "series_left" event when tracking is enabled,
 * and then clears the home view model's items.
 */
package app.player

import app.tracking.AnalyticsLogger
import app.dialogs.ConfirmDialog

class DialogActionListener(private val fragment: VideoPlayerFragment) : ConfirmDialog.BottomSheetListener {
    override fun onCancel(bottomSheet: ConfirmDialog) {
        bottomSheet.dismiss()
    }

    override fun onConfirm(bottomSheet: ConfirmDialog) {
        bottomSheet.dismiss()
        if (VideoPlayerFragment.isTrackingEnabled()) {
            AnalyticsLogger.newEvent("series_left").putParam("video_id", fragment.unit?.id).putParam("series_id", fragment.series?.id).putParam("is_curated_series", fragment.series?.isCurated).putParam("plan_id", null).putParam("search_query", fragment.searchQuery).putParam("discounted_amount", null).putParam("original_amount", null).putParam("auto_play_type", fragment.autoPlayType).putParam("show_slug", fragment.show?.slug).log()
        }
        // Runs whether or not tracking is on. If homeViewModel is null, nothing is cleared.
        fragment.homeViewModel?.clearItems()
    }
}
