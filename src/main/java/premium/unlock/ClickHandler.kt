/*
 * One View.OnClickListener is shared by many screens. The kind value picks a branch, and target is
 * cast to the type that branch needs, so a mismatched pair throws ClassCastException on click.
 * Most branches log an analytics event and then close, go back, toggle playback or forward the
 * click. Kind 0 fades the premium fragment out and hands the back step to ActionRunnable. Any kind
 * not listed (3, negative values, or 14 and above) is treated as the post button of
 * CommentDialogFragment. That branch chooses reply or comment from the reply layout's visibility,
 * and chooses the endpoint from commentType.
 */
package premium.unlock

import android.view.View
import app.comment.AddCommentObserver
import app.comment.AddCommunityCommentObserver
import app.comment.AddCommunityReplyObserver
import app.comment.AddReplyObserver
import app.comment.AddSeriesCommentObserver
import app.comment.AddSeriesReplyObserver
import app.comment.CommentDialogFragment
import app.error.ErrorType
import app.error.NetworkUtils
import app.category.ui.CategoryFragment
import app.util.ParcelHelpers
import app.search.filters.FilterChipModel
import app.series.dialog.CommentsBottomSheet
import app.sheet.SheetCallbackHolder
import app.showdetail.BravoVoFragment
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.views.SimpleImageDisplayActivity
import com.elsator.android.views.VideoTestActivity
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.streaks.StreaksActivity
import com.elsator.android.views.widgets.UIComponentEmptyStates
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.UIComponentVideoPlayer2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * target is typed Any? because each kind expects a different owner. It is cast, not checked,
 * inside each branch, so the creator must pair kind and target correctly.
 */
