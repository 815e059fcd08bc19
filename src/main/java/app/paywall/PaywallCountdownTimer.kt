/*
 * Drives a one-second countdown on the paywall, splitting the time left into days, hours, minutes
 * and seconds and writing them into the activity's binding views. From two days up only a day
 * count shows; under one hour the digits can turn red once the minutes reach a threshold. When
 * time runs out it drops the activity's timer reference, logs the end to the payment funnel, and
 * either reloads the plans or swaps in a banner image, as the plans response in item decides.
 */
package app.paywall

import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.views.payout.PayWallActivityV8

/**
 * Ticks arrive every 1000 ms; item is read only in onFinish.
 */
class PaywallCountdownTimer(
    millis: Long,
    val activity: PayWallActivityV8,
    val item: PremiumPlansResponse,
    val highLight: Boolean,
    val highLightThreshold: Int
) : CountDownTimer(millis, 1000) {

    /**
     * hours is the total, not taken modulo 24, so it includes the days: 90,061,000 ms gives days
     * 1, hours 25, minutes 1, seconds 1, shown as 25:01:01. Values under 10 get a leading zero.
     */
    override fun onTick(millies: Long) {
        val days = millies / (24 * 60 * 60 * 1000)
        val seconds = (millies / 1000) % 60
        val minutes = (millies / (1000 * 60)) % 60
        val hours = millies / (1000 * 60 * 60)

        val hoursStr = if (hours > 9) "$hours" else "0$hours"
        val minutesStr = if (minutes > 9) "$minutes" else "0$minutes"
        val secondsStr = if (seconds > 9) "$seconds" else "0$seconds"

        // Only two or more whole days (172,800,000 ms) reach this branch; with one day left the
        // hours branch shows 24 to 47 hours.
        if (days > 1) {
            activity.binding.bottomLayout.visibility = View.GONE
            activity.binding.shareCountText.visibility = View.GONE
            activity.binding.tagsLayout.visibility = View.VISIBLE
            // Two days prints " 02 days "; the other digit views are hidden, so categoryText
            // carries the whole count.
            activity.binding.categoryText.setText(" " + String.format("%02d", days) + " days ")
            activity.binding.tagText.visibility = View.GONE
            activity.binding.timeText.visibility = View.GONE
            activity.binding.progressLayout.visibility = View.GONE
        } else if (hours > 0) {
            activity.binding.priceText.text = hoursStr
            activity.binding.bottomLayout.visibility = View.VISIBLE
            activity.binding.shareCountText.visibility = View.VISIBLE
            activity.binding.tagsLayout.visibility = View.VISIBLE
            activity.binding.categoryText.text = minutesStr
            activity.binding.tagText.visibility = View.VISIBLE
            activity.binding.descriptionText.text = secondsStr
            activity.binding.progressLayout.visibility = View.VISIBLE
            activity.binding.timeText.visibility = View.VISIBLE
        } else {
            // Under one hour, visibility is left as an earlier tick or the layout set it. Only the
            // hour, minute and second texts change.
            if (highLight && (minutes <= highLightThreshold)) {
                // Reached under one hour with highlighting on; the check uses <=, so with a
                // threshold of 5 the red starts at 5:59 left. Five text views get a red color and
                // a red glow of radius 24 with no offset, and nothing in this class resets them,
                // so they stay red to the end.
                activity.binding.shareCountText.setTextColor(
                    ContextCompat.getColor(
                        AppUtils.application,
                        R.color.ui_color_red
                    )
                )
                activity.binding.shareCountText.setShadowLayer(
                    24f,
                    0f,
                    0f,
                    ContextCompat.getColor(AppUtils.application, R.color.ui_color_red)
                )
                activity.binding.priceText.setTextColor(
                    ContextCompat.getColor(
                        AppUtils.application,
                        R.color.ui_color_red
                    )
                )
                activity.binding.priceText.setShadowLayer(
                    24f,
                    0f,
                    0f,
                    ContextCompat.getColor(AppUtils.application, R.color.ui_color_red)
                )
                activity.binding.categoryText.setTextColor(
                    ContextCompat.getColor(
                        AppUtils.application,
                        R.color.ui_color_red
                    )
                )
                activity.binding.categoryText.setShadowLayer(
                    24f,
                    0f,
                    0f,
                    ContextCompat.getColor(AppUtils.application, R.color.ui_color_red)
                )
                activity.binding.descriptionText.setTextColor(
                    ContextCompat.getColor(
                        AppUtils.application,
                        R.color.ui_color_red
                    )
                )
                activity.binding.descriptionText.setShadowLayer(
                    24f,
                    0f,
                    0f,
                    ContextCompat.getColor(AppUtils.application, R.color.ui_color_red)
                )
                activity.binding.timeText.setTextColor(
                    ContextCompat.getColor(
                        AppUtils.application,
                        R.color.ui_color_red
                    )
                )
                activity.binding.timeText.setShadowLayer(
                    24f,
                    0f,
                    0f,
                    ContextCompat.getColor(AppUtils.application, R.color.ui_color_red)
                )
            }
            // Hours, minutes and seconds update on every tick, whether or not the highlight applies.
            activity.binding.priceText.text = hoursStr
            activity.binding.categoryText.text = minutesStr
            activity.binding.descriptionText.text = secondsStr
        }
    }

    /**
     * The activity's timer is cancelled and nulled before logging, so the activity no longer holds
     * a countdown.
     */
    override fun onFinish() {
        activity.binding.listLayout.visibility = View.GONE
        activity.countDownTimer?.cancel()
        activity.countDownTimer = null

        val event = AnalyticsLogger.newEvent("payment_funnel")
        event.putParam("status", "timer_finished")
        event.putParam("screen", activity.screen)
        event.putParam("source_screen", activity.sourceScreen)
        event.putParam("source_section", activity.sourceSection)
        event.putParam("series_id", activity.series?.id)
        event.send()

        // A null countdownTimer or flag counts as false. When true, the plan and coupon lists lose
        // their adapters and the loading state shows while plans are requested again with the
        // activity's current paywall type, coupon and series.
        if (item.countdownTimer?.enableRefreshOnTimerEnd == true) {
            activity.binding.recyclerView.adapter = null
            activity.binding.itemBinding3Holder.couponList.adapter = null

            activity.binding.emptyStates.showLoading()
            activity.viewModel?.getPremiumPlans(
                activity.paywallType, true,
                activity.couponCode,
                series = activity.series?.id,
                sourceScreen = activity.sourceScreen,
                sourceSection = activity.sourceSection,
                extraParams = null
            )
        } else {
            // Without a refresh the series banner wins over the daily one; if neither has an image
            // URL the top image is left as it is.
            if (item.seriesBannerData?.imageUrl != null) {
                ImageLoader.loadWithDrawable(activity.binding.ivTopImg, item.seriesBannerData?.imageUrl)
            } else if (item.dailyBannerData?.imageUrl != null) {
                ImageLoader.loadWithDrawable(activity.binding.ivTopImg, item.dailyBannerData?.imageUrl)
            }
        }
    }
}
