/*
 * Handles clicks from the video selection action mode: closing it clears the selection, and the
 * move item opens the series dialog.
 */
package app.profile

import app.series.dialog.ProfileSeriesDialog
import com.elsator.android.R

internal class ProfileMoveVideosAction(
  private val videoCount: Int,
  private val profileFragment: ProfileFragment,
) : (Int) -> Unit {
  override fun invoke(id: Int) {
    when (id) {
      // -1001: the selection mode is being closed
      -1001 -> {
        profileFragment.dismissActionMode()
        profileFragment.videosFragment?.clearSelection()
      }
      R.id.action_move -> {
        // When videoCount is zero or less, the move item does nothing.
        if (videoCount > 0) {
          // Throws if the fragment's userId is null.
          ProfileSeriesDialog.newInstance(0, profileFragment.userId!!, "profile_move_videos")
            .show(profileFragment.requireFragmentManager(), "k")
        }
      }
    }
  }
}
