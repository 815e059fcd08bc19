/*
 * Handles clicks in the series intro dialog, with each instance performing one action chosen by
 * actionId. Every branch logs an analytics event built from the dialog's series, source screen,
 * section and player metadata, then acts: it closes, opens the paywall for a locked series, opens
 * the player or the series detail screen, or toggles the watchlist save state. All state is read
 * and written through the SeriesActions it is given, including the series' isSaved flag and the
 * save icon in its binding. Actions 0 to 3 dismiss the dialog afterwards, while the save toggle
 * leaves it open.
 */
package app.series

import android.view.View
import com.elsator.android.R
import app.dialogs.ConfirmDialog
import app.tracking.AnalyticsLogger

/**
 * actionId values 0, 1, 2 and 3 map to the branches below, and any other value falls through to
 * the save toggle.
 */
class IntroDialogClickListener(
    private val dialog: SeriesActions,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The series is read through dialog.series? at each use, so a null series still logs, with
        // null parameters, and reaches the navigation calls; isLocked == true treats a null series
        // as unlocked.
        when (actionId) {
            0 -> {
                // Close logs close_clicked without search_query, then only dismisses.
                val event = AnalyticsLogger.newEvent("series_detail_intro_dialog")
                event.putParam("status", "close_clicked")
                event.putParam("series_id", dialog.series?.id)
                event.putParam("series_title", dialog.series?.title)
                event.putParam("series_slug", dialog.series?.slug)
                event.putParam("source_screen", dialog.sourceScreen)
                event.putParam("source_section", dialog.sourceSection)
                event.putParam("meta", dialog.series?.meta)
                // search_result_index comes from playerMetaData rather than the series, and is
                // null when the dialog has no player metadata.
                event.putParam(
                    "search_result_index",
                    dialog.playerMetaData?.searchResultIndex
                )
                event.log()
                dialog.dismiss()
            }

            1 -> {
                // A locked series goes to the paywall instead of playback; the paywall call gets
                // no search query or player metadata.
                if (dialog.series?.isLocked == true) {
                    val event = AnalyticsLogger.newEvent("series_detail_intro_dialog")
                    event.putParam("status", "unlocked_clicked")
                    event.putParam("series_id", dialog.series?.id)
                    event.putParam("series_title", dialog.series?.title)
                    event.putParam("series_slug", dialog.series?.slug)
                    event.putParam("source_screen", dialog.sourceScreen)
                    event.putParam("source_section", dialog.sourceSection)
                    event.putParam("meta", dialog.series?.meta)
                    event.putParam(
                        "search_result_index",
                        dialog.playerMetaData?.searchResultIndex
                    )
                    event.putParam("search_query", dialog.searchQuery)
                    event.log()
                    dialog.addPaywallFragment(
                        dialog.series,
                        dialog.sourceScreen,
                        dialog.sourceSection
                    )
                } else {
                    // Unlocked: logs play_clicked and opens the player, passing the search query
                    // and the dialog's playerMetaData as meta.
                    val event = AnalyticsLogger.newEvent("series_detail_intro_dialog")
                    event.putParam("status", "play_clicked")
                    event.putParam("series_id", dialog.series?.id)
                    event.putParam("series_title", dialog.series?.title)
                    event.putParam("series_slug", dialog.series?.slug)
                    event.putParam("source_screen", dialog.sourceScreen)
                    event.putParam("source_section", dialog.sourceSection)
                    event.putParam("meta", dialog.series?.meta)
                    event.putParam(
                        "search_result_index",
                        dialog.playerMetaData?.searchResultIndex
                    )
                    event.putParam("search_query", dialog.searchQuery)
                    event.log()
                    dialog.addSeriesPlayerFragment(
                        dialog.series,
                        dialog.sourceScreen,
                        dialog.sourceSection,
                        dialog.searchQuery,
                        meta = dialog.playerMetaData
                    )
                }
                // Runs after either branch, once the paywall or player fragment has been
                // requested.
                dialog.dismiss()

            }

            // Same flow as action 1, except that both branches log image_play_clicked, so locked
            // and unlocked taps share one status.
            2 -> {
                if (dialog.series?.isLocked == true) {
                    val event = AnalyticsLogger.newEvent("series_detail_intro_dialog")
                    event.putParam("status", "image_play_clicked")
                    event.putParam("series_id", dialog.series?.id)
                    event.putParam("series_title", dialog.series?.title)
                    event.putParam("series_slug", dialog.series?.slug)
                    event.putParam("source_screen", dialog.sourceScreen)
                    event.putParam("source_section", dialog.sourceSection)
                    event.putParam("meta", dialog.series?.meta)
                    event.putParam(
                        "search_result_index",
                        dialog.playerMetaData?.searchResultIndex
                    )
                    event.putParam("search_query", dialog.searchQuery)
                    event.log()
                    dialog.addPaywallFragment(
                        dialog.series,
                        dialog.sourceScreen,
                        dialog.sourceSection
                    )
                } else {
                    val event = AnalyticsLogger.newEvent("series_detail_intro_dialog")
                    event.putParam("status", "image_play_clicked")
                    event.putParam("series_id", dialog.series?.id)
                    event.putParam("series_title", dialog.series?.title)
                    event.putParam("series_slug", dialog.series?.slug)
                    event.putParam("source_screen", dialog.sourceScreen)
                    event.putParam("source_section", dialog.sourceSection)
                    event.putParam("meta", dialog.series?.meta)
                    event.putParam(
                        "search_result_index",
                        dialog.playerMetaData?.searchResultIndex
                    )
                    event.putParam("search_query", dialog.searchQuery)
                    event.log()
                    dialog.addSeriesPlayerFragment(
                        dialog.series,
                        dialog.sourceScreen,
                        dialog.sourceSection,
                        dialog.searchQuery,
                        meta = dialog.playerMetaData
                    )
                }
                dialog.dismiss()

            }

            3 -> {

                // A locked series still opens the paywall; neither event in this action carries
                // search_query.
                if (dialog.series?.isLocked == true) {
                    val event = AnalyticsLogger.newEvent("series_detail_intro_dialog")
                    event.putParam("status", "more_clicked")
                    event.putParam("series_id", dialog.series?.id)
                    event.putParam("series_title", dialog.series?.title)
                    event.putParam("series_slug", dialog.series?.slug)
                    event.putParam("source_screen", dialog.sourceScreen)
                    event.putParam("source_section", dialog.sourceSection)
                    event.putParam("meta", dialog.series?.meta)
                    event.putParam(
                        "search_result_index",
                        dialog.playerMetaData?.searchResultIndex
                    )
                    event.log()
                    dialog.addPaywallFragment(
                        dialog.series,
                        dialog.sourceScreen,
                        dialog.sourceSection
                    )
                } else {
                    val event = AnalyticsLogger.newEvent("series_detail_intro_dialog")
                    event.putParam("status", "more_clicked")
                    event.putParam("series_id", dialog.series?.id)
                    event.putParam("series_title", dialog.series?.title)
                    event.putParam("series_slug", dialog.series?.slug)
                    event.putParam("source_screen", dialog.sourceScreen)
                    event.putParam("source_section", dialog.sourceSection)
                    event.putParam("meta", dialog.series?.meta)
                    event.putParam(
                        "search_result_index",
                        dialog.playerMetaData?.searchResultIndex
                    )
                    event.log()
                    // Unlocked: opens SeriesDetailFragment for the series with the source screen,
                    // section and search query, added under the tag "j".
                    val seasonFragment = SeriesDetailFragment.newInstance(
                        dialog.sourceScreen,
                        dialog.sourceSection,
                        dialog.series,
                        dialog.searchQuery
                    )
                    dialog.addFragment(seasonFragment, "j")
                }
                dialog.dismiss()
            }

            else -> {
                // A saved series only gets a confirmation sheet here; the actual removal and the
                // flag and icon update happen in UnsaveDialogCallback.onConfirm.
                if (dialog.series?.isSaved == true) {
                    val event = AnalyticsLogger.newEvent("series_actions")
                    event.putParam("status", "unsave_dialog_viewed")
                    event.putParam("series_id", dialog.series?.id)
                    event.putParam("series_title", dialog.series?.title)
                    event.putParam("series_slug", dialog.series?.slug)
                    event.putParam("source_screen", dialog.sourceScreen)
                    // Save-toggle events go under series_actions, and screen_type marks the intro
                    // dialog as their origin.
                    event.putParam("screen_type", "series_intro_dialog")
                    event.putParam("source_section", dialog.sourceSection)
                    event.log()
                    // Fixed English title, empty second text, and remove and cancel labels from
                    // string resources; UnsaveDialogCallback gets the same dialog so it can reach
                    // series, listener and binding.
                    val bottomSheet = ConfirmDialog(
                        R.layout.dialog_confirm_cancel,
                        "Remove this series from watchlist",
                        "",
                        true,
                        dialog.layoutInflater,
                        dialog.requireActivity(),
                        true,
                        true,
                        dialog.getString(R.string.res_remove),
                        dialog.getString(R.string.label_cancel),
                        UnsaveDialogCallback(dialog)
                    )
                    // Shown over the intro dialog, which stays open because this branch never
                    // calls dismiss.
                    bottomSheet.show()

                } else {
                    // An unsaved series is saved at once, with no confirmation.
                    val event = AnalyticsLogger.newEvent("series_actions")
                    event.putParam("status", "save_clicked")
                    event.putParam("series_id", dialog.series?.id)
                    event.putParam("series_title", dialog.series?.title)
                    event.putParam("series_slug", dialog.series?.slug)
                    event.putParam("screen_type", "series_intro_dialog")
                    event.putParam("source_screen", dialog.sourceScreen)
                    event.putParam("source_section", dialog.sourceSection)
                    event.putParam(
                        "search_result_index",
                        dialog.playerMetaData?.searchResultIndex
                    )
                    event.log()
                    // id!! is only evaluated when listener is non-null, and then a null series or
                    // id throws NullPointerException. With a null listener nothing is sent, but
                    // the flag and icon below still change.
                    dialog.listener?.saveOrRemoveSeries(dialog.series?.id!!, "save")
                    // Local state changes right after the call returns, with no check of its
                    // outcome, so the icon reflects the request rather than a confirmed save.
                    dialog.series?.isSaved = true
                    dialog.binding.saveIcon.setImageResource(R.drawable.ic_saved_series)
                }
            }
        }
    }
}