class ClickHandler(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val target = this.target
        when (kind) {
            // Fades the whole fragment root to transparent over 500 ms. The end action then runs
            // ActionRunnable with id 0, which saves the shown flag and goes back, so the screen is
            // left only after the fade completes.
            0 -> {
                (target as PremiumBenefitsUnlockedFragment).binding.root.animate().alpha(0.0f).setDuration(500L).withEndAction(
                        ActionRunnable(target, 0))
            }
            // The sheet's dismiss listener is told first, then the sheet is dismissed. Any
            // exception thrown by dismiss is swallowed, so a late click cannot crash the app.
            13 -> {
                val commentsBottomSheet = target as CommentsBottomSheet
                val builder = AnalyticsLogger.newEvent("comments")
                // series is nullable, so the id, slug and title params are null when the sheet has
                // no series.
                builder.putParam("series_id", commentsBottomSheet.series?.id)
                builder.putParam("series_slug", commentsBottomSheet.series?.slug)
                builder.putParam("series_title", commentsBottomSheet.series?.title)
                builder.putParam("status", "close_clicked")
                builder.putParam("source_screen", commentsBottomSheet.sourceScreen)
                builder.putParam("source_section", commentsBottomSheet.sourceSection)
                builder.log()
                commentsBottomSheet.dismissListener.onDismiss()
                try {
                    commentsBottomSheet.dismiss()
                } catch (e: Exception) {
                }
            }
            // Kinds 12, 11 and 10 each hand the click to the activity's own back handling and do
            // nothing else.
            12 -> {
                (target as WebViewActivity).onBackPressed()
            }
            11 -> {
                (target as VideoTestActivity).onBackPressed()
            }
            10 -> {
                (target as SimpleImageDisplayActivity).onBackPressed()
            }
            // Runs the lambda stored in the holder; the handler adds no behaviour of its own.
            9 -> {
                (target as SheetCallbackHolder).onActionClick.invoke()
            }
            8 -> {
                val bravoVoFragment = target as BravoVoFragment
                val builder = AnalyticsLogger.newEvent("show")
                builder.putParam("status", "back_clicked")
                // The suffix _list is appended to the screen name, so a sourceScreen of home is
                // logged as home_list.
                builder.putParam("source_screen", bravoVoFragment.sourceScreen + "_list")
                builder.putParam("source_section", bravoVoFragment.sourceSection)
                builder.log()
                bravoVoFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            7 -> {
                val player = target as UIComponentVideoPlayer2
                // Clicks are ignored until a video uri is set and the player reports that it can
                // play.
                if (player.videoUri != null && player.isPlayable) {
                    // A missing playerView or player counts as not playing, so the click then
                    // takes the play path.
                    val isPlaying = player.playerView?.player?.isPlaying ?: false
                    if (isPlaying) {
                        player.playPauseClickListener?.onPrimaryAction()
                        // isUserPaused records that the pause came from the user; it is set true
                        // here and cleared on play. The button then shows the play icon, the
                        // action the next click will take.
                        player.isUserPaused = true
                        player.playerView?.player?.setPlayWhenReady(false)
                        player.playPauseButton?.setImageResource(R.drawable.ic_unlock_video_play)
                    } else {
                        player.playPauseClickListener?.onSecondaryAction()
                        player.isUserPaused = false
                        // The poster is hidden before play so that the video surface is visible
                        // underneath.
                        player.posterView?.visibility = View.GONE
                        player.playerView?.play()
                        player.playPauseButton?.setImageResource(R.drawable.ic_unlock_video_pause)
                    }
                }
            }
            6 -> {
                val uIComponentErrorStates = target as UIComponentErrorStates
                // Simulates a click on the retry button, so the retry logic that button already
                // has is reused rather than duplicated.
                uIComponentErrorStates.retryButton.performClick()
            }
            5 -> {
                // The empty state view takes no action on click
                target as UIComponentEmptyStates
            }
            4 -> {
                val followersFragment = target as CategoryFragment
                val builder = AnalyticsLogger.newEvent("category_scroll_back_to_top")
                // The event builder is handed to ParcelHelpers.putParamAndLog with
                // last_section_index, instead of being logged directly as in the other branches.
                ParcelHelpers.putParamAndLog(followersFragment.lastSectionIndex, builder, "last_section_index")
                // Both binding views are nullable, so a missing list or FAB makes that step a
                // silent no-op.
                followersFragment.binding.recyclerView?.smoothScrollToPosition(0)
                followersFragment.binding.fab?.hide()
            }
            // The chip model carries its own click lambda, which is invoked with no arguments.
            2 -> {
                (target as FilterChipModel).onClickListener.invoke()
            }
            1 -> {
                // Logs the streak count under the live_chat event with status cta_clicked, then
                // closes the activity.
                val component = target as StreaksActivity
                val player = AnalyticsLogger.newEvent("live_chat")
                player.putParam("status", "cta_clicked")
                player.putParam("count", component.streakCount)
                player.log()
                component.finish()
            }
            else -> run {
                // The post action runs only when the input has non-blank text and the states view
                // exists and is not already loading. This keeps a second tap from sending a
                // duplicate request while one is in flight.
                val commentDialogFragment = target as CommentDialogFragment
                val text = commentDialogFragment.binding.input?.text.toString()
                if (AppUtils.isNotBlank(text)) {
                    val states = commentDialogFragment.binding.states
                    if (states != null && !states.isLoading()) {
                        // Loading is shown before the request starts, so the isLoading guard above
                        // blocks repeats. The empty-state layout is hidden while the request runs.
                        commentDialogFragment.binding.states?.showLoading()
                        commentDialogFragment.binding.emptyLayout.root.visibility = View.GONE
                        val replyLayout = commentDialogFragment.binding.replyLayout
                        // A visible reply layout means the text is a reply; otherwise it is a new
                        // top-level comment. In both cases, commentType of video, community or
                        // anything else (treated as series) picks the API call, the observer and
                        // the failure callback.
                        if (replyLayout != null && replyLayout.visibility == View.VISIBLE) {
                            val commentType = commentDialogFragment.commentType
                            // The comparison ignores case, so Video or VIDEO also take this path.
                            val isVideo: Boolean = commentType.equals("video", ignoreCase = true)
                            if (isVideo) {
                                // Only the video path logs an analytics event before sending; the
                                // community and series paths send without one, for both replies
                                // and comments.
                                val builder2 = AnalyticsLogger.newEvent("video_comment_dialog_actions")
                                builder2.putParam("video_id", commentDialogFragment.video?.id)
                                builder2.putParam("status", "reply_add_post_clicked")
                                builder2.putParam("video_slug", commentDialogFragment.video?.slug)
                                builder2.putParam("video_title", commentDialogFragment.video?.title)
                                builder2.putParam("comment_id", null as String?)
                                builder2.putParam("series_id", commentDialogFragment.series?.id)
                                builder2.putParam("series_slug", commentDialogFragment.series?.slug)
                                androidx.media3.exoplayer.audio.f.t(builder2, "series_title", commentDialogFragment.series?.title,
                                        "reply_text", text)
                                // If the dialog has no viewModel, the let block is skipped and no
                                // request is made.
                                commentDialogFragment.viewModel?.let { viewModel ->
                                    val repository = viewModel.actions
                                    // Connectivity is checked first. When offline, the listener
                                    // receives the CONNECTION_OFF code and message instead of a
                                    // request being sent.
                                    if (NetworkUtils.isConnected(repository.context)) {
                                        // The request runs on the io scheduler and delivers to the
                                        // observer on the main thread. The Disposable returned by
                                        // subscribeWith is stored in disposableManager.
                                        repository.disposableManager.add(
                                                repository.apiService.addReply(text, -1).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread()).subscribeWith(AddReplyObserver(repository)))
                                    } else {
                                        val errorType = ErrorType.CONNECTION_OFF
                                        repository.listener.onReplyAddFailed(errorType.code, errorType.message)
                                    }
                                }
                                // Because run is inline, this return exits onClick itself, not
                                // just the lambda, so the community and series checks below are
                                // skipped.
                                return
                            }
                            val equals2: Boolean = commentType.equals("community", ignoreCase = true)
                            if (equals2) {
                                commentDialogFragment.viewModel?.let { viewModel ->
                                    val repository = viewModel.actions
                                    if (NetworkUtils.isConnected(repository.context)) {
                                        repository.disposableManager.add(
                                                repository.apiService.addCommunityPostReply(text, -1).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread()).subscribeWith(AddCommunityReplyObserver(repository)))
                                    } else {
                                        val errorType = ErrorType.CONNECTION_OFF
                                        // Community reply failures go through onReplyAddFailed,
                                        // the same as video replies, while the series path uses
                                        // onSeriesReplyAddFailed.
                                        repository.listener.onReplyAddFailed(errorType.code, errorType.message)
                                    }
                                }
                            } else {
                                commentDialogFragment.viewModel?.let { viewModel ->
                                    val repository = viewModel.actions
                                    if (NetworkUtils.isConnected(repository.context)) {
                                        repository.disposableManager.add(
                                                repository.apiService.addSeriesCommentReply(-1, text).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread()).subscribeWith(AddSeriesReplyObserver(repository)))
                                    } else {
                                        val errorType = ErrorType.CONNECTION_OFF
                                        repository.listener.onSeriesReplyAddFailed(errorType.code, errorType.message)
                                    }
                                }
                            }
                        } else {
                            val commentType = commentDialogFragment.commentType
                            if (commentType.equals("video", ignoreCase = true)) {
                                val builder2 = AnalyticsLogger.newEvent("video_comment_dialog_actions")
                                builder2.putParam("video_id", commentDialogFragment.video?.id)
                                builder2.putParam("video_slug", commentDialogFragment.video?.slug)
                                builder2.putParam("video_title", commentDialogFragment.video?.title)
                                builder2.putParam("comment_text", text)
                                builder2.putParam("series_id", commentDialogFragment.series?.id)
                                builder2.putParam("series_slug", commentDialogFragment.series?.slug)
                                androidx.media3.exoplayer.audio.f.t(builder2, "series_title", commentDialogFragment.series?.title,
                                        "status", "comment_add_post_clicked")
                                commentDialogFragment.viewModel?.let { viewModel ->
                                    val slug = commentDialogFragment.video?.slug ?: ""
                                    val repository = viewModel.actions
                                    if (NetworkUtils.isConnected(repository.context)) {
                                        repository.disposableManager.add(
                                                repository.apiService.addComment(text, slug).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread()).subscribeWith(AddCommentObserver(repository)))
                                    } else {
                                        val errorType = ErrorType.CONNECTION_OFF
                                        repository.listener.onCommentAddFailed(errorType.code, errorType.message)
                                    }
                                }
                                // This non-local return again ends onClick, so the community and
                                // series checks are skipped for video comments.
                                return
                            }
                            val equals2: Boolean = commentType.equals("community", ignoreCase = true)
                            if (equals2) {
                                commentDialogFragment.viewModel?.let { viewModel ->
                                    val postId = commentDialogFragment.communityPost?.id ?: -1
                                    val repository = viewModel.actions
                                    if (NetworkUtils.isConnected(repository.context)) {
                                        repository.disposableManager.add(
                                                repository.apiService.addCommunityComment(text, postId).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread()).subscribeWith(AddCommunityCommentObserver(repository)))
                                    } else {
                                        val errorType = ErrorType.CONNECTION_OFF
                                        repository.listener.onCommentAddFailed(errorType.code, errorType.message)
                                    }
                                }
                            } else {
                                commentDialogFragment.viewModel?.let { viewModel ->
                                    val slug = commentDialogFragment.series?.slug ?: ""
                                    val repository = viewModel.actions
                                    if (NetworkUtils.isConnected(repository.context)) {
                                        repository.disposableManager.add(
                                                repository.apiService.addSeriesComment(text, slug).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread()).subscribeWith(AddSeriesCommentObserver(repository)))
                                    } else {
                                        val errorType = ErrorType.CONNECTION_OFF
                                        // Series comment failures go to onSeriesCommentAddFailed,
                                        // while video and community comment failures share
                                        // onCommentAddFailed.
                                        repository.listener.onSeriesCommentAddFailed(errorType.code, errorType.message)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
