package com.elsator.android.onboarding.defaulttrack.ui

/**
 * Look of one track card: Default before any pick; Active (a white border) when picked, Done (no
 * border) when not, and Loading. The click handler names the picked and unpicked looks Selected and
 * Unselected.
 */
enum class TrackUiState {
    Default,
    Loading,
    Active,
    Done;

    companion object {
        @JvmField val Selected = Active
        @JvmField val Unselected = Done
    }
}
