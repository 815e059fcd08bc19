package app.series.dialog

import android.view.View
import android.widget.PopupMenu
import app.prefs.AppPrefs

/** The category field of the series picker's form: lists the categories and keeps the one picked. */
class SaveSelectionAction(private val dialog: ProfileSeriesDialog) : (Any) -> Unit {
    override fun invoke(view: Any) {
        val anchor = view as? View ?: dialog.binding.categoryField
        val categories = AppPrefs.categories
        val menu = PopupMenu(dialog.requireContext(), anchor)
        categories.forEachIndexed { index, category -> menu.menu.add(0, index, index, category.title) }
        menu.setOnMenuItemClickListener { item ->
            val picked = categories[item.itemId]
            dialog.category = picked
            dialog.binding.categoryField.setTitle(picked.title ?: "")
            true
        }
        menu.show()
    }
}
