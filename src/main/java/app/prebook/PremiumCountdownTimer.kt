/*
 * Drives the premium page's countdown as a CountDownTimer ticking every second. Each tick splits
 * the remaining time into days, hours, minutes and seconds and writes them into the fragment's
 * binding, switching between a day-count view, a full clock and, in the final hour, a clock that
 * can turn blink_color. On finish it hides the plan list, cancels and clears the fragment's
 * countdownTimer, logs timer_finished, and then either reloads the plans or swaps the top image
 * for a banner, depending on the response's countdown config.
 */
package app.prebook

import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.data.model.PremiumPlansResponse

/**
 * highlightThreshold is compared with the minutes value, so a threshold of 5 starts highlighting
 * once minutes reads 5, that is with under six minutes left.
 */
class PremiumCountdownTimer(
    millisInFuture: Long,
    val fragment: PremiumFragment2,
    val plans: PremiumPlansResponse,
    val highlightEnabled: Boolean,
    val highlightThreshold: Int,
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // days counts whole 24-hour days, while hours is the total hours rather than hours within
        // the day; for example 90,061,000 ms gives days 1, hours 25, minutes 1, seconds 1.
        val days = millisUntilFinished / 86400000
        val seconds = (millisUntilFinished / 1000) % 60
        val minutes = (millisUntilFinished / (1000 * 60)) % 60
        val hours = millisUntilFinished / (1000 * 60 * 60)

        // Pads single digits with a leading zero, so 7 becomes "07" and 25 stays "25".
        val hoursString =
            if (hours > 9) hours.toString() else "0$hours"
        val minutesString =
            if (minutes > 9) minutes.toString() else "0$minutes"
        val secondsString =
            if (seconds > 9) seconds.toString() else "0$seconds"

        fragment.binding.run {
            // Two or more whole days left (48 hours or more) shows only a day count in
            // categoryText and hides the clock views, e.g. 3 days gives " 03 days "; exactly one
            // day falls through to the hours branch.
            if (days > 1) {
                bottomLayout.visibility = View.GONE
                shareCountText.visibility = View.GONE
                tagsLayout.visibility = View.VISIBLE
                categoryText.text =
                    " " + String.format("%02d", days) + " days "
                tagText.visibility = View.GONE
                timeText.visibility = View.GONE
                progressLayout.visibility = View.GONE
            } else {
                // From 1 to 47 hours left, hours, minutes and seconds go into priceText,
                // categoryText and descriptionText, and every clock view is made visible.
                if (hours > 0) {
                    priceText.text = hoursString
                    bottomLayout.visibility = View.VISIBLE
                    shareCountText.visibility = View.VISIBLE
                    tagsLayout.visibility = View.VISIBLE
                    categoryText.text = minutesString
                    tagText.visibility = View.VISIBLE
                    descriptionText.text = secondsString
                    progressLayout.visibility = View.VISIBLE
                    timeText.visibility = View.VISIBLE
                } else {
                    // In the final hour, once minutes is at or below the threshold, each clock
                    // text switches to blink_color with a 24-pixel glow shadow of the same color;
                    // nothing in this class resets it, so it stays for the remaining ticks.
                    if (highlightEnabled && minutes <= highlightThreshold) {
                        val context = AppUtils.application
                        shareCountText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.blink_color,
                            ),
                        )
                        shareCountText.setShadowLayer(
                            24f,
                            0f,
                            0f,
                            ContextCompat.getColor(
                                context,
                                R.color.blink_color,
                            ),
                        )
                        priceText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.blink_color,
                            ),
                        )
                        priceText.setShadowLayer(
                            24f,
                            0f,
                            0f,
                            ContextCompat.getColor(
                                context,
                                R.color.blink_color,
                            ),
                        )
                        categoryText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.blink_color,
                            ),
                        )
                        categoryText.setShadowLayer(
                            24f,
                            0f,
                            0f,
                            ContextCompat.getColor(
                                context,
                                R.color.blink_color,
                            ),
                        )
                        descriptionText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.blink_color,
                            ),
                        )
                        descriptionText.setShadowLayer(
                            24f,
                            0f,
                            0f,
                            ContextCompat.getColor(
                                context,
                                R.color.blink_color,
                            ),
                        )
                        timeText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.blink_color,
                            ),
                        )
                        timeText.setShadowLayer(
                            24f,
                            0f,
                            0f,
                            ContextCompat.getColor(
                                context,
                                R.color.blink_color,
                            ),
                        )
                    }
                    // Under an hour, hours, minutes and seconds are rewritten; visibility set by
                    // earlier ticks is left as it was.
                    priceText.text = hoursString
                    categoryText.text = minutesString
                    descriptionText.text = secondsString
                }
            }
        }
    }

    override fun onFinish() {
        fragment.run {
            // The plan list is hidden first, whichever branch follows.
            binding.listLayout.visibility = View.GONE

            countdownTimer?.cancel()
            countdownTimer = null

            AnalyticsLogger.newEvent("payment_funnel")
                .putParam("status", "timer_finished")
                .putParam("screen", screen)
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("series_id", series?.id)
                .putParam("show_slug", show?.slug)
                .log()

            // Only an explicit true reloads; a missing countdownTimer config or a null flag takes
            // the banner branch.
            if (plans.countdownTimer?.enableRefreshOnTimerEnd == true) {
                // Both list adapters are detached and the progress state shown while
                // getPremiumPlans reloads for the same entry type, series and source fields;
                // nothing is fetched if viewModel is null.
                binding.recyclerView.adapter = null
                binding.itemBinding3Holder.couponList.adapter = null
                binding.emptyStates.showProgress()

                viewModel?.getPremiumPlans(
                    entryType, true, null, null, null, series?.id,
                    sourceScreen, sourceSection, sourceSectionIndex,
                )
            } else {
                // The series banner image takes precedence over the tab banner; with neither URL
                // set, ivTopImg is left as it was.
                if (plans.seriesBannerData?.imageUrl != null) {
                    ImageLoader.loadWithDrawable(
                        binding.ivTopImg,
                        plans.seriesBannerData?.imageUrl,
                    )
                } else if (plans.tabBannerData?.imageUrl != null) {
                    ImageLoader.loadWithDrawable(
                        binding.ivTopImg,
                        plans.tabBannerData?.imageUrl,
                    )
                }
            }
        }
    }
}
