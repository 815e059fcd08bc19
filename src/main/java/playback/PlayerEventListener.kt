package playback

/** Marks the views that follow the shared feed player (HomeFeedVideosView); it adds no members. */
interface PlayerEventListener
