/*
 * Connects one home-feed video item to a HomeFeedVideoView and puts the item's preview, title,
 * call to action, lock styling and overlays on that view. On each bind it hands the view callbacks
 * that point back to this model. SeekPositionLambda stores the playback position the view reports
 * in seekPosition. VideoEndedLambda reports the end of a video to the adapter and resets
 * seekPosition. ClickListenerAdapter lets VideoViewClickListener reach the adapter's listeners
 * through this model, so the position a video reached survives a rebind of the same model.
 */
package app.home.chips

import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.tracking.ImageLoader
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.home.HomeFeedVideoView
import com.elsator.android.home.HomeFeedVideosAdapter

/**
 * The id comes from the data's hashCode, so two items with equal data get the same epoxy id.
 */
class HomeFeedVideoEpoxyModel(
    val data: HomeFeedVideoUiModel,
    val listeners: HomeFeedVideosAdapter.Listeners
) :
    EpoxyModel<HomeFeedVideoView>(data.hashCode().toLong()) {
    /**
     * Set by SeekPositionLambda and set to zero by VideoEndedLambda. It starts at 0, so the first
     * bind always starts from zero whatever data.seekPosition holds.
     */
    var seekPosition: Long = 0L

    override fun bind(view: HomeFeedVideoView) {
        Log.d("HomeFeedVideo", "HomeFeedVideoEpoxyModel:bind: ${data.trailer}")
        // The data's own seekPosition is replaced by the position stored on this model, so the
        // view resumes where it last reported.
        val newData = data.copy(seekPosition = seekPosition)
        ImageLoader.loadWithDrawable(view.binding.ivPreview, newData.previewImageUrl)
        view.binding.titleText.text = newData.title
        val ctaText = newData.cta
        view.binding.ctaView.text = ctaText
        view.seekPosition = newData.seekPosition

        // A locked item gets white text, a white tint and the lock background. An unlocked item
        // gets the chips colour on a white background with the open-lock icon.
        if (newData.isLocked) {
            view.binding.ctaView.setTextColor(ContextCompat.getColor(view.context,
                R.color.white))
            TextViewCompat.setCompoundDrawableTintList(
                view.binding.ctaView, ContextCompat.getColorStateList(
                    view.context,
                    R.color.white
                )
            )
            view.binding.ctaView.setBackgroundResource(R.drawable.bg_lock_player)
            view.binding.ctaView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_lock_white_24dp,
                0,
                0,
                0
            )
        } else {
            view.binding.ctaView.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.chips
                )
            )
            TextViewCompat.setCompoundDrawableTintList(
                view.binding.ctaView, ContextCompat.getColorStateList(
                    view.context,
                    R.color.chips
                )
            )
            view.binding.ctaView.setBackgroundResource(android.R.color.white)
            view.binding.ctaView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_lock_open_white_24dp,
                0,
                0,
                0
            )
        }

        view.binding.apply {
            // Taken together with the branch below, the lock label, lock icon and bottom overlay
            // show exactly when the trailer has been played, whether or not the item is locked.
            if (newData.isLocked && newData.trailer.played) {
                lockLabel.visibility = View.VISIBLE
                lockIcon.visibility = View.VISIBLE
                bottomOverlay.visibility = View.VISIBLE
                badge.visibility = View.VISIBLE
            } else {
                lockLabel.visibility = View.GONE
                lockIcon.visibility = View.GONE
                bottomOverlay.visibility = View.GONE
                badge.visibility = View.GONE
                if ((!newData.isLocked) && newData.trailer.played) {

                    lockLabel.visibility = View.VISIBLE
                    lockIcon.visibility = View.VISIBLE
                    bottomOverlay.visibility = View.VISIBLE
                    badge.visibility = View.VISIBLE

                }
            }
            // The badge also shows for every locked item. For example, locked and unplayed gives a
            // badge only, while unlocked and unplayed hides all four.
            if (newData.isLocked) {
                badge.visibility = View.VISIBLE
            }
        }

        // The view calls this when playback ends, through PlayerStateListener.
        view.onPlayerClick = VideoEndedLambda(this@HomeFeedVideoEpoxyModel)
        // Each position the view reports is written back into seekPosition for the next bind.
        view.onStateChange = SeekPositionLambda(this@HomeFeedVideoEpoxyModel)
        view.setOnClickListener {

        }
        // VideoViewClickListener casts clickListeners to this type, so this assignment must stay
        // ClickListenerAdapter.
        view.clickListeners = ClickListenerAdapter(this@HomeFeedVideoEpoxyModel)
    }

    override fun getDefaultLayout(): Int = R.layout.epoxy_home_feed_video
}
