package home.tabs

/** How the home screen's tab bar is set up: every category, or the category tabs alone. */
enum class TabMode {
    ALL_CATEGORY,
    CATEGORY
}
