package app.home.chips

/**
 * What a HomeFeedVideoView holds for its clicks; VideoViewClickListener reaches the model through
 * ClickListenerAdapter.
 */
interface ClickListeners
