package app.main.listeners

import app.category.ui.CategoryFragment2
import com.elsator.android.data.model.Category
import com.elsator.android.views.mainActivity.MainActivity

/** Opens the category with the given id over the main screen, posted by MainNavigationListener. */
class DelayedCategoryOpener(
    val activity: MainActivity,
    val categoryId: Int,
    val sourceScreen: String?,
    val from: String,
    val sourceSection: String?,
    val type: String
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        activity.addFragment(
            CategoryFragment2.newInstance(Category(id = categoryId), sourceScreen ?: from, sourceSection ?: type),
            "h"
        )
    }
}
