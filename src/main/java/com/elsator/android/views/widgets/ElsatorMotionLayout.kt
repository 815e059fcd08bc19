/*
 * Combines transition fan-out with tap detection. The superclass gets one listener that forwards
 * change and completed events to the local list, and a listener registered in init resets
 * touchInside when a transition completes. onTouchEvent records where and when a touch went down.
 * On up or cancel, a short touch with little movement counts as a tap, and 250 ms later it clicks
 * the tapped view if that view's tag matches the side of the screen. A GestureDetector fed every
 * event calls the click listener on a confirmed single tap in the full-screen state.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout
import com.elsator.android.R
import player.PlayerTapListener
import app.util.AppUtils
import kotlin.math.sqrt

/**
 * [MotionLayout] that forwards transition events to every added listener and only handles
 * touches that start inside [AppUtils.currentView].
 */
class ElsatorMotionLayout(context: Context, attributeSet: AttributeSet?) :
    MotionLayout(context, attributeSet) {



    // Whether touch is inside the current view
    private var touchInside = false

    // Time of touch event starting
    private var touchDownTime = 0L

    // coordinates of the very first MotionEvent
    private var touchDownX = 0f
    private var touchDownY = 0f

    /**
     * Typed as OnElsatorClickListener, which extends PlayerTapListener, so the cast in the gesture
     * detector succeeds for any non-null value.
     */
    private var clickListener: OnElsatorClickListener? = null

    fun setClickListener(listener: OnElsatorClickListener){
        clickListener = listener
    }

    /**
     * Reused for every hit test. getHitRect fills it with the view's bounds in its parent's
     * coordinates.
     */
    private val hitRect = Rect()

    /**
     * Every listener passed to add or set, nulls included. Nulls are skipped at dispatch and
     * duplicates are called once per entry.
     */
    private var transitionListeners = ArrayList<MotionLayout.TransitionListener?>()

    // longest touch, in milliseconds, still taken as a tap
    private val tapTimeout = 1000

    // farthest movement, in dp, still taken as a tap
    private val tapSlop: Int = 15

    // number of taps seen so far
    private var tapCount: Int = 0

    init {
        // Clearing touchInside when a transition ends means the next gesture must hit
        // AppUtils.currentView again before MotionLayout sees it.
        addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, i: Int) {
                touchInside = false
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                i: Int,
                i1: Int,
                v: Float
            ) {
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, i: Int, i1: Int) {
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                i: Int,
                b: Boolean,
                v: Float
            ) {
            }

        })

        super.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, i: Int, i1: Int) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                i: Int,
                i1: Int,
                v: Float
            ) {
                // filterNotNull iterates a copy, so adding or removing listeners during dispatch
                // affects only later events.
                transitionListeners.filterNotNull().forEach { it.onTransitionChange(motionLayout, i, i1, v) }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, i: Int) {
                transitionListeners.filterNotNull().forEach { it.onTransitionCompleted(motionLayout, i) }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                i: Int,
                b: Boolean,
                v: Float
            ) {

            }
        })
    }

    override fun addTransitionListener(listener: MotionLayout.TransitionListener?) {
        this.transitionListeners.add(listener)
    }

    /**
     * Removes one matching entry and returns false if none was in the list.
     */
    override fun removeTransitionListener(listener: MotionLayout.TransitionListener?): Boolean {
        return this.transitionListeners.remove(listener)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.d("k","onTouchEvent ----1")
        // Every event goes to the detector first, including those that return early below.
        gestureDetector.onTouchEvent(event)
        val width = width
        val middle = width / 2
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis()
                touchDownX = event.x
                touchDownY = event.y
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // dt is in milliseconds. For example, a touch down at 0 and up at 400 gives 400,
                // which is under 1000, so the distance check follows.
                val dt = System.currentTimeMillis() - touchDownTime
                val tappedView = AppUtils.currentView
                // Both are reset on every up or cancel, so each gesture starts fresh and needs a
                // new currentView.
                touchInside = false
                AppUtils.currentView = null
                Log.d("k","onTouchEvent ----"+touchDownX + " "+touchDownY+" "+middle)
                if (dt < tapTimeout) {
                    val dx = touchDownX - event.x
                    val dy = touchDownY - event.y
                    // Example: dx 9 px and dy 12 px give 15 px, and at density 2.0 that is 7.5 dp,
                    // which is under 15, so the touch counts as a tap.
                    val distance = sqrt((dx * dx + dy * dy).toDouble())
                    val dp = distance.toFloat() / resources.displayMetrics.density
                    if (dp < tapSlop) {
                        tapCount++
                        rootView.postDelayed({
                            // The side comes from where the touch went down relative to half the
                            // width. The view is the AppUtils.currentView taken at touch up,
                            // before it was cleared.
                            if (touchDownX < middle) {
                                if (tappedView?.tag == "chevronLeft" || tappedView?.tag == "ivBackward") {
                                    tappedView?.performClick()
                                }
                            } else {
                                if (tappedView?.tag == "chevronRight" || tappedView?.tag == "ivForward") {
                                    tappedView?.performClick()
                                }
                            }
                        }, 250)
                        // A tap is consumed here, and MotionLayout never receives that up event.
                        return true
                    }
                }
                Log.d("k","onTouchEvent ----done")
                // Touches that are too long or move too far go to MotionLayout.
                return super.onTouchEvent(event)
            }
        }

        // ACTION_DOWN falls through to here as well. The hit test runs until it succeeds, and
        // touchInside then stays true until up, cancel or the end of a transition.
        if (!touchInside && AppUtils.currentView != null) {
            Log.d("k","onTouchEvent ----has started "+AppUtils.currentView?.tag)
            AppUtils.currentView?.getHitRect(hitRect)
            touchInside = hitRect.contains(event.x.toInt(), event.y.toInt())
        }

        // Outside the hit rect, events return false without reaching MotionLayout. A false return
        // on ACTION_DOWN means the rest of that gesture is not delivered to this view.
        return touchInside && super.onTouchEvent(event)
    }

    override fun setTransitionListener(listener: TransitionListener?) {
        addTransitionListener(listener)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener(){
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Acts only in the videoStateFullScreen state. Returning false leaves the tap
            // unconsumed.
            if (currentState == R.id.videoStateFullScreen) {
                clickListener?.let {
                    val player = clickListener as PlayerTapListener
                    player.onPlayerTapped()
                }

            }
            return false
        }
    })

    // region Click Listener for player element Control

    interface OnElsatorClickListener : PlayerTapListener

    // endregion Click Listener for player element Control

    companion object {
        @JvmField
        val zeroValue = 0
    }
}
