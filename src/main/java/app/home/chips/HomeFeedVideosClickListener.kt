package app.home.chips

/**
 * What the trailer videos row is handed for its taps. The row reads the section, its item and
 * the feed adapter from the HomeItemClickHandler that implements this.
 */
interface HomeFeedVideosClickListener
