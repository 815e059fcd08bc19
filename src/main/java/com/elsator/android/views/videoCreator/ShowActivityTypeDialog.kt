/*
 * Builds and shows the activity-type picker. Types are read as JSON from shared preferences under
 * "activity_types", with three built-in entries used when none are stored. Each title is mapped to
 * its id. The titles become the dialog items, and SelectActivityTypeAction gets the same map to
 * turn the picked title back into activityTypeId.
 */
package com.elsator.android.views.videoCreator

import app.api.ApiClient
import app.prefs.SharedPrefsHelper
import app.prefs.VideoUnitListType
import app.ui.BankSelectionDialog
import app.ui.FloatingBottomDialogItem
import app.util.AppUtils
import com.elsator.android.data.model.VideoContentUnitActivity

class ShowActivityTypeDialog(private val activity: VideoFormActivity) : (Any) -> Unit {

    override fun invoke(it: Any) {

        var activityTypes: ArrayList<VideoContentUnitActivity> = arrayListOf()

        val contentUnitActivitiesJson = SharedPrefsHelper.getString("activity_types", "")
        if (!AppUtils.isEmpty(contentUnitActivitiesJson)) {
            val type = VideoUnitListType().type
            activityTypes = ApiClient.gson.fromJson(contentUnitActivitiesJson, type)
        }

        val idMap: HashMap<FloatingBottomDialogItem, Int> = hashMapOf()

        // fall back to the built-in activity types when none are stored
        if (activityTypes.isEmpty()) {
            activityTypes.add(VideoContentUnitActivity(id = 1, title = "Text"))
            activityTypes.add(VideoContentUnitActivity(id = 2, title = "Video"))
            activityTypes.add(VideoContentUnitActivity(id = 3, title = "Image"))
        }

        for (activity1 in activityTypes) {
            // A stored type with a null title or id throws NullPointerException here.
            idMap[FloatingBottomDialogItem(activity1.title!!)] = activity1.id!!
        }

        // HashMap key order is unspecified, so the dialog items need not follow the stored or
        // built-in order.
        val categoryDialogItems = ArrayList(idMap.keys)

        val fragment = BankSelectionDialog(
            categoryDialogItems,
            this.activity.layoutInflater,
            this.activity,
            SelectActivityTypeAction(activity, idMap)
        )
        fragment.show()
    }
}
