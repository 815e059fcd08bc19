/*
 * Builds a horizontal row of round dots with one more view, h, laid over it, and drives h with two
 * springs: m on its horizontal translation and n on a property object built from this indicator.
 * setViewPager wraps a ViewPager in the base class's Pager contract and queues a DotsResizer on
 * the UI thread. addDots fills the row, and refreshDots hides h whenever there are no dots.
 */
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.viewpager.widget.ViewPager
import dotsindicator.worm.BaseDotsIndicator
import dotsindicator.worm.DotClickListener
import dotsindicator.worm.DotsResizer
import dotsindicator.worm.DotsWidthProperty
import dotsindicator.worm.PagerChangeListener
import dotsindicator.worm.WormPositionAnimator

/**
 * Worm dots indicator (the viewpagerdotsindicator library's widget under its own name): a row of
 * dots [o] with a worm [h] that stretches between the dots as the pager scrolls; [m] moves the
 * worm, [n] sizes it (springs driven by [WormPositionAnimator]).
 */
class WormDotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseDotsIndicator(context, attrs) {

    /**
     * Horizontal, wrap-content row that addDots fills with one padded holder per dot.
     */
    val o: LinearLayout = LinearLayout(context)
    var h: View? = null
    var m: SpringAnimation? = null
    var n: SpringAnimation? = null
    /**
     * needsWormInit sets this on its first call and nothing clears it, so that method answers true
     * once per indicator, even if setViewPager runs again.
     */
    private var wormReady = false

    init {
        o.orientation = LinearLayout.HORIZONTAL
        // Added first, so the row lies beneath h; h is added next and, by ViewGroup's default
        // child order, draws on top.
        addView(o, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val worm = View(context)
        // A radius of half dotsSize makes the dotsSize square round; for example, 16f gives radius
        // 8 on a 16 by 16 view.
        worm.background = GradientDrawable().apply { cornerRadius = dotsSize / 2 }
        addView(worm, LayoutParams(dotsSize.toInt(), dotsSize.toInt()))
        h = worm
        // Both springs use damping ratio 1 (critically damped, so no overshoot) and stiffness 300.
        m = SpringAnimation(worm, DynamicAnimation.TRANSLATION_X).setSpring(SpringForce().setDampingRatio(1f).setStiffness(300f))
        n = SpringAnimation(worm, DotsWidthProperty(this)).setSpring(SpringForce().setDampingRatio(1f).setStiffness(300f))
    }

    fun setViewPager(viewPager: ViewPager) {
        pager = object : Pager {
            // A missing adapter counts as zero pages.
            override val count: Int get() = viewPager.adapter?.count ?: 0
            override fun moveTo(position: Int) = viewPager.setCurrentItem(position, true)
            override fun dotCount(): Int = count
            // also hands back the old flag and then sets it: the first call sees false and returns
            // true, and every later call returns false.
            override fun needsWormInit(): Boolean = !wormReady.also { wormReady = true }
            override fun resetPosition() {}
            override fun addPageChangeListener(animator: WormPositionAnimator) {
                viewPager.addOnPageChangeListener(PagerChangeListener(animator))
            }
        }
        // Queued on the UI thread to run later, after this call has returned.
        post(DotsResizer(this))
    }

    override fun addDots(count: Int) {
        for (i in 0 until count) {
            val holder = FrameLayout(context)
            val dot = ImageView(context)
            // Each dot gets the same rounded shape as h plus a 2-pixel stroke.
            dot.background = GradientDrawable().apply { cornerRadius = dotsSize / 2; setStroke(2, 0xFFFFFFFF.toInt()) }
            holder.addView(dot, FrameLayout.LayoutParams(dotsSize.toInt(), dotsSize.toInt()))
            // Side padding is a quarter of dotsSize, truncated to whole pixels; with 16f that is 4
            // on each side, so neighbouring dots sit 8 pixels apart.
            holder.setPadding(dotsSize.toInt() / 4, 0, dotsSize.toInt() / 4, 0)
            // dots.size is read before the add, so the first dot gets index 0; a second call
            // continues counting from the dots already held.
            holder.setOnClickListener(DotClickListener(this, dots.size))
            dots.add(dot)
            o.addView(holder)
        }
    }

    override fun refreshDots() {
        // Hides h when there are no dots, so it is not drawn over an empty row.
        h?.visibility = if (dots.isEmpty()) View.GONE else View.VISIBLE
    }
}
