package com.elsator.android.views.mainActivity

import com.elsator.android.data.model.NotificationCentre

/** Builds the notification sheet under the name the payment screen calls it by. */
object NotificationSheetFactory {
    fun create(notification: NotificationCentre): NotificationDialogFragment =
        NotificationDialogFragment.NotificationDialogFactory.newInstance(notification)
}
