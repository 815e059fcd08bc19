/*
 * Enumerates home screen destinations as bare constants that carry no data beyond name and
 * ordinal.
 */
package app.model

enum class HomeTab {
    HOME_FEED,
    HOME,
    MIX_VIDEOS,
    FAVOURITE,
    SELF_PROFILE,
    EXPLORE,
    ELSATOR_PREMIUM,
    NEW_AND_HOT,
    MY_LIBRARY,
    EXPLORE_TAB,
    NOTIFICATION_CENTRE,
    COMMUNITY_WALL,
    QNA_WALL,
    TODAY,
    INVITE,
    CHAT
}
