/*
 * Handles taps on the like and dislike icons of a series action bar, where ACTION_LIKE selects
 * liking and any other action value means disliking. When full actions are hidden and the series
 * is unlocked, a tap only opens the feedback dialog (for likes, only on the player screen).
 * Otherwise it flips the series' flags and like count in place, redraws both icons and the count,
 * and records each icon's drawable id in its tag. The like path then hands the series to
 * onLikeClicked, while the dislike path logs an event itself, copies the flags onto the player
 * fragment's series and submits a review through its presenter.
 */
package app.listeners

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.databinding.SeriesActionsBinding
import app.player.VideoPlayerActions
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.commonAdapter.HomeItemAdapter2

class LikeDislikeClickListener(
    private val adapter: HomeItemAdapter2,
    private val item: HomeDataItem,
    private val binding: SeriesActionsBinding,
    private var action: Int
) : View.OnClickListener {

    /**
     * Only this value means like; every other action falls to the dislike branch.
     */
    companion object {
        const val ACTION_LIKE = 0
    }

    override fun onClick(view: View) {

        when (action) {

            ACTION_LIKE -> {
                val showFullActions = adapter.showFullActions
                val videoActionListener = adapter.listener
                // Requires isLocked to be exactly false, so a null lock flag takes the toggling
                // path.
                if (!showFullActions && adapter.isPlayerScreen &&
                    item.series != null && item.series?.isLocked == false) {
                    (videoActionListener as VideoPlayerActions).showFeedbackDialog(item.series!!, "like")
                } else {
                    // Missing like counts start from 0; for example a liked series with 3 likes
                    // becomes unliked with 2 shown.
                    var nLikes = item.series?.nLikes ?: 0

                    if (item.series?.isLiked == true) {
                        binding.likeIcon.setImageDrawable(
                            AppCompatResources.getDrawable(adapter.context, R.drawable.like_inactive)
                        )
                        // The tag stores the drawable id now shown, so the icon's state can be
                        // read back from the view.
                        binding.likeIcon.tag = R.drawable.like_inactive
                        item.series?.isLiked = false
                        nLikes--
                    } else {
                        binding.likeIcon.setImageDrawable(
                                AppCompatResources.getDrawable(adapter.context, R.drawable.like_active)
                            )
                        binding.likeIcon.tag = R.drawable.like_active
                        item.series?.isLiked = true
                        nLikes++
                    }
                    item.series?.nLikes = nLikes

                    // The count label hides at zero or below; unliking a series with 1 like leaves
                    // 0 and hides it.
                    if (nLikes > 0) {
                        binding.likeCount.visibility = View.VISIBLE
                        binding.likeCount.text = AppUtils.formatIntCount(nLikes, 0)
                    } else {
                        binding.likeCount.visibility = View.GONE
                        binding.likeCount.text = ""
                    }
                    // Liking always clears any dislike, both on the icon and in the series, before
                    // the listener is told.
                    binding.dislikeIcon.setImageResource(R.drawable.dislike_inactive)
                    binding.dislikeIcon.tag = R.drawable.dislike_inactive
                    item.series?.isDisliked = false

                    (videoActionListener as VideoPlayerActions).onLikeClicked(item.series!!)
                }
            }

            else -> {
                val showFullActions = adapter.showFullActions
                val videoActionListener = adapter.listener
                // Unlike the like branch, this check does not depend on isPlayerScreen.
                if (!showFullActions && item.series != null && item.series?.isLocked == false) {
                    (videoActionListener as VideoPlayerActions).showFeedbackDialog(item.series!!, "dislike")
                } else {
                    // Removing a dislike leaves the like count unchanged, since a disliked series
                    // is never also liked here.
                    if (item.series?.isDisliked == true) {
                        binding.dislikeIcon.setImageDrawable(
                            AppCompatResources
                                .getDrawable(adapter.context, R.drawable.dislike_inactive)
                        )
                        binding.dislikeIcon.tag = R.drawable.dislike_inactive
                        item.series?.isDisliked = false
                    } else {
                        binding.dislikeIcon.setImageDrawable(
                            AppCompatResources
                                .getDrawable(adapter.context, R.drawable.dislike_active)
                        )
                        binding.dislikeIcon.tag = R.drawable.dislike_active
                        item.series?.isDisliked = true

                        // Switching from liked to disliked takes one like away, for example 5
                        // becomes 4; the label hides if the result is 0.
                        if (item.series?.isLiked == true) {
                            var nLikes = item.series?.nLikes ?: 0
                            nLikes--
                            item.series?.nLikes = nLikes
                            if (nLikes > 0) {
                                binding.likeCount.visibility = View.VISIBLE
                                binding.likeCount.text = AppUtils.formatIntCount(nLikes, 0)
                            } else {
                                binding.likeCount.visibility = View.GONE
                                binding.likeCount.text = ""
                            }
                        }
                    }
                    // A dislike tap always clears the like, whether the dislike was set or
                    // removed.
                    item.series?.isLiked = false

                    binding.likeIcon.setImageDrawable(
                        AppCompatResources.getDrawable(adapter.context, R.drawable.like_inactive)
                    )
                    binding.likeIcon.tag = R.drawable.like_inactive

                    val series = item.series!!
                    val fragment = (videoActionListener as VideoPlayerActions).fragment
                    // The event is built from the player fragment's series, which must be non-null
                    // here, and carries the new dislike state.
                    fragment.buildSeriesEvent(fragment.series!!, "dislike_clicked")
                        .putParam("auto_play_type", fragment.autoPlayType)
                        .putParam("is_disliked", series.isDisliked)
                        .log()
                    // Mirror the new like/dislike state onto the series shown in the player
                    fragment.series?.isLiked = series.isLiked
                    fragment.series?.isDisliked = series.isDisliked
                    // The review is sent only when a presenter exists, passing the dislike flag
                    // and null for the other values.
                    if (fragment.presenter != null) {
                        fragment.presenter!!.submitSeriesReview(fragment.series?.slug, null, fragment.series?.isDisliked, null)
                    }
                }
            }
        }
    }
}
