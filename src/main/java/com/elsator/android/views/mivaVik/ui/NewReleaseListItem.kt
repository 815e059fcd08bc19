/*
 * Models the rows of the new-releases list: a release card with lock and released-today flags, a
 * title holding a string resource id, and a placeholder.
 */
package com.elsator.android.views.mivaVik.ui

import com.elsator.android.data.model.Series

sealed class NewReleaseListItem {
    data class NewRelease(
        val id: Int,
        val isLocked: Boolean,
        val image: String?,
        val releasedToday: Boolean,
        val series: Series,
    ) : NewReleaseListItem()

    data class NewReleaseTitle(
        val title: Int,
    ) : NewReleaseListItem()

    object NewReleasePlaceholder : NewReleaseListItem()
}
