/*
 * A MotionLayout that keeps its own list of transition listeners and gives the superclass a single
 * listener that forwards change and completed events to each non-null entry. Both
 * addTransitionListener and setTransitionListener append to that list, so setting a listener never
 * replaces earlier ones. Started and trigger events are not forwarded. A no-op listener is added
 * at construction, a click listener can be stored, and touch events are logged before MotionLayout
 * handles them.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout

class CommonMotionLayout(context: Context, attributeSet: AttributeSet?) :
    MotionLayout(context, attributeSet) {

    interface OnCommonClickListener

    private val rect = Rect()

    /**
     * Holds every listener passed to add or set, nulls included, which are dropped at dispatch.
     * Duplicates are kept, so a listener added twice is called twice.
     */
    private var transitionListeners = ArrayList<MotionLayout.TransitionListener?>()

    private var clickListener: OnCommonClickListener? = null

    init {
        // This call reaches the overridden addTransitionListener and lands in the local list. That
        // works because the list field is declared above init and is already set when this runs.
        addTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, i: Int) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                i: Int,
                i1: Int,
                v: Float
            ) {
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, i: Int, i1: Int) {}
            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                i: Int,
                b: Boolean,
                v: Float
            ) {
            }
        })

        // The single real listener fans out every event to the added listeners
        super.setTransitionListener(object : TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, i: Int, i1: Int) {}
            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                i: Int,
                i1: Int,
                v: Float
            ) {
                // filterNotNull builds a new list, so a listener added during dispatch is first
                // reached on the next event.
                val iterator = transitionListeners.filterNotNull().iterator()
                while (iterator.hasNext()) {
                    iterator.next()
                        .onTransitionChange(motionLayout, i, i1, v)
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, i: Int) {
                val iterator = transitionListeners.filterNotNull().iterator()
                while (iterator.hasNext()) {
                    iterator.next()
                        .onTransitionCompleted(motionLayout, i)
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                i: Int,
                b: Boolean,
                v: Float
            ) {
            }
        })

        val gestureDetector = GestureDetector(context, GestureTapListener())
    }

    override fun addTransitionListener(listener: MotionLayout.TransitionListener?) {
        this.transitionListeners.add(listener)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.d("k", "onTouchEvent ----1")
        return super.onTouchEvent(event)
    }

    /**
     * Appends rather than replaces, so listeners added earlier stay subscribed.
     */
    override fun setTransitionListener(listener: TransitionListener?) {
        addTransitionListener(listener)
    }

    /**
     * A confirmed single tap is reported as not handled.
     */
    class GestureTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return false
        }
    }

    fun setClickListener(listener: OnCommonClickListener) {
        clickListener = listener
    }

    companion object {
        @JvmField
        val zeroValue = 0
    }
}
