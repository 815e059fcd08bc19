/*
 * Routes one View click to one of several behaviours chosen by an integer code, with four untyped
 * slots carrying the objects each behaviour needs. Code 0 forwards a series tap. Code 1 toggles a
 * show's follow state, restyles its button, syncs it with the server, logs analytics and may show
 * a toast. Code 2 closes the video player's like/dislike feedback sheet, and code 3 or any other
 * value confirms a category pick from a payment activity or a sheet fragment. The casts run only
 * when the click happens, so the caller must fill the slots with the types the chosen branch
 * expects.
 */
package app.listeners

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.animation.AnimationUtils2
import app.billing.PaymentBaseActivity
import app.billing.SheetFragment
import app.databinding.FeedbackDialogBinding
import app.databinding.HeaderTextBinding
import app.databinding.SearchPanelBinding
import app.databinding.SeriesItemBinding2
import app.databinding.ShowItemBinding2
import app.error.NetworkUtils
import app.player.ShowNoOpCallback
import app.player.VideoPlayerActions
import app.player.VideoPlayerFragment
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.views.commonAdapter.HomeItemAdapter2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * The types in first to fourth depend on legacyId; a mismatched type shows up as a
 * ClassCastException on click, not at construction.
 */
class ClickHandler(
    val legacyId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (legacyId) {
            0 -> {
                val adapter = this.first as SeriesAdapter
                val binding = this.second as SeriesItemBinding2
                val item = this.third as Series
                val holder = this.fourth as SeriesAdapter.SeriesViewHolder

                // In locked mode the tap still reaches the listener; the 500 ms flash on the image
                // is only extra feedback.
                if (adapter.lockedMode) {
                    AnimationUtils2.play(binding.ivImage, "ATTENTION_FLASH", 500L)
                }

                // absoluteAdapterPosition is read at click time, so it reflects where the holder
                // is now, not where it was when bound.
                adapter.itemClickListener.invoke(item, holder.absoluteAdapterPosition)
            }
            1 -> {
                val binding = this.second as ShowItemBinding2
                val adapter = this.third as HomeItemAdapter2
                val item2 = this.fourth as HomeDataItem
                val show = this.first as Show?

                if (show != null) {
                    // The flag is flipped before anything else, so the styling, server action and
                    // analytics below all see the new state; the !! throws if isFollowed was never
                    // set.
                    show.isFollowed = !show.isFollowed!!
                }

                // Followed gives a dark card with white text, unfollowed a white card with
                // near-black text; both set a fully transparent stroke.
                if (show != null && show.isFollowed == true) {
                    binding.followCard.strokeColor = Color.parseColor("#00ffffff")
                    val black = Color.parseColor("#353334")

                    binding.followCard.setCardBackgroundColor(black)
                    val white = Color.parseColor("#FFFFFF")
                    binding.tvFollow.setTextColor(white)
                    binding.tvFollow.text = "Followed"
                } else {
                    binding.followCard.strokeColor = Color.parseColor("#00ffffff")
                    val white = Color.parseColor("#FFFFFF")
                    binding.followCard.setCardBackgroundColor(white)
                    val black = Color.parseColor("#010101")
                    binding.tvFollow.setTextColor(black)
                    binding.tvFollow.text = "Follow"
                }

                val listener = adapter.listener
                // The rest of this branch needs show and followCta to be present; either !! throws
                // on null.
                val followedShow = show!!
                val followCta = item2.followCta!!
                // The adapter's listener must be a VideoPlayerActions; its fragment supplies the
                // presenter, the analytics fields and the context for the toast.
                val fragment = (listener as VideoPlayerActions).fragment

                // Sync the follow state with the server
                val presenter = fragment.presenter
                if (presenter != null) {
                    val slug = followedShow.slug ?: ""
                    val action = if (followedShow.isFollowed == true) "follow" else "unfollow"
                    val repository = presenter.requests
                    // When offline no request is made and nothing retries it later, but the local
                    // flag and button keep the new state.
                    if (NetworkUtils.isConnected(repository.context)) {
                        // The call runs on the io scheduler, its result goes to a ShowNoOpCallback
                        // on the main thread, and the disposable is handed to the repository's
                        // disposables.
                        val disposable = repository.apiService.followUnfollowShow(slug, action)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(ShowNoOpCallback())
                        repository.disposables.add(disposable)
                    }
                }

                // The event is sent whether or not a server request was made; status comes from
                // the flipped flag.
                val event = AnalyticsLogger.newEvent("show")
                event.addProperty(
                    "status",
                    if (followedShow.isFollowed == true) "show_follow" else "show_unfollow"
                )
                event.addProperty("source_screen", "video_player")
                event.addProperty("source_section", "show")
                event.addProperty("series_id", fragment.series?.id)
                event.addProperty("video_id", fragment.unit?.id)
                event.addProperty("auto_play_type", fragment.autoPlayType)
                event.addProperty("show_slug", followedShow.slug)
                event.send()

                // Show the follow toast only the first time a show is followed
                if (followedShow.isFollowed == true) {
                    val showId = followedShow.id
                    val followedIds = AppPrefs.prefsHelper.getString("show_followed_ids", "")
                    // Stored ids are split on runs of non-digits, so "12,45" yields 12 and 45.
                    // Following show 45 then skips the toast, while show 7 is not found, is
                    // recorded through addFollowedShowId and gets the toast.
                    if (followedIds == null || !followedIds.split(Regex("\\D+")).contains(showId.toString())) {
                        AppPrefs.addFollowedShowId(followedShow.id!!)
                        // The custom toast view carries the follow CTA's title and subtitle and
                        // spans the full width at the bottom.
                        val toastBinding = HeaderTextBinding.inflate(fragment.layoutInflater)
                        val toast = Toast(fragment.requireContext())
                        toastBinding.titleText.text = followCta.toastMessage?.title
                        toastBinding.subtitleText.text = followCta.toastMessage?.subTitle
                        toast.duration = Toast.LENGTH_LONG
                        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
                        toast.view = toastBinding.root
                        toast.show()
                    }
                }
            }
            2 -> {
                // The fourth slot is a Ref.ObjectRef whose element is read only at click time, so
                // the dialog can be put into it after this listener is built.
                val config = this.first as VideoPlayerFragment
                val direction = this.second as String
                val binding = this.third as FeedbackDialogBinding
                val bottomSheetDialog = this.fourth as Ref.ObjectRef<*>
                // A fragment that is no longer added does nothing, not even dismiss the dialog.
                if (config.isAdded) {
                    val playerConfig = config.config
                    // With the feedback button enabled in the config, closing only logs an event;
                    // no flags change, no review is sent and videoOver is not called.
                    if (playerConfig != null && playerConfig.showFeebackButton) {
                        val event = config.createSeriesEvent(config.series!!, "series_feedback_dialog_closed")
                        event.addProperty("auto_play_type", config.autoPlayType)
                        event.send()
                    } else {
                        // Only the exact string "dislike" takes this path; any other direction
                        // counts as a like.
                        if (direction == "dislike") {
                            val event = config.createSeriesEvent(
                                config.series!!,
                                "series_dislike_feedback_dialog_closed"
                            )
                            event.addProperty("auto_play_type", config.autoPlayType)
                            // The typed feedback goes only into the analytics event;
                            // submitSeriesReview receives the slug and one flag, not the text.
                            event.addProperty("feedback", binding.feedbackInput.text.toString())
                            event.send()
                            val series = config.series
                            // Liked and disliked are kept exclusive: setting one clears the other.
                            series?.isDisliked = true
                            val series2 = config.series
                            series2?.isLiked = false
                            val presenter = config.presenter
                            if (presenter != null) {
                                presenter.submitSeriesReview(
                                    config.series?.slug, null,
                                    config.series?.isDisliked, null
                                )
                            }
                        } else {
                            val series3 = config.series
                            series3?.isDisliked = false
                            val series4 = config.series
                            series4?.isLiked = true
                            val event = config.createSeriesEvent(
                                config.series!!,
                                "series_like_feedback_dialog_closed"
                            )
                            event.addProperty("auto_play_type", config.autoPlayType)
                            event.addProperty("feedback", binding.feedbackInput.text.toString())
                            event.send()
                            val presenter2 = config.presenter
                            if (presenter2 != null) {
                                presenter2.submitSeriesReview(
                                    config.series?.slug,
                                    config.series?.isLiked,
                                    null, null
                                )
                            }
                        }
                        config.videoOver()
                    }
                    // The dialog is dismissed on both paths; by click time the box must hold a
                    // BottomSheetDialog.
                    val dialog = bottomSheetDialog.element as BottomSheetDialog
                    dialog.dismiss()
                }
            }
            3 -> {
                val activity = this.first as PaymentBaseActivity
                val categoryAdapter = this.second as Ref.ObjectRef<*>
                // Generic arguments are erased at run time, so this cast checks only that the
                // object is a Function2.
                val listener = this.third as Function2<Category, String, Unit>
                val binding = this.fourth as SearchPanelBinding
                if (!activity.isFinishing) {
                    val category =
                        (categoryAdapter.element as CategoryAdapter).selectedCategory
                    // With a selection, the category becomes both current and default, the dialog
                    // closes and the callback gets "selected".
                    if (category != null) {
                        activity.category = category
                        activity.defaultCategory = category
                        val dialog = activity.categoryDialog
                        dialog?.dismiss()
                        listener.invoke(category, "selected")
                    } else {
                        // Without a selection the dialog stays open and its title turns orangeDark
                        // with the choose_anyone text; the callback is not called.
                        binding.titleText.setTextColor(
                            ContextCompat.getColor(AppUtils.application, R.color.orangeDark)
                        )
                        binding.titleText.text = activity.getString(R.string.choose_anyone)
                    }
                }
            }
            else -> {
                // Any legacyId other than 0 to 3 lands here, with the same slots as 3 but a
                // SheetFragment in place of the activity.
                val fragment = this.first as SheetFragment
                val categoryAdapter = this.second as Ref.ObjectRef<*>
                val listener = this.third as Function2<Category, String, Unit>
                val binding = this.fourth as SearchPanelBinding
                val activity = fragment.activity
                // A fragment without an activity, or with a finishing one, ignores the click.
                if (activity != null && !activity.isFinishing) {
                    val category =
                        (categoryAdapter.element as CategoryAdapter).selectedCategory
                    if (category != null) {
                        // Unlike code 3, defaultCategory is not touched here.
                        fragment.category = category
                        val dialog = fragment.dialog
                        dialog?.dismiss()
                        listener.invoke(category, "selected")
                    } else {
                        binding.titleText.setTextColor(
                            ContextCompat.getColor(AppUtils.application, R.color.orangeDark)
                        )
                        binding.titleText.text = fragment.getString(R.string.choose_anyone)
                    }
                }
            }
        }
    }
}
