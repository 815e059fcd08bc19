package app.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import app.databinding.CommentsBinding
import app.databinding.FragmentShowDetailBinding
import app.player.VideoPlayerFragment
import app.series.dialog.CommentsBottomSheet
import app.showdetail.ShowDetailFragment
import app.tracking.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.data.model.BrandCTA
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * One click listener for several screens; type picks the action and the slots hold what that
 * action needs: 17 the player's create-profile sheet button (fragment, sheet), 18 the brand card
 * over the player (fragment, BrandCTA), 23 the send button of the comments sheet (binding, sheet),
 * and the two-slot form the follow button of the show page (fragment, binding).
 * 2 closes the home feed's welcome-back sheet (fragment, sheet holder).
 * Types set by other screens (1, 5, 8, 9, 10, 12, 13, 16, 20, 21) are theirs to handle here.
 */
class ClickDispatcher(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val type: Int
) : View.OnClickListener {

    constructor(first: Any?, second: Any?, type: Int) : this(first, second, null, type)

    constructor(fragment: ShowDetailFragment, binding: FragmentShowDetailBinding) : this(fragment, binding, null, FOLLOW_SHOW)

    override fun onClick(v: View?) {
        when (type) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (second as kotlin.jvm.internal.Ref.ObjectRef<BottomSheetDialog>).element?.dismiss()
            }
            17 -> {
                val fragment = first as VideoPlayerFragment
                (second as BottomSheetDialog).dismiss()
                AnalyticsLogger.newEvent("create_profile").putParam("status", "cta_clicked")
                    .putParam("source_screen", fragment.sourceScreen).log()
            }
            18 -> {
                val fragment = first as VideoPlayerFragment
                val cta = second as BrandCTA
                AnalyticsLogger.newEvent("advertisement").apply {
                    putParam("status", "brand_cta_clicked")
                    putParam("series_id", fragment.series?.id)
                    putParam("brand_cta", cta.title)
                }.log()
                val link = cta.link
                if (!link.isNullOrBlank() && fragment.isAdded) {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }
            }
            23 -> {
                val binding = first as CommentsBinding
                val sheet = second as CommentsBottomSheet
                val text = binding.inputEt.text?.toString()?.trim().orEmpty()
                // An empty comment is refused here; nothing is sent.
                if (text.isEmpty()) {
                    sheet.showToast(0, sheet.getString(R.string.comment_empty_error))
                    return
                }
                sheet.postComment(text)
            }
            FOLLOW_SHOW -> {
                val fragment = first as ShowDetailFragment
                fragment.toggleFollow()
            }
        }
    }

    companion object {
        private const val FOLLOW_SHOW = -1
    }
}
