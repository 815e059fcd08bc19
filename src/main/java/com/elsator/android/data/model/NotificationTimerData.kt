package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName

/**
 * A push message's countdown notification. The notification counts down millis_remaining, shows
 * sub_title under the title, timer_title as its heading, cta as the caption and
 * discount_percentage as the label.
 */
data class NotificationTimerData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("millis") val millis: Long? = null,
    @SerializedName("millis_remaining") val millisRemaining: Long? = null,
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("discount_percentage") val discountPercentage: String? = null,
    @SerializedName("server_notification_id") val serverNotificationId: Int? = null,
    @SerializedName("uri") val uri: String? = null,
    @SerializedName("action_name") val actionName: String? = null,
    @SerializedName("sub_title") val subTitle: String? = null,
    @SerializedName("timer_title") val timerTitle: String? = null,
) {
    val timeInMillis: Long? get() = millisRemaining

    val subtitle: String? = subTitle

    val heading: String? get() = timerTitle

    val caption: String? get() = cta

    val label: String? get() = discountPercentage
}
