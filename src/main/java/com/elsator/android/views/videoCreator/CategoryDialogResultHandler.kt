/*
 * Handles the category dialog's outcome. When the type is "selected", it logs a submission
 * analytics event with the activity's default category and the first and second field titles, then
 * shows that category title in the third field. Any other type logs a dismissal event. Each event
 * name has an edit and a create variant, chosen by whether editingUnit is set.
 */
package com.elsator.android.views.videoCreator

import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.elsator.android.data.model.Category

class CategoryDialogResultHandler(private val activity: VideoFormActivity) :
    (Category?, String) -> Unit {

    override fun invoke(category: Category?, type: String) {

        val activity = this.activity

        // Only the exact string "selected" counts as a submission; every other value is handled as
        // a dismissal.
        if (type == "selected") {

            val viewBinding = activity.viewBinding
            val secondField = viewBinding.secondField
            val firstField = viewBinding.firstField

            val eventName: String = if (activity.editingUnit != null)
                "vi_edit_form_category_dialog_submitted"
            else
                "vi_create_form_category_dialog_submitted"

            val builder = AnalyticsLogger.newEvent(eventName)
            // Category details come from activity.defaultCategory, not from the category argument.
            builder.putParam("category_slug", activity.defaultCategory?.slug)
            builder.putParam("category_id", activity.defaultCategory?.id)
            builder.putParam("category_title", activity.defaultCategory?.title)

            // A title that AppUtils.isNotBlank rejects is sent as null rather than as its raw
            // value.
            var activityType: String? = null
            if (AppUtils.isNotBlank(secondField?.title)) {
                activityType = secondField?.title
            }

            builder.putParam("activity_type", activityType)

            var activityTitle: String? = null
            if (AppUtils.isNotBlank(firstField?.title)) {
                activityTitle = firstField?.title
            }
            builder.putParam("activity_title", activityTitle)

            builder.log()

            // With a safe-call assignment, the right side is evaluated only when thirdField is
            // non-null, so the !! throws only if thirdField exists and defaultCategory or its
            // title is null.
            viewBinding.thirdField?.title = activity.defaultCategory?.title!!

        } else {
            // Dismissals log only an event name through the activity's helper, with no category or
            // field parameters.
            if (activity.editingUnit != null)
                activity.logAnalyticsEvent("vi_edit_form_category_dialog_dismissed")
            else
                activity.logAnalyticsEvent("vi_create_form_category_dialog_dismissed")
        }

    }
}
