/*
 * Lists the entries of a debug menu, each pairing a readable title with a lowercase snake_case
 * type key. No two entries share a type or a title, so either one can pick out a single entry.
 */
package app.model

enum class DebugOption(val title: String, val type: String) {
    SWICTH_TO_NEW_ACCOUNT("Switch to new Account", "new_account"),
    STREAKS("Streaks", "streaks"),
    SIGNUP_PAYWALL("Signup Paywall", "signup_paywall"),
    DAILY_PAYWALL("Daily Paywall", "daily_paywall"),
    TRIAL_PAYWALL("Trial Paywall", "trial_paywall"),
    COMMENTS("Comments Demo", "comments_demo"),
    STAGING("Switch to Staging", "staging"),
    PREPROD("Switch to Preprod", "preprod"),
    PRODUCTION("Switch to Production", "production"),
    YOUTUBE_MOTION_LAYOUT("Youtube Motion Layout", "youtube_motion_layout"),
    DEFAULT_CATEGORY_TRACKS("Default Category Tracks", "default_category_tracks"),
    OPEN_SERIES("Open Series", "open_series"),
    LOG_OUT("Log Out", "log_out");

    companion object
}
