/*
 * Keeps the profile's contextual action mode and add button in step with selection changes in the
 * uploaded-videos list. When a selection is reported, pull-to-refresh is stopped and locked, one
 * action mode is started on the parent ProfileFragment and titled with the count. When the count
 * reaches zero, refresh is unlocked, the selection is cleared and the parent dismisses the mode.
 * The mode is stored on the parent, so other handlers that write parent.actionMode share it.
 */
package app.profile

import app.listeners.VideoRowAdapter
import app.ui.ActionModeCallback
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit

class SelfProfileActionCallback(
    val listFragment: UploadedVideosFragment
) : VideoRowAdapter.AdapterListener {
    override fun onItemSelected(item: VideoContentUnit, selectedCount: Int) {
        with(listFragment) {
            // Nothing happens unless the parent is a ProfileFragment, so the casts below
            // cannot fail.
            if (parentFragment is ProfileFragment) {
                if (selectedCount > 0) {
                    binding?.refreshLayout?.isRefreshing = false
                    binding?.refreshLayout?.isEnabled = false

                    val parent = parentFragment as ProfileFragment
                    // The title count comes from the adapter cache's keys, not from selectedCount.
                    // For example, three keys give "3 Selected", and a missing fragment or adapter
                    // gives 0.
                    val count = parent.videosFragment?.uploadsAdapter?.cache?.keys?.size ?: 0
                    // A new mode starts only when none exists, so the videoCount handed to
                    // ProfileMoveVideosAction is the count at the first selection, while the title
                    // below is updated on every call.
                    if (parent.actionMode == null) {
                        parent.actionMode = parent.activity?.startActionMode(
                            ActionModeCallback(
                                R.menu.profile_action_mode,
                                listener = ProfileMoveVideosAction(
                                    videoCount = count,
                                    profileFragment = parent,
                                )
                            )
                        )
                    }
                    parent.actionMode?.title = "$count Selected"
                } else {
                    binding?.refreshLayout?.isEnabled = true
                    clearSelection()
                    (parentFragment as ProfileFragment).dismissActionMode()
                }
            }
        }
    }

    /**
     * Only -1003 and -1002 act on the add button; any other state is ignored.
     */
    override fun updateFabVisibility(state: Int) {
        with(listFragment) {
            when (state) {
                -1003 -> binding?.addButton?.hide()
                -1002 -> binding?.addButton?.show()
            }
        }
    }
}
