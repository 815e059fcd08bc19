package com.elsator.android.views.videoCreator

import android.view.View
import app.ui.FloatingBottomDialogItem

class SelectActivityTypeAction(
    private val activity: VideoFormActivity,
    private val idMap: HashMap<FloatingBottomDialogItem, Int>
) : (Any, Any) -> Unit {

    override fun invoke(item: Any, position: Any) {

        val viewBinding = this.activity.viewBinding
        val secondField = viewBinding.secondField

        // The item must be a String title, or this throws ClassCastException.
        secondField?.title = (item as String)
        secondField?.clearButton?.visibility = View.VISIBLE

        // The dialog item with this title is the lookup key; activityTypeId becomes null when no key equals it.
        activity.activityTypeId = idMap[FloatingBottomDialogItem(item as String)]
    }
}
