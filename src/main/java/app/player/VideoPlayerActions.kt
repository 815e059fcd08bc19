/*
 * Implements the series-adapter callbacks for the video player screen. It turns taps on comments,
 * similar series, like, save, share, show cards and the feedback prompt into analytics events plus
 * actions on VideoPlayerFragment. Each handler reads and changes the fragment's state directly,
 * including series, show, presenter, binding and homeScreen. Several handlers force-unwrap series
 * and expect it to be set. Series-scoped events go through the fragment's createEvent, and the
 * rest go through AnalyticsLogger or ParcelHelpers.
 */
package app.player

import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.databinding.FeedbackDialogBinding
import app.util.ParcelHelpers
import app.listeners.ClickHandler
import app.listeners.MultiTypeClickListener
import app.show.ShowDetailFragment
import app.tracking.AnalyticsLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.shows.ShowDetailData
import com.elsator.android.views.commonAdapter.HomeItemAdapter2
import kotlinx.coroutines.launch

class VideoPlayerActions(
    val fragment: VideoPlayerFragment
) : HomeItemAdapter2.SeriesAdapterListener {

    override fun onCommentAction(comment: Comment?, isAdding: Boolean) {
        fragment.run {
            // Adding and viewing comments share this handler. isAdding picks the event name, and
            // comment_id is attached only when a specific comment was passed.
            createEvent(series!!, if (isAdding) "add_comment_clicked" else "comment_clicked").apply {
                putParam("is_curated_series", series?.isCurated)
                putParam("search_query", searchQuery)
                comment?.let { putParam("comment_id", it.commentId) }
                putParam("auto_play_type", autoPlayType)
                putParam("is_locked", series?.isLocked)
            }.log()
            loadRecommendations()
        }
    }

    override fun onSimilarSeriesClicked(item: Series, position: Int, collectionRank: Int, type: String) {
        AnalyticsLogger.newEvent("series_open").apply {
            putParam("series_id", item.id)
            putParam("meta", item.meta)
            putParam("source_screen", "video_player")
            ParcelHelpers.putParams(this, "source_section", "similar_series_$type", position, "index")
            putParam("section_index", collectionRank)
            putParam("show_slug", fragment.show?.slug)
        }.log()

        // Navigation passes the fragment's own sourceSection and search query, not the
        // similar_series section logged above, along with the tapped position.
        fragment.openSeries(item, "video_player", fragment.sourceSection, fragment.searchQuery, fragment.show, position)
    }

    override fun onLikeClicked(item: Series) {
        fragment.run {
            // The tapped item already holds the new like and dislike flags. Copying them onto the
            // fragment's series first means the event, the review request and the emitted pair all
            // see the updated values.
            series?.isLiked = item.isLiked
            series?.isDisliked = item.isDisliked
            createEvent(series!!, "like_clicked").apply {
                putParam("auto_play_type", autoPlayType)
                putParam("is_liked", item.isLiked)
            }.log()
            presenter?.submitSeriesReview(series?.slug, series?.isLiked, null, null)
            series?.let {
                // emit can suspend, so it runs in a coroutine tied to the fragment's view
                // lifecycle. The Boolean is true only when isLiked is exactly true, so null counts
                // as not liked.
                viewLifecycleOwner.lifecycleScope.launch {
                    eventBus.seriesLikeEvents.emit(Pair(it, it.isLiked == true))
                }
            }
        }
    }

    override fun onSaveClicked(item: Series) {
        fragment.run {
            createEvent(series!!, "save_clicked").apply {
                putParam("auto_play_type", autoPlayType)
            }.log()
            // Save and unsave differ only in the event name, the extra screen_type on unsave, and
            // the string passed to updateSaveState.
            updateSaveState("save")
        }
    }

    override fun onShareClicked() {
        AnalyticsLogger.newEvent("share").apply {
            putParam("status", "series_icon_share_clicked")
            putParam("source_screen", fragment.sourceScreen)
            putParam("source_section", fragment.sourceSection)
            putParam("series_id", fragment.series?.id)
            putParam("video_id", fragment.videoContentUnit?.id)
            putParam("auto_play_type", fragment.autoPlayType)
            putParam("show_slug", fragment.show?.slug)
        }.log()

        fragment.appsFlyerTracker.logEvent2(
            "af_share",
            mapOf(
                "af_content_id" to fragment.series?.id,
                "af_content" to fragment.series?.title,
                "af_content_type" to fragment.contentType
            )
        )

        fragment.shareSeries(fragment.series!!, "*", "share-all", fragment.sourceScreen, fragment.sourceSection)
    }

    override fun onShowClicked(item: HomeDataItem) {
        item.show?.let { show ->
            with(fragment) {
                // If homeScreen reports more items, the secondary motion layout transitions to
                // expand. Otherwise the player pauses and homeScreen is cleared before any item is
                // added below.
                if (homeScreen?.hasMoreItems() == true) binding.secondaryMotionLayout.transitionToState(R.id.expand)
                else {
                    binding.mPlayer.pause()
                    homeScreen?.clearItems()
                }

                ParcelHelpers.createEvent(
                    "show",
                    "status", "show_clicked",
                    "source_screen", "video_player"
                ).apply {
                    putParam("source_section", item.type)
                    putParam("series_id", fragment.series?.id)
                    putParam("video_id", fragment.videoContentUnit?.id)
                    putParam("auto_play_type", fragment.autoPlayType)
                    putParam("show_slug", show.slug)
                }.log()

                // When sourceScreen is "show", nothing is added or opened. Otherwise the item goes
                // to homeScreen, and the app.showdetail screen opens by slug when config enables
                // it and a slug exists. If not, ShowDetailFragment.Factory builds the screen from
                // the Show object.
                if (sourceScreen != "show") {
                    homeScreen?.addItem(item)
                    if (config?.showNewShowScreen == true &&
                        show.slug != null
                    ) {
                        addFragment(
                            app.showdetail.ShowDetailFragment.newInstance(
                                ShowDetailData(show.slug!!, "video_player", item.type, null)
                            ),
                            "e"
                        )
                    } else {
                        addFragment(
                            ShowDetailFragment.Factory.newInstance(show, "video_player", item.type),
                            "e"
                        )
                    }
                }
            }
        }
    }

    override fun onUnsaveClicked(item: Series) {
        fragment.run {
            createEvent(series!!, "unsave_clicked").apply {
                putParam("screen_type", "video")
                putParam("auto_play_type", autoPlayType)
            }.log()
            updateSaveState("unsave")
        }
    }

    override fun showFeedbackDialog(item: Series, flag: String) {
        with(fragment) {
            // A detached fragment has no context for the dialog, so the method returns before
            // touching playback.
            if (!isAdded) return
            homeScreen?.setLoading(false)
            // isPlaying is captured before pausing, so the dismiss listener resumes only a video
            // that was playing when the dialog opened.
            val isPlaying = binding.mPlayer.isPlaying()
            binding.mPlayer.pausePlayer(true)

            val dialog = BottomSheetDialog(requireContext(), R.style.SheetDialog)
            val dialogBinding = FeedbackDialogBinding.inflate(layoutInflater)

            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // The config branch takes precedence even for a "like" flag. Only the like branch
            // replaces the title and subtitle, so every other case keeps the layout's own texts.
            if (config?.showFeebackButton == true) {
                createEvent(series!!, "series_feedback_dialog_viewed").apply {
                    putParam("auto_play_type", autoPlayType)
                }.log()
            } else if (flag == "like") {

                createEvent(series!!, "series_like_feedback_dialog_viewed").apply {
                    putParam("auto_play_type", autoPlayType)
                }.log()
                dialogBinding.tvTitle.text = "Thanks for the feedback!"
                dialogBinding.tvSubtitle.text =
                    "Tell us what you liked about the video, it helps us create better content"

            } else {
                createEvent(series!!, "series_dislike_feedback_dialog_viewed").apply {
                    putParam("auto_play_type", autoPlayType)
                }.log()
            }

            dialogBinding.ivCloseButton.setOnClickListener(
                ClickHandler(2, this, flag, dialogBinding, dialog)
            )

            dialogBinding.etFeedback.addTextChangedListener(NonEmptyTextWatcher(dialogBinding))
            // The keyboard request runs 300 ms later on the view's queue, after dialog.show()
            // below, so the field is on screen when it takes focus.
            dialogBinding.etFeedback.postDelayed({
                requireContext().showSoftInput(dialogBinding.etFeedback)
                dialogBinding.etFeedback.requestFocus()
            }, 300)

            dialogBinding.btnSubmit.setOnClickListener(
                MultiTypeClickListener(this, 18, dialogBinding, dialog)
            )

            dialog.setContentView(dialogBinding.root)
            // Back presses and outside taps do not dismiss the sheet. The close and submit
            // listeners both receive the dialog.
            dialog.setCancelable(false)
            dialog.show()
            // This keeps the keyboard visible and resizes the sheet so the input stays above it.
            dialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )

            dialog.setOnDismissListener {
                if (isPlaying) binding.mPlayer.play()
            }
        }
    }
}
