/*
 * Handles untyped events from the video list and branches on the second payload. For -1004 with an
 * Int first payload, it runs the same selection flow as the action callback but starts a
 * BulkDeleteAction mode counted from the grid adapter's selected positions. -1003 and -1002 hide
 * and show the add button. Any other type either asks the parent's view model for more user videos
 * or saves the fragment's video list as JSON.
 */
package app.profile

import app.api.ApiClient
import app.listeners.VideoListAdapter
import app.prefs.SharedPrefsHelper
import app.ui.ActionModeCallback

internal class SelfProfileSelectionHandler(
    private val listFragment: UploadedVideosFragment
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(payloadA: Any?, payloadB: Any?, payloadVH: Any?) {
        // These casts are unchecked, so a null or non-Int type, or a wrong third payload, throws
        // before any branch runs.
        val type = payloadB as Int
        val vh = payloadVH as VideoListAdapter.VideoViewHolder

        when (type) {
            -1004 -> if (payloadA is Int) {
                val showDelete: Int = payloadA
                with(listFragment) {
                    if (showDelete > 0) {
                        binding?.refreshLayout?.isRefreshing = false
                        binding?.refreshLayout?.isEnabled = false

                        val parent = parentFragment as ProfileFragment
                        val count = parent.videosFragment?.gridAdapter?.selectedPositions?.keys?.size ?: 0
                        // The mode is started only once, so BulkDeleteAction keeps the count from
                        // the first selection; later calls only retitle the mode.
                        if (parent.actionMode == null) {
                            parent.actionMode = parent.activity?.startActionMode(
                                ActionModeCallback(
                                    0,
                                    listener = BulkDeleteAction(
                                        mode = count,
                                        host = parent
                                    )
                                )
                            )
                        }
                        parent.actionMode?.title = "$count Selected"
                    } else {
                        // A first payload of zero or less unlocks refresh before clearing the
                        // selection and dismissing the mode.
                        binding?.refreshLayout?.isEnabled = true
                        clearSelection()
                        (parentFragment as ProfileFragment).dismissActionMode()
                    }
                }
            }

            -1003 -> listFragment.binding?.addButton?.hide()

            -1002 -> listFragment.binding?.addButton?.show()

            else -> {
                // A payload of -1001 asks for the next page of the user's videos
                if (payloadA is Int && payloadA == -1001) {
                    // The type value itself is passed to loadUserVideoUnits as its second
                    // argument, and nothing happens unless the parent is a ProfileFragment.
                    if (listFragment.parentFragment is ProfileFragment) {
                        (listFragment.parentFragment as ProfileFragment).viewModel?.loadUserVideoUnits(
                            listFragment.userId,
                            type
                        )
                    }
                } else {
                    // Any other first payload, including null, serializes the whole current videos
                    // list with the ApiClient Gson and stores it under "video_items".
                    val json = ApiClient.getGson().toJson(listFragment.videos)
                    SharedPrefsHelper.putString("video_items", json)
                }
            }
        }
    }
}
