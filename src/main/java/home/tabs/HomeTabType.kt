/*
 * Lists the home tab kinds: category, all categories, or none.
 */
package home.tabs

enum class HomeTabType {
    CATEGORY,

    ALL_CATEGORY,

    NONE
}
