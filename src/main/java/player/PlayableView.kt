package player

/** A feed row that plays video while visible; the feed pauses it when it scrolls away. */
interface PlayableView
