/*
 * Screen states for new releases: loading, empty, or a built item list with a flag for further
 * pages.
 */
package com.elsator.android.views.mivaVik

import com.elsator.android.views.mivaVik.ui.NewReleaseListItem

sealed class MivaVikUiState {
    object Loading : MivaVikUiState()
    object Empty : MivaVikUiState()

    data class NewReleases(
        val newReleases: List<NewReleaseListItem>,
        val hasMore: Boolean
    ) : MivaVikUiState()
}
