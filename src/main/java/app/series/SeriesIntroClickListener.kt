/*
 * Handles taps on the series intro sheet, with the fixed actionType choosing what a tap does. The
 * choices are closing, buying, opening the series at a chosen unit, toggling the unit list,
 * sharing, or saving and unsaving. Every branch reads the current series and source fields from
 * the fragment at tap time, not at construction. Most branches log an analytics event before
 * acting, so the event records the state the tap started from. Unsaving only opens a dialog; the
 * actual request is left to UnsaveDialogListener.
 */
package app.series

import android.view.View
import app.dialogs.ConfirmDialog
import app.tracking.AnalyticsLogger
import com.elsator.android.R

class SeriesIntroClickListener(
    private val fragment: SeriesDetailFragment,
    private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            // Back: the analytics event and the "closed" funnel step are both logged before the
            // back stack is popped, while the fragment's fields are still readable.
            0 -> {
                AnalyticsLogger.instance.newEvent("series_detail_intro").apply {
                    putParam("status", "back_clicked")
                    putParam("series_id", fragment.series?.id)
                    putParam("series_title", fragment.series?.title)
                    putParam("series_slug", fragment.series?.slug)
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("source_section", fragment.sourceSection)
                    log()
                }
                fragment.logPaymentFunnel("closed")
                fragment.popBackStackSafely()
            }
            // Buy: the funnel step is logged first, then the payment screen opens with the
            // fragment's premiumItemPlan and series, tagged with this screen name.
            1 -> {
                fragment.logPaymentFunnel("bottom_buy_click")
                fragment.openPaymentScreen(
                    fragment.premiumItemPlan,
                    fragment.series,
                    "series_detail_intro",
                    fragment.sourceScreen,
                    fragment.sourceSection,
                )
            }
            2 -> {
                // Nothing at all happens on this tap unless isLocked is true.
                if (fragment.isLocked) {
                    // A completed series has its selectedUnitSlug cleared, so openSeries receives
                    // no chosen unit.
                    if (fragment.series?.isCompleted == true) {
                        fragment.series?.selectedUnitSlug = null
                        AnalyticsLogger.instance.newEvent("series_detail_intro").apply {
                            putParam("status", "start_again_clicked")
                            putParam("series_id", fragment.series?.id)
                            putParam("series_title", fragment.series?.title)
                            putParam("series_slug", fragment.series?.slug)
                            putParam("source_screen", fragment.sourceScreen)
                            putParam("source_section", fragment.sourceSection)
                            log()
                        }
                    } else {
                        // Otherwise playback is set to resume at lastPlayedUnitSlug. When that is
                        // null, the status below becomes start_now_clicked instead of
                        // continue_clicked.
                        fragment.series?.selectedUnitSlug = fragment.series?.lastPlayedUnitSlug
                        AnalyticsLogger.instance.newEvent("series_detail_intro").apply {
                            putParam(
                                "status",
                                if (fragment.series?.lastPlayedUnitSlug != null) "continue_clicked" else "start_now_clicked"
                            )
                            putParam("series_id", fragment.series?.id)
                            putParam("series_title", fragment.series?.title)
                            putParam("series_slug", fragment.series?.slug)
                            putParam("source_screen", fragment.sourceScreen)
                            putParam("source_section", fragment.sourceSection)
                            log()
                        }
                    }
                    // This runs after the slug is set, so the opened series carries the unit
                    // chosen above. Unlike the unit-list taps, it also passes searchQuery.
                    fragment.openSeries(
                        fragment.series,
                        fragment.sourceScreen,
                        fragment.sourceSection,
                        fragment.searchQuery,
                    )
                }
            }
            3 -> {
                // The toggle is ignored until the list has an adapter. This keeps the sheet from
                // expanding an empty list.
                if (fragment.binding.unitsRv?.adapter != null) {
                    // The list's visibility is the only expanded state kept. The arrow icon is
                    // switched with it, so an expanded list shows the up arrow.
                    val isExpanded = fragment.binding.unitsRv?.visibility == View.VISIBLE
                    if (isExpanded) {
                        fragment.binding.unitsRv?.visibility = View.GONE
                        fragment.binding.unitsToggleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0)
                    } else {
                        fragment.binding.unitsRv?.visibility = View.VISIBLE
                        fragment.binding.unitsToggleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_up, 0)
                    }
                }
            }
            4 -> {
                // series!! throws if no series is loaded yet.
                fragment.shareSeries(fragment.series!!, "*", "share-all", "series_intro")
            }
            else -> {
                // Any actionType other than 0 to 4 lands here. The current isSaved flag decides
                // whether the tap saves or unsaves.
                if (fragment.series?.isSaved == true) {
                    AnalyticsLogger.instance.newEvent("series_actions").apply {
                        putParam("status", "unsave_dialog_viewed")
                        putParam("series_id", fragment.series?.id)
                        putParam("series_title", fragment.series?.title)
                        putParam("series_slug", fragment.series?.slug)
                        putParam("source_screen", fragment.sourceScreen)
                        putParam("screen_type", "series_intro")
                        putParam("source_section", fragment.sourceSection)
                        log()
                    }
                    // Unsave is only asked for here. UnsaveDialogListener sends the request and
                    // updates the icon if the user confirms.
                    ConfirmDialog(
                        R.layout.layout_book_mark_feature,
                        "Remove this series from watchlist",
                        "",
                        true,
                        fragment.layoutInflater,
                        fragment.requireContext(),
                        true,
                        true,
                        positiveText = fragment.getString(R.string.res_remove),
                        negativeText = fragment.getString(R.string.label_cancel),
                        listener = UnsaveDialogListener(fragment)
                    ).show()
                } else {
                    AnalyticsLogger.instance.newEvent("series_actions").apply {
                        putParam("status", "save_clicked")
                        putParam("series_id", fragment.series?.id)
                        putParam("series_title", fragment.series?.title)
                        putParam("series_slug", fragment.series?.slug)
                        putParam("screen_type", "series_intro_dialog")
                        putParam("source_screen", fragment.sourceScreen)
                        putParam("source_section", fragment.sourceSection)
                        log()
                    }
                    // The request is sent first. The local flag and icon then switch to saved
                    // without waiting for its result. id!! throws if the series or its id is null.
                    fragment.viewModel?.saveOrUnsaveSeries(fragment.series?.id!!, "save")
                    fragment.series?.isSaved = true
                    fragment.binding.ivBookmark.setImageResource(R.drawable.ic_library_added)
                }
            }
        }
    }
}
