/*
 * Names app screens and dialogs, each with a numeric id and a slug. Ids run from 1 to 17 in
 * declaration order, so each id equals the constant's ordinal plus one; for example, HOME_TAB has
 * ordinal 0 and id 1.
 */
package app.model

enum class TabType (val id: Int, val slug: String) {
    HOME_TAB(1,"home"),
    MIXED_ITEMS_DIALOG(2,"mixed_items_dialog"),
    NEW_N_HOT_TAB(3,"new_n_hot"),
    CATEGORY(4,"category"),
    TOPIC(5,"topic"),
    GROUP(6,"group"),
    SEARCH(7,"search"),
    PREMIUM_TAB(8,"premium_tab"),
    SHOW(9,"show"),
    PROFILE(10,"profile"),
    SERIES_INFO_DIALOG(11,"series_info_dialog"),
    LIBRARY(12,"library"),
    NOTIFICATION(13,"notification"),
    SERIES_PAYWALL(14,"series_paywall"),
    SERIES_INFO_SCREEN(15,"series_info_screen"),
    EXPLORE(16,"explore"),
    MY_LIBRARY(17,"my_library");
}
