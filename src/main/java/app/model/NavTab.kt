/*
 * Ties each bottom navigation tab to a numeric id, a slug and a menu item resource, and resolves a
 * slug string back to its tab.
 */
package app.model

import com.elsator.android.R

enum class NavTab(
    val id: Int,
    val slug: String,
    val resId: Int
) {
    HOME(0, "home", R.id.menu_home),
    PREMIUM(1, "premium", R.id.menu_premium),
    EXPLORE(2, "explore", R.id.menu_explore),
    NEW_N_HOT(3, "new_n_hot", R.id.menu_new_n_hot),
    MY_LIBRARY(4, "my_library", R.id.menu_my_library);

    companion object {
        /**
         * Matches the slug ignoring case and falls back to HOME when nothing matches, so "Explore"
         * gives EXPLORE and "settings" gives HOME.
         */
        fun findBySlug(slug: String): NavTab {
            return entries.firstOrNull { it.slug.equals(slug, ignoreCase = true) } ?: HOME
        }
    }
}
