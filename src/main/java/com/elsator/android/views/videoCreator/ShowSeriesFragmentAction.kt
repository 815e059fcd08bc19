/*
 * Opens the series dialog for one user and passes the selected series id, or -1, as the first
 * argument.
 */
package com.elsator.android.views.videoCreator

import app.series.dialog.ProfileSeriesDialog

class ShowSeriesFragmentAction(private val activity: VideoFormActivity) : (Any) -> Unit {

    override fun invoke(it: Any) {

        // The first matching case wins. If the edited unit has no creator, the result is -1 rather
        // than falling through to the series or the current user.
        val userId = when {
            activity.editingUnit != null -> {
                activity.editingUnit?.creator?.id ?: -1
            }
            activity.series != null -> {
                activity.series?.creator?.id ?: -1
            }
            else -> {
                activity.currentUser?.id ?: -1
            }
        }

        val visibility = activity.series?.id ?: -1
        val fragment = ProfileSeriesDialog.newInstance(visibility, userId)
        fragment.show(activity.supportFragmentManager, "k")
    }

}
