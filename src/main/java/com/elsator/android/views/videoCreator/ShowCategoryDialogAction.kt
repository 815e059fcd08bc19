/*
 * Opens the category dialog with a CategoryDialogResultHandler for its result. It then logs a
 * viewed event, using the edit name while editing a unit and the create name otherwise.
 */
package com.elsator.android.views.videoCreator

class ShowCategoryDialogAction(private val activity: VideoFormActivity) : (Any) -> Unit {
    override fun invoke(it: Any) {
        activity.showCategoryDialog(listener = CategoryDialogResultHandler(activity))

        if (activity.editingUnit != null)
            activity.logAnalyticsEvent("vi_edit_form_category_dialog_viewed")
        else
            activity.logAnalyticsEvent("vi_create_form_category_dialog_viewed")
    }
}
