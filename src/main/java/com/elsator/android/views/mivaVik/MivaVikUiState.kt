package com.elsator.android.views.mivaVik

import com.elsator.android.views.mivaVik.ui.NewReleaseModel

sealed class MivaVikUiState {
    object Loading : MivaVikUiState()
    object Empty : MivaVikUiState()

    /**
     * hasMore tells the list whether another page can still be requested.
     */
    data class NewReleases(
        val newReleases: List<NewReleaseModel>,
        val hasMore: Boolean
    ) : MivaVikUiState()
}
