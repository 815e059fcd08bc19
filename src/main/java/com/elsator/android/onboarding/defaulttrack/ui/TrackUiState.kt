package com.elsator.android.onboarding.defaulttrack.ui

/**
 * Look of one track card: Default before any pick, Selected or Unselected after one, and Loading,
 * Active or Done while a picked track is being set up.
 */
enum class TrackUiState {
    Default,
    Selected,
    Unselected,
    Loading,
    Active,
    Done,
}

/** The same states under the names the onboarding flow uses for them. */
typealias TrackItemState = TrackUiState
typealias TrackSelectionState = TrackUiState
