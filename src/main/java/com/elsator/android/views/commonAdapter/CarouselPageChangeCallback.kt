/*
 * Restarts auto-scroll on each page change: the holder's running timer is cancelled, then a new
 * AutoScrollTimer is started and stored so the next change can cancel it.
 */
package com.elsator.android.views.commonAdapter

import androidx.viewpager2.widget.ViewPager2
import app.databinding.PagerBinding
import app.listeners.AutoScrollTimer

class CarouselPageChangeCallback(
    private val holder: PremiumPlanAdapter.PremiumViewHolder,
    private val binding: PagerBinding
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        holder.countDownTimer?.cancel()
        holder.countDownTimer = null
        holder.countDownTimer =
            AutoScrollTimer(binding).start()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
