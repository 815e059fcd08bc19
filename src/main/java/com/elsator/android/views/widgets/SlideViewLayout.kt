/*
 * A ConstraintLayout that holds three timing values (start offset, interval and animation
 * duration), read from XML attributes. The defaults are 50, 50 and 500 when an attribute or the
 * whole attribute set is missing.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsator.android.R

class SlideViewLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * These are public vars, so callers can change them after inflation. Nothing in this class
     * reads them.
     */
    var startOffset: Long = 50
    var intervalOffset: Long = 50
    var animDuration: Long = 500

    init {
        // With no attribute set, the defaults above stay in place.
        attrs?.let {
            val typedArray =
                context.theme.obtainStyledAttributes(it, R.styleable.SlideViewLayout, 0, 0)
            try {
                // Indexes 2, 1 and 0 follow attribute order in R.styleable.SlideViewLayout. recycle
                // runs in finally even if a read throws.
                startOffset = typedArray.getInt(2, 50).toLong()
                intervalOffset = typedArray.getInt(1, 50).toLong()
                animDuration = typedArray.getInt(0, 500).toLong()
            } finally {
                typedArray.recycle()
            }
        }
    }

}
